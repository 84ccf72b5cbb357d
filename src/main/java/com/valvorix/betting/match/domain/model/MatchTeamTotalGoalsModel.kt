/*
 * Wraps two optional TotalGoalsModel values, one over all matches and one over home-or-away
 * matches, and makes them Parcelable so MatchTotalGoalsModel can nest one per team. Each value is
 * written as an int presence flag, followed by its own parcel body when the flag is 1. CREATOR
 * reads them in the same order, allMatches then homeAwayMatches.
 */
package com.valvorix.betting.match.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.valvorix.betting.model.TotalGoalsModel

class MatchTeamTotalGoalsModel(
    val allMatches: TotalGoalsModel? = null,
    val homeAwayMatches: TotalGoalsModel? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing only a 0 for a null value keeps the parcel short, and the reader's flag check
        // must mirror this.
        if (allMatches == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            allMatches.writeToParcel(out, flags)
        }
        if (homeAwayMatches == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            homeAwayMatches.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchTeamTotalGoalsModel> =
            object : Parcelable.Creator<MatchTeamTotalGoalsModel> {
                override fun createFromParcel(parcel: Parcel): MatchTeamTotalGoalsModel = MatchTeamTotalGoalsModel(
                    allMatches = if (parcel.readInt() == 0) {
                        null
                    } else {
                        TotalGoalsModel.CREATOR.createFromParcel(parcel)
                    },
                    homeAwayMatches = if (parcel.readInt() == 0) {
                        null
                    } else {
                        TotalGoalsModel.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int): Array<MatchTeamTotalGoalsModel?> = arrayOfNulls(size)
            }
    }
}
