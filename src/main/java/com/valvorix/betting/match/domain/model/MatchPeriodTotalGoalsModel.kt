/*
 * Holds the over/under total-goals models for one match period at five goal lines, from half a
 * goal to four and a half, plus both team names. It can be passed through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must read and write the fields in the same order, or
 * the fields would shift into the wrong positions.
 */
package com.valvorix.betting.match.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MatchPeriodTotalGoalsModel(
    val overHalf: MatchTotalGoalsModel? = null,
    val overOneAndAHalf: MatchTotalGoalsModel? = null,
    val overTwoAndAHalf: MatchTotalGoalsModel? = null,
    val overThreeAndAHalf: MatchTotalGoalsModel? = null,
    val overFourAndAHalf: MatchTotalGoalsModel? = null,
    val hometeamName: String? = null,
    val awayteamName: String? = null
) : Parcelable {
    // Each nullable model is preceded by a presence flag (1 written, 0 null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The five goal lines are written from smallest to largest, which matches the order of the
        // constructor parameters.
        if (overHalf != null) {
            parcel.writeInt(1)
            overHalf.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (overOneAndAHalf != null) {
            parcel.writeInt(1)
            overOneAndAHalf.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (overTwoAndAHalf != null) {
            parcel.writeInt(1)
            overTwoAndAHalf.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (overThreeAndAHalf != null) {
            parcel.writeInt(1)
            overThreeAndAHalf.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (overFourAndAHalf != null) {
            parcel.writeInt(1)
            overFourAndAHalf.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // The names go last, after all five flagged models, and writeString accepts null.
        parcel.writeString(hometeamName)
        parcel.writeString(awayteamName)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the object, so the companion has to
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<MatchPeriodTotalGoalsModel> {
        override fun createFromParcel(parcel: Parcel): MatchPeriodTotalGoalsModel {
            // Kotlin evaluates arguments from left to right. Each readInt flag is therefore
            // consumed right before its own model, which mirrors writeToParcel.
            return MatchPeriodTotalGoalsModel(
                if (parcel.readInt() == 0) null else MatchTotalGoalsModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MatchTotalGoalsModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MatchTotalGoalsModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MatchTotalGoalsModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MatchTotalGoalsModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MatchPeriodTotalGoalsModel?> {
            return arrayOfNulls(size)
        }
    }
}
