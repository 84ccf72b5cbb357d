/*
 * Maps numeric string codes in JSON to five match states through Gson's @SerializedName, and
 * parcels them by ordinal: writeToParcel writes the declaration index and CREATOR indexes values()
 * with it.
 */
package com.valvorix.betting.enums

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class MatchStateEnum : Parcelable {
    @SerializedName("1")
    MATCH_NOT_START,

    @SerializedName("5")
    MATCH_ENDED,

    @SerializedName("22")
    MATCH_POSTPONED,

    @SerializedName("23")
    MATCH_CANCELED,

    @SerializedName("31")
    MATCH_LIVE;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The ordinal is not the JSON code: MATCH_CANCELED writes 3, though its @SerializedName is
        // "23".
        dest.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchStateEnum?> =
            object : Parcelable.Creator<MatchStateEnum?> {
                override fun createFromParcel(source: Parcel): MatchStateEnum {
                    // An int outside 0..4 throws ArrayIndexOutOfBoundsException, and reordering
                    // entries changes which state an int restores.
                    return values()[source.readInt()]
                }

                override fun newArray(size: Int): Array<MatchStateEnum?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
