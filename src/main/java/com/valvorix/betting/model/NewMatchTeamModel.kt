/*
 * Carries one side of a match (its team, score and three private win flags) and passes it between
 * Android components as a Parcelable. Equality, hashing and text form cover all five fields. The
 * parcel holds the team's own parcel data first, then four ints. writeToParcel and the CREATOR
 * must use the same order, since a Parcel stores no field names.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable

class NewMatchTeamModel(
        val team: TeamModel,
        val score: Int = 0,
        private val penaltyWin: Boolean = false,
        private val bulletWin: Boolean = false,
        private val nonFootballOvertimeWin: Boolean = false,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewMatchTeamModel) return false

        if (team != other.team) return false
        if (score != other.score) return false
        if (penaltyWin != other.penaltyWin) return false
        if (bulletWin != other.bulletWin) return false
        if (nonFootballOvertimeWin != other.nonFootballOvertimeWin) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, with each boolean counting as 1 or 0, so
     * any two instances that are equal under equals also hash the same.
     */
    override fun hashCode(): Int {
        var result = team.hashCode()
        result = 31 * result + score
        result = 31 * result + (if (penaltyWin) 1 else 0)
        result = 31 * result + (if (bulletWin) 1 else 0)
        result = 31 * result + (if (nonFootballOvertimeWin) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NewMatchTeamModel(team=$team, score=$score, penaltyWin=$penaltyWin, bulletWin=$bulletWin, " +
                "nonFootballOvertimeWin=$nonFootballOvertimeWin)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: team data, then score, then penaltyWin, bulletWin and nonFootballOvertimeWin as 1 or
     * 0 ints. createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            team.writeToParcel(this, flags)
            writeInt(score)
            writeInt(if (penaltyWin) 1 else 0)
            writeInt(if (bulletWin) 1 else 0)
            writeInt(if (nonFootballOvertimeWin) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewMatchTeamModel> = object : Parcelable.Creator<NewMatchTeamModel> {
            // Any non-zero int reads as true, so a stored 1 restores true and a stored 0 restores
            // false.
            override fun createFromParcel(parcel: Parcel): NewMatchTeamModel {
                return NewMatchTeamModel(
                        team = TeamModel.CREATOR.createFromParcel(parcel),
                        score = parcel.readInt(),
                        penaltyWin = parcel.readInt() != 0,
                        bulletWin = parcel.readInt() != 0,
                        nonFootballOvertimeWin = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<NewMatchTeamModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
