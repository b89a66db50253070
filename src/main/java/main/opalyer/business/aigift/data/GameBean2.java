/*
 * Gson-mapped game entry used by both adapters. The thumbnail address, name and author fill their
 * rows, while flower, gindex and wordSum are carried along but not read there. equals and hashCode
 * cover all six fields, which AiGiftBean relies on when it compares game lists.
 */
package main.opalyer.business.aigift.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class GameBean2 implements Serializable {
    @SerializedName("flower")
    private int flower;
    @SerializedName("gindex")
    private int gindex;
    @SerializedName("real_thumb")
    private String realThumb;
    @SerializedName("word_sum")
    private int wordSum;
    @SerializedName("gname")
    private String gname;
    @SerializedName("author_name")
    private String authorName;

    public final int getFlower() {
        return this.flower;
    }

    public final int getGindex() {
        return this.gindex;
    }

    public final String getRealThumb() {
        return this.realThumb;
    }

    public final int getWordSum() {
        return this.wordSum;
    }

    public final String getGname() {
        return this.gname;
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    @Override
    public String toString() {
        // The text labels the object Game and the name field gName, so it does not match the class
        // and field names exactly.
        return "Game(flower=" + this.flower + ", gindex=" + this.gindex + ", realThumb=" + this.realThumb + ", wordSum=" + this.wordSum + ", gName=" + this.gname + ", authorName=" + this.authorName + ")";
    }

    @Override
    public int hashCode() {
        // Fields are combined in declaration order with multiplier 31, and null strings add 0.
        int result = this.flower;
        result = result * 31 + this.gindex;
        result = result * 31 + (this.realThumb != null ? this.realThumb.hashCode() : 0);
        result = (result * 31 + this.wordSum) * 31 + (this.gname != null ? this.gname.hashCode() : 0);
        return result * 31 + (this.authorName != null ? this.authorName.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        // The same reference returns true at once; a null or a different type returns false;
        // otherwise every field must match, with strings compared null-safely.
        if(this != other) {
            if(other instanceof GameBean2) {
                GameBean2 game = (GameBean2)other;
                if(this.flower != game.flower || this.gindex != game.gindex || !Intrinsics.areEqual(this.realThumb, game.realThumb) || this.wordSum != game.wordSum || !Intrinsics.areEqual(this.gname, game.gname) || !Intrinsics.areEqual(this.authorName, game.authorName)) {
                    return false;
                }
            } else {
                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }
}
