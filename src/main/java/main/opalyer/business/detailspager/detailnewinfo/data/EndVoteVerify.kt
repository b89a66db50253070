/*
 * Gson maps the JSON keys problem, option and correct_option onto a question string, its list of
 * option strings and an Int.
 */
package main.opalyer.business.detailspager.detailnewinfo.data

import com.google.gson.annotations.SerializedName

import com.velnelia.opalyer.Data.DataBase

/**
 * Data-class equality compares option lists element by element.
 */
data class EndVoteVerify(
        @SerializedName("problem")
        var problem: String,
        @SerializedName("option")
        var option: List<String>,
        @SerializedName("correct_option")
        var correctOption: Int
) : DataBase()
