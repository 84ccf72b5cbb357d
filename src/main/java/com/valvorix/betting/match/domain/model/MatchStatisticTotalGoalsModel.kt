/*
 * Carries optional total-goals data for the full match, the first half and the second half, and
 * moves it across Android process or component boundaries as a Parcel. writeToParcel writes the
 * periods in a fixed order: full match, then first half, then second half. Each period is preceded
 * by an int flag. CREATOR reads them back in that same order, so the two methods must stay in
 * step.
 */
package com.valvorix.betting.match.domain.model

import android.os.Parcel
import android.os.Parcelable

class MatchStatisticTotalGoalsModel(
    val fullMatch: MatchPeriodTotalGoalsModel? = null,
    val firstHalf: MatchPeriodTotalGoalsModel? = null,
    val secondHalf: MatchPeriodTotalGoalsModel? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag on its own marks an absent period, and 1 means that period's own fields follow.
        if (fullMatch == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fullMatch.writeToParcel(out, flags)
        }
        if (firstHalf == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            firstHalf.writeToParcel(out, flags)
        }
        if (secondHalf == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            secondHalf.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchStatisticTotalGoalsModel> =
            object : Parcelable.Creator<MatchStatisticTotalGoalsModel> {
                // Reads a flag and then a body for each period in turn, so a field added or
                // reordered on one side only would shift every later read.
                override fun createFromParcel(parcel: Parcel): MatchStatisticTotalGoalsModel = MatchStatisticTotalGoalsModel(
                    fullMatch = if (parcel.readInt() == 0) {
                        null
                    } else {
                        MatchPeriodTotalGoalsModel.CREATOR.createFromParcel(parcel)
                    },
                    firstHalf = if (parcel.readInt() == 0) {
                        null
                    } else {
                        MatchPeriodTotalGoalsModel.CREATOR.createFromParcel(parcel)
                    },
                    secondHalf = if (parcel.readInt() == 0) {
                        null
                    } else {
                        MatchPeriodTotalGoalsModel.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int): Array<MatchStatisticTotalGoalsModel?> = arrayOfNulls(size)
            }
    }
}
