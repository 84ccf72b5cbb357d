/*
 * Pairs optional home and away MatchTeamTotalGoalsModel values and writes them into a Parcel,
 * handing each team's body to that type's writeToParcel and CREATOR. The parcel holds, in order, a
 * flag for home, home's body if present, then a flag for away and away's body.
 */
package com.valvorix.betting.match.domain.model

import android.os.Parcel
import android.os.Parcelable

class MatchTotalGoalsModel(
    val home: MatchTeamTotalGoalsModel? = null,
    val away: MatchTeamTotalGoalsModel? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (home == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            home.writeToParcel(out, flags)
        }
        if (away == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            away.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchTotalGoalsModel> = object : Parcelable.Creator<MatchTotalGoalsModel> {
            // Any non-zero flag counts as present, so both sides must read exactly as many ints as
            // were written.
            override fun createFromParcel(parcel: Parcel): MatchTotalGoalsModel = MatchTotalGoalsModel(
                home = if (parcel.readInt() == 0) {
                    null
                } else {
                    MatchTeamTotalGoalsModel.CREATOR.createFromParcel(parcel)
                },
                away = if (parcel.readInt() == 0) {
                    null
                } else {
                    MatchTeamTotalGoalsModel.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<MatchTotalGoalsModel?> = arrayOfNulls(size)
        }
    }
}
