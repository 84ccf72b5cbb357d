/*
 * Describes one match as a list row and carries it between components in a Parcel. Equality rests
 * on id, state, minute and betsCount, while hashing uses id alone, so rows whose odds or teams
 * differ still compare equal if those four fields match. writeToParcel and
 * CREATOR.createFromParcel must stay in step: each field, flag and count is written and read in
 * the same order, so a new field has to be added at the same spot in both.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valvorix.betting.adapter.MatchListAdapter
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.match.domain.model.TournamentModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class MatchModel(
        val id: String? = null,
        var state: MatchStateEnum? = null,
        val status: StatusModel? = null,
        val time: Long = 0,
        val minute: Int = 0,
        val minuteExtra: Int = 0,
        val betsCount: Int = 0,
        val homeTeam: MatchTeamModel? = null,
        val awayTeam: MatchTeamModel? = null,
        val odds: List<OddsModel> = emptyList(),
        val tournament: TournamentModel? = null,
        val wnLiveTv: Boolean = false,
        val oddsCoeffType: String = "",
        var subscribe: Boolean = false,
        val nonFootballMatch: Boolean = false,
        var adsModel: AdsModel? = null
) : DisplayableItem(), Parcelable, MultiItemEntity {

    /**
     * A match row of the old match list (adapter/MatchListAdapter.TYPE_MATCH), under its
     * tournament's row.
     */
    override fun getItemType(): Int = MatchListAdapter.TYPE_MATCH

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || MatchModel::class.java != other.javaClass) return false

        other as MatchModel

        if (id != other.id) return false
        if (state != other.state) return false
        if (minute != other.minute) return false
        if (betsCount != other.betsCount) return false

        return true
    }

    /**
     * Uses only id, which equals also compares, so equal matches always share a hash; a null id
     * hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Each nullable nested model is written as a 0/1 presence flag, followed by the model only
        // when the flag is 1; the reader checks the flag before calling the matching CREATOR.
        if (state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // state is a var, so Kotlin cannot smart-cast it after the null check, and the !! is
            // needed.
            state!!.writeToParcel(out, flags)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
        out.writeLong(time)
        out.writeInt(minute)
        out.writeInt(minuteExtra)
        out.writeInt(betsCount)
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
        // The odds count goes first so the reader knows how many OddsModel entries follow; with
        // two odds the parcel holds 2, then two OddsModel payloads, and the reader loops over 0
        // until 2.
        out.writeInt(odds.size)
        for (odd in odds) {
            odd.writeToParcel(out, flags)
        }

        // tournament and adsModel go through writeParcelable, which records the null case itself,
        // so no extra flag is written for them.
        out.writeParcelable(tournament, flags)
        // Booleans are written as the ints 1 or 0 and read back as != 0.
        out.writeInt(if (wnLiveTv) 1 else 0)
        out.writeString(oddsCoeffType)
        out.writeInt(if (subscribe) 1 else 0)
        out.writeInt(if (nonFootballMatch) 1 else 0)
        out.writeParcelable(adsModel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchModel> = object : Parcelable.Creator<MatchModel> {
            override fun createFromParcel(parcel: Parcel): MatchModel {
                val id = parcel.readString()

                val matchStateEnum = if (parcel.readInt() == 0) null else MatchStateEnum.CREATOR.createFromParcel(parcel)
                val status = if (parcel.readInt() == 0) null else StatusModel.CREATOR.createFromParcel(parcel)
                val time = parcel.readLong()
                val minute = parcel.readInt()
                val minuteExtra = parcel.readInt()
                val betsCount = parcel.readInt()
                val homeTeam = if (parcel.readInt() == 0) null else MatchTeamModel.CREATOR.createFromParcel(parcel)
                val awayTeam = if (parcel.readInt() == 0) null else MatchTeamModel.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val odds = mutableListOf<OddsModel>()
                for (i in 0 until size) {
                    odds.add(OddsModel.CREATOR.createFromParcel(parcel))
                }

                // The class loader of MatchModel is used to resolve the TournamentModel class
                // stored in the parcel.
                val tournament = parcel.readParcelable<TournamentModel>(MatchModel::class.java.classLoader)
                val wnLiveTv = parcel.readInt() != 0
                // oddsCoeffType is non-null in the model and is always written, so the !! relies
                // on a string being stored here.
                val oddsCoeffType = parcel.readString()!!
                val subscribe = parcel.readInt() != 0
                val nonFootballMatch = parcel.readInt() != 0
                val adModel = parcel.readParcelable<AdsModel>(MatchModel::class.java.classLoader)
                return MatchModel(id, matchStateEnum, status, time, minute, minuteExtra, betsCount, homeTeam,
                        awayTeam, odds, tournament, wnLiveTv, oddsCoeffType, subscribe, nonFootballMatch, adModel)
            }

            override fun newArray(size: Int): Array<MatchModel?> = arrayOfNulls(size)
        }
    }
}
