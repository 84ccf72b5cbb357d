/*
 * Carries two optional counts through an Android Parcel. Each value is written as a presence flag,
 * followed by the value only when the flag is 1, so a null survives the round trip.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable

class TotalGoalsModel(
    val goalsOver: Int? = 0,
    val matches: Int? = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TotalGoalsModel> {
            override fun createFromParcel(out: Parcel): TotalGoalsModel {
                // Reads a flag and then its value, in the same order writeToParcel wrote them. A 0
                // flag gives null and reads no value, so the next readInt is the next field's
                // flag.
                return TotalGoalsModel(
                    if (out.readInt() == 0) null else out.readInt(),
                    if (out.readInt() == 0) null else out.readInt()
                )
            }

            override fun newArray(size: Int): Array<TotalGoalsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(`in`: Parcel, flags: Int) {
        // For example, goalsOver = 3 with matches = null writes 1, 3, 0.
        if (goalsOver == null) {
            `in`.writeInt(0)
        } else {
            `in`.writeInt(1)
            `in`.writeInt(goalsOver)
        }
        if (matches == null) {
            `in`.writeInt(0)
        } else {
            `in`.writeInt(1)
            `in`.writeInt(matches)
        }
    }
}
