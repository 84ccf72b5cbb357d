/*
 * Gives finer in-match statuses than MatchStateEnum; Gson reads the JSON string in each
 * @SerializedName, so "4" becomes MATCH_SECOND_HALF, while parceling uses the ordinal through
 * writeToParcel and CREATOR.
 */
package com.valvorix.betting.enums

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class MatchStatusEnum : Parcelable {
    @SerializedName("1")
    MATCH_NOT_START,

    @SerializedName("2")
    MATCH_FIRST_HALF,

    @SerializedName("3")
    MATCH_HALF_TIME,

    @SerializedName("4")
    MATCH_SECOND_HALF,

    @SerializedName("5")
    MATCH_ENDED,

    @SerializedName("6")
    MATCH_INJURY_TIME,

    @SerializedName("23")
    MATCH_PENALTY;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcels the ordinal, not the JSON code: MATCH_PENALTY writes 6, though its
        // @SerializedName is "23".
        dest.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchStatusEnum?> =
            object : Parcelable.Creator<MatchStatusEnum?> {
                override fun createFromParcel(source: Parcel): MatchStatusEnum {
                    // values() has seven entries, so a read int outside 0..6 throws
                    // ArrayIndexOutOfBoundsException.
                    return values()[source.readInt()]
                }

                override fun newArray(size: Int): Array<MatchStatusEnum?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
