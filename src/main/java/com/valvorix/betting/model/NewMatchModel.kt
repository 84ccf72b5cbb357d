/*
 * Describes a match with a required id and tournament and optional teams, and passes it through a
 * Parcel. equals and hashCode cover all nine constructor fields. writeToParcel and
 * CREATOR.createFromParcel handle the fields in one fixed order, with the tournament nested inline
 * and each team behind a presence flag.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.enums.MatchState

/**
 * @param [id] - идентификатор мача
 * @param [tournament] - турнир
 * @param [state] - указывает на состояние мача: идёт мач, ещё не начался, закончился
 * @param [startTime] - время начала мача
 * @param [minute] - минута состояния
 * @param [minuteExtra] - дополнительное время
 * @param [betsCount] - количество поставивших ставки
 * @param [homeTeam] - команда владельцев поля
 * @param [awayTeam] - команда гостей
 */
data class NewMatchModel(
    val id: String,
    val tournament: NewTournamentModel,
    private val state: MatchState,
    private val startTime: Int,
    private val minute: Int,
    private val minuteExtra: Int,
    private val betsCount: Int,
    val homeTeam: NewMatchTeamModel?,
    val awayTeam: NewMatchTeamModel?
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewMatchModel) return false
        // The negated chain is true only when every field matches; any single difference, such as
        // betsCount 5 against 6, returns false.
        return !(id != other.id
                || tournament != other.tournament
                || state != other.state
                || startTime != other.startTime
                || minute != other.minute
                || minuteExtra != other.minuteExtra
                || betsCount != other.betsCount
                || homeTeam != other.homeTeam
                || awayTeam != other.awayTeam)
    }

    override fun hashCode(): Int {
        // Each step multiplies the running total by 31 and adds the next field, so field order
        // affects the result; a null team contributes 0.
        var result = id.hashCode()
        result = 31 * result + tournament.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + startTime
        result = 31 * result + minute
        result = 31 * result + minuteExtra
        result = 31 * result + betsCount
        result = 31 * result + (homeTeam?.hashCode() ?: 0)
        result = 31 * result + (awayTeam?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // tournament is non-null, so it is written inline with no presence flag and read back
        // directly by NewTournamentModel.CREATOR.
        tournament.writeToParcel(out, flags)
        // The state is stored by constant name and read with MatchState.valueOf, which throws
        // IllegalArgumentException if the name is not a MatchState constant.
        out.writeString(state.name)
        out.writeInt(startTime)
        out.writeInt(minute)
        out.writeInt(minuteExtra)
        out.writeInt(betsCount)
        // A 0 flag marks a missing team, and a 1 is followed by the team's own data.
        if (homeTeam == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            homeTeam.writeToParcel(out, flags)
        }
        if (awayTeam == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            awayTeam.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewMatchModel> = object : Parcelable.Creator<NewMatchModel> {
            override fun createFromParcel(parcel: Parcel) = NewMatchModel(
                id = parcel.readString()!!,
                tournament = NewTournamentModel.CREATOR.createFromParcel(parcel),
                state = MatchState.valueOf(parcel.readString()!!),
                startTime = parcel.readInt(),
                minute = parcel.readInt(),
                minuteExtra = parcel.readInt(),
                betsCount = parcel.readInt(),
                homeTeam = if (parcel.readInt() == 0) null else NewMatchTeamModel.CREATOR.createFromParcel(parcel),
                awayTeam = if (parcel.readInt() == 0) null else NewMatchTeamModel.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<NewMatchModel?> = arrayOfNulls(size)
        }
    }
}
