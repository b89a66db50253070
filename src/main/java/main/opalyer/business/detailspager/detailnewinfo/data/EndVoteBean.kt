/*
 * Describes one vote record that Gson fills from JSON, mapping snake_case keys onto camelCase
 * properties; voteVerify holds a nested EndVoteVerify object.
 */
package main.opalyer.business.detailspager.detailnewinfo.data

import com.google.gson.annotations.SerializedName

import com.velnelia.opalyer.Data.DataBase

/**
 * As a data class, equals, hashCode and copy cover only these six constructor properties, not any
 * state inherited from DataBase.
 */
data class EndVoteBean(
        @SerializedName("state")
        var state: Int,
        @SerializedName("vote_end_date")
        var voteEndDate: String,
        @SerializedName("vote_num")
        var voteNum: Int,
        @SerializedName("vote_verify")
        var voteVerify: EndVoteVerify,
        @SerializedName("user_vote")
        var userVote: Int,
        @SerializedName("user_cause")
        var userCause: String
) : DataBase()
