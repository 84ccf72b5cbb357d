/*
 * Holds one side of a match with its team id, score, penalty wins and nested team, and passes it
 * through a Parcel.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable

data class MatchTeamModel(
        val teamId: String? = null,
        val score: Int = 0,
        val penaltyWin: Int = 0,
        val team: TeamModel? = null,
        val bulletWin: Boolean = false,
        val nonFootballOvertimeWin: Boolean = false
) : Parcelable {
    /**
     * Reads teamId, score, penaltyWin and team in the order writeToParcel writes them; arguments
     * that are left out take their defaults.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readParcelable<TeamModel>(TeamModel::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(teamId)
        dest.writeInt(score)
        dest.writeInt(penaltyWin)
        // writeParcelable handles a null team, which the constructor reads back as null.
        dest.writeParcelable(team, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchTeamModel> = object : Parcelable.Creator<MatchTeamModel> {
            override fun createFromParcel(source: Parcel): MatchTeamModel = MatchTeamModel(source)
            override fun newArray(size: Int): Array<MatchTeamModel?> = arrayOfNulls(size)
        }
    }
}
