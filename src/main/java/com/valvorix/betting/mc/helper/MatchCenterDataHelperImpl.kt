/*
 * Turns match-center data into flat lists of displayable items and applies user actions to that
 * data. The data is an in-play model with a favorites block and tournaments, sometimes paired with
 * an upcoming-matches model. Loaded models first pass through addMatchStatAndParentId, which
 * derives win probability and advantage flags and stamps each match with its block's id. Refreshes
 * then go through updateData, which carries collapse flags and previous odds from the current
 * model into the new one. Collapse and favorite changes start from currentModel.copy() and find
 * blocks and matches by sportsId, with FAVORITES_ID marking the favorites block. The converters
 * emit each block header followed by its matches unless the block is collapsed, and add either an
 * empty-state item or the ad saved through saveAdsModel.
 */
package com.valvorix.betting.mc.helper

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.StatResult
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportHeaderItem
import com.valvorix.betting.kinds_of_sports.domain.model.KindsOfSportsModel
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.match.domain.model.TeamStatAdvantageModel
import com.valvorix.betting.match.domain.model.TournamentMatchStatModel
import com.valvorix.betting.match.domain.model.findMatchModelBySportsId
import com.valvorix.betting.match.domain.model.findMatchesWithOdds
import com.valvorix.betting.mc.item.MatchCenterEmptyMatchesItem
import com.valvorix.betting.mc.item.MatchCenterHeaderProgressItem
import com.valvorix.betting.mc.item.MatchCenterMatchProgressItem
import com.valvorix.betting.mc.model.AllMatchListStateModel
import com.valvorix.betting.mc.model.FavoriteMatchListModel
import com.valvorix.betting.mc.model.LiveMatchListStateModel
import com.valvorix.betting.mc.model.MatchCenterTourMatchListModel
import com.valvorix.betting.mc.model.MatchCenterToursWithFavoritesModel
import com.valvorix.betting.mc.model.MatchCenterUpcomingMatchesModel
import com.valvorix.betting.model.TournamentMatchModel
import com.valvorix.betting.model.findMatchModelBySportsId
import com.valvorix.betting.model.findTournamentModelBySportsId
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.user.domain.model.NewSportsBetsDisclaimerItem
import com.valvorix.betting.users_rating.domain.model.item.SpaceItem
import com.valvorix.betting.utils.isAdAvailable
import com.valvorix.betting.utils.multiLet
import kotlin.Pair

/**
 * Apart from the saved ad, the helper keeps no state between calls; every other method works on
 * the models passed in, mutating them or their copies in place.
 */
class MatchCenterDataHelperImpl : MatchCenterDataHelper {

    /**
     * Last ad passed to saveAdsModel, null until then; it is replaced by later saves and never set
     * back to null, and addAd attaches it to a match inside a converted list.
     */
    private var adsModel: AdsModel? = null

    /**
     * Delegates to the isAdAvailable extension on the nullable field; the converters check this
     * before casting adsModel to non-null.
     */
    override fun isAdLoaded(): Boolean = adsModel.isAdAvailable()

    override fun saveAdsModel(ad: AdsModel) {
        adsModel = ad
    }

    /**
     * Enriches every favorites match and every tournament match in place and returns the same
     * instance. The order matters: setWinProbability must run before setStatAdvantages, which
     * compares the winProb values it has just created. Favorites matches get FAVORITES_ID as
     * parent so the favorite toggles can tell the favorites block apart; tournament matches
     * inherit their tournament's parentSportsId.
     */
    override fun addMatchStatAndParentId(model: MatchCenterToursWithFavoritesModel): MatchCenterToursWithFavoritesModel {
        model.favoritesModel.matches.forEach { match ->
            match.checkPenaltyWin()
            match.setWinProbability()
            match.setStatAdvantages()
            match.setBetsAvailabilityIndicator()
            match.parentSportsId = FAVORITES_ID
        }
        model.tournaments.forEach { tournament ->
            tournament.matches.forEach { match ->
                match.checkPenaltyWin()
                match.setWinProbability()
                match.setStatAdvantages()
                match.setBetsAvailabilityIndicator()
                match.parentSportsId = tournament.parentSportsId
            }
        }
        return model
    }

    /**
     * Same enrichment for one tournament's match list; here the parent id comes from the caller
     * rather than from the model.
     */
    override fun addMatchStatAndParentId(
        model: MatchCenterTourMatchListModel,
        parentSportsId: String,
    ): MatchCenterTourMatchListModel {
        model.matches.forEach { match ->
            match.checkPenaltyWin()
            match.setWinProbability()
            match.setStatAdvantages()
            match.setBetsAvailabilityIndicator()
            match.parentSportsId = parentSportsId
        }
        return model
    }

    /**
     * Upcoming variant; this model has no favorites block, so only tournament matches are enriched
     * and stamped.
     */
    override fun addMatchStatAndParentId(model: MatchCenterUpcomingMatchesModel): MatchCenterUpcomingMatchesModel {
        model.tournaments.forEach { tournament ->
            tournament.matches.forEach { match ->
                match.checkPenaltyWin()
                match.setWinProbability()
                match.setStatAdvantages()
                match.setBetsAvailabilityIndicator()
                match.parentSportsId = tournament.parentSportsId
            }
        }
        return model
    }

    /**
     * Builds the live-tab screen: optional sport-selector rows, then the in-play part, then the
     * upcoming part. The hide test treats exactly four items with a non-empty selector as empty,
     * because those four are the selector rows added here. For example, a selector with no
     * favorites, no tournaments and no upcoming tournaments gives size 4, so an empty-state item
     * is appended. clearError is passed on as showAds, so an ad is only attached when it is true.
     */
    override fun convertLiveModelToStateModel(
        model: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
        e: Throwable?,
        clearError: Boolean,
        kindsOfSports: KindsOfSportsModel?,
    ): LiveMatchListStateModel {
        val inplayData = model.first
        val upcomingData = model.second
        val list = mutableListOf<DisplayableItem>()
        if (kindsOfSports != null && kindsOfSports.isNotEmpty()) {
            list.add(SpaceItem())
            list.add(kindsOfSports)
            list.add(NewSportsBetsDisclaimerItem())
            list.add(KindOfSportHeaderItem(kindsOfSports.getSelectedName()))
        }
        list.addAll(inplayData.convertDataLivePartToList())
        list.addAll(upcomingData.convertDataUpcomingPartToList())

        return convertToStateModel(
            list = list,
            e = e,
            hide = list.isEmpty() || (list.size == 4 && kindsOfSports != null && kindsOfSports.isNotEmpty()),
            showAds = clearError,
            liveMatchesCount = inplayData.liveMatchesCount,
        )
    }

    /**
     * Copies the items into a new list and then either appends the live empty-state item or
     * attaches the ad, never both, since when takes only the first true branch. The ad is set on
     * list rather than result. Both hold the same item objects, because toMutableList copies
     * references only, so the chosen match in result carries the ad too.
     */
    private fun convertToStateModel(
        list: List<DisplayableItem>,
        e: Throwable?,
        hide: Boolean,
        showAds: Boolean,
        liveMatchesCount: Int,
    ): LiveMatchListStateModel {
        val result = list.toMutableList()
        when {
            hide -> result.add(MatchCenterEmptyMatchesItem(true))
            isAdLoaded() && showAds -> list.addAd(adsModel as AdsModel)
        }
        return LiveMatchListStateModel(
            currentScreenItems = result,
            liveMatchesCount = liveMatchesCount,
            isEmpty = hide,
            error = e,
        )
    }

    /**
     * All-matches converter: selector rows, then the favorites header plus its matches unless
     * collapsed, then each tournament header plus its matches unless collapsed. A favorites block
     * with no matches gets no header at all, while every tournament gets its header even when it
     * has no matches.
     */
    override fun convertModelToStateModel(
        model: MatchCenterToursWithFavoritesModel,
        e: Throwable?,
        clearError: Boolean,
        kindsOfSports: KindsOfSportsModel,
    ): AllMatchListStateModel {
        val list = mutableListOf<DisplayableItem>()
        if (kindsOfSports.isNotEmpty()) {
            list.add(SpaceItem())
            list.add(kindsOfSports)
            list.add(NewSportsBetsDisclaimerItem())
            list.add(KindOfSportHeaderItem(kindsOfSports.getSelectedName()))
        }
        if (model.favoritesModel.matches.isNotEmpty()) {
            list.add(model.favoritesModel)

            if (model.favoritesModel.hide.not()) {
                list.addAll(model.favoritesModel.matches)
            }
        }
        model.tournaments.forEach { tournament ->
            list.add(tournament)

            if (tournament.hide.not()) {
                list.addAll(tournament.matches)
            }
        }
        // Set only by the empty branch and returned as isEmpty; e is passed through unchanged.
        var hasError = false
        when {
            list.isEmpty() ||
                (list.size == 4 && kindsOfSports.isNotEmpty()) -> {
                hasError = true
                list.add(MatchCenterEmptyMatchesItem(live = false))
            }

            isAdLoaded() && clearError -> list.addAd(adsModel as AdsModel)
        }
        return AllMatchListStateModel(
            currentScreenItems = list,
            isEmpty = hasError,
            error = e,
        )
    }

    /**
     * Appends a tournament's newly loaded matches to that tournament in a copy of the current
     * model and expands it. If no tournament has tournamentSportsId, the copy is returned
     * unchanged. The matches are appended as given, without the enrichment steps.
     */
    override fun addMatchesToTournament(
        tournamentModel: MatchCenterTourMatchListModel,
        tournamentSportsId: String,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): MatchCenterToursWithFavoritesModel {
        val copy = currentModel.copy()
        val tourModel = copy.tournaments.findTournamentModelBySportsId(tournamentSportsId)
        tourModel?.let { model ->
            model.hide = false
            model.matches.addAll(tournamentModel.matches)
        }
        return copy
    }

    /**
     * Merges the current pair into the new one and returns newModel. Hide flags and old odds flow
     * from current to new, and currentModel's blocks are only read. For the upcoming part, only
     * tournament-level state is merged; the upcoming block's own hide flag is the one newModel
     * already has.
     */
    override fun updateData(
        newModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
        currentModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel> {
        val newModelInplay = newModel.first
        val newModelUpcoming = newModel.second
        val currentModelInplay = currentModel.first
        val currentModelUpcoming = currentModel.second
        currentModelInplay.favoritesModel.updateFavoritesBlock(newModelInplay.favoritesModel)
        currentModelInplay.tournaments.updateTournamentsBlock(newModelInplay.tournaments)
        currentModelUpcoming.tournaments.updateTournamentsBlock(newModelUpcoming.tournaments)
        return newModel
    }

    /**
     * Same merge for the in-play model alone.
     */
    override fun updateData(
        newModel: MatchCenterToursWithFavoritesModel,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): MatchCenterToursWithFavoritesModel {
        currentModel.favoritesModel.updateFavoritesBlock(newModel.favoritesModel)
        currentModel.tournaments.updateTournamentsBlock(newModel.tournaments)
        return newModel
    }

    /**
     * Carries the favorites collapse flag and previous odds into the new block, but only when both
     * the old and the new block have matches. If either is empty, the new block keeps its own hide
     * value.
     */
    private fun FavoriteMatchListModel.updateFavoritesBlock(newModel: FavoriteMatchListModel) {
        if (newModel.matches.isNotEmpty() && matches.isNotEmpty()) {
            newModel.hide = hide
            matches.updateOdds(newModel.matches)
        }
    }

    /**
     * The receiver is the current tournament list. Each new tournament is paired with the current
     * one that has the same parentSportsId; new tournaments without a partner keep their own
     * values. When the refresh brings a tournament with no matches but the current one has some,
     * the current matches are copied over so the block does not empty out.
     */
    private fun MutableList<TournamentMatchModel>.updateTournamentsBlock(newModelTournaments: MutableList<TournamentMatchModel>) {
        newModelTournaments.forEach { tournament ->
            val currentTournament = firstOrNull { it.parentSportsId == tournament.parentSportsId }
            currentTournament?.let { currentTournamentModel ->
                tournament.hide = currentTournamentModel.hide
                currentTournamentModel.matches.updateOdds(tournament.matches)
                if (tournament.matches.isEmpty() && currentTournamentModel.matches.isNotEmpty()) {
                    tournament.matches.addAll(currentTournamentModel.matches)
                }
            }
        }
    }

    /**
     * The receiver holds the current matches. For each match returned by findMatchesWithOdds, the
     * new match with the same sportsId gets hadBets = true. Each of its odds gets oldRate set to
     * the current rate of the odd with the same id, or null if there is none. For example, a
     * current odd with id 7 at rate 1.8 gives the new odd with id 7 an oldRate of 1.8. Matches
     * missing from the new list are skipped.
     */
    private fun List<MatchStatModel>.updateOdds(newModelMatches: List<MatchStatModel>) {
        val matchesWithOdds = findMatchesWithOdds()
        if (matchesWithOdds.isNotEmpty()) {
            matchesWithOdds.forEach { match ->
                newModelMatches.firstOrNull { it.sportsId == match.sportsId }?.let { newMatch ->
                    newMatch.hadBets = true
                    newMatch.oddsList.forEach { newOdd ->
                        newOdd.oldRate = match.oddsList.firstOrNull { it.id == newOdd.id }?.rate
                    }
                }
            }
        }
    }

    /**
     * Sets the upcoming block's collapse flag. Pair.copy() is shallow, so the returned pair holds
     * the same upcoming object as currentModel, and the change is visible through both.
     */
    override fun hideUpcomingBlock(
        hide: Boolean,
        currentModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel> {
        val copy = currentModel.copy()
        val upcomingBlock = copy.second
        upcomingBlock.hide = hide
        return copy
    }

    /**
     * FAVORITES_ID toggles the favorites block; any other id is looked up among the tournaments,
     * and an unknown id leaves the copy unchanged.
     */
    override fun hideFavOrTournamentBlock(
        hide: Boolean,
        sportsId: String,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): MatchCenterToursWithFavoritesModel {
        val copy = currentModel.copy()
        if (sportsId == FAVORITES_ID) {
            copy.favoritesModel.hide = hide
        } else {
            copy.tournaments.changeTourHideValue(hide, sportsId)
        }
        return copy
    }

    /**
     * isUpcoming sends the id to the upcoming tournaments, which have no favorites block;
     * otherwise this behaves like the single-model overload on the in-play part.
     */
    override fun hideFavOrTournamentBlock(
        hide: Boolean,
        sportsId: String,
        isUpcoming: Boolean,
        currentModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel> {
        val copy = currentModel.copy()
        val inplayData = copy.first
        val upcomingData = copy.second
        if (isUpcoming) {
            upcomingData.tournaments.changeTourHideValue(hide, sportsId)
        } else {
            if (sportsId == FAVORITES_ID) {
                inplayData.favoritesModel.hide = hide
            } else {
                inplayData.tournaments.changeTourHideValue(hide, sportsId)
            }
        }
        return copy
    }

    /**
     * Replaces the found tournament with a copy that carries the new flag, at the same index,
     * instead of mutating it; the previous object keeps its old flag.
     */
    private fun MutableList<TournamentMatchModel>.changeTourHideValue(hide: Boolean, sportsId: String) {
        val foundModel = findTournamentModelBySportsId(sportsId)
        foundModel?.let { tournament ->
            set(indexOf(tournament), tournament.copy(hide = hide))
        }
    }

    /**
     * Same replacement as changeTourHideValue, applied to the tournaments of a copy of the model;
     * an unknown id leaves it unchanged.
     */
    override fun changeTournamentHideValue(
        tournamentSportsId: String,
        hide: Boolean,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): MatchCenterToursWithFavoritesModel {
        val copy = currentModel.copy()
        val foundModel = copy.tournaments.findTournamentModelBySportsId(tournamentSportsId)
        foundModel?.let { tour ->
            copy.tournaments[copy.tournaments.indexOf(tour)] = tour.copy(hide = hide)
        }
        return copy
    }

    /**
     * Updates the tournament in both the in-play and the upcoming part, since the same sportsId
     * may appear in each; a part without it is left alone.
     */
    override fun changeTournamentFavoriteValue(
        sportsId: String,
        isFavorite: Boolean,
        currentModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel> {
        val copy = currentModel.copy()
        val inplayData = copy.first
        val upcomingData = copy.second
        inplayData.tournaments.findAndChangeTourFavoriteValue(sportsId, isFavorite)
        upcomingData.tournaments.findAndChangeTourFavoriteValue(sportsId, isFavorite)
        return copy
    }

    override fun changeTournamentFavoriteValue(
        sportsId: String,
        isFavorite: Boolean,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): MatchCenterToursWithFavoritesModel {
        val copy = currentModel.copy()
        copy.tournaments.findAndChangeTourFavoriteValue(sportsId, isFavorite)
        return copy
    }

    /**
     * Rebuilds both the tournament and its nested tournamentStat through copy, so only isFavorite
     * differs, and puts the result back at the same index.
     */
    private fun MutableList<TournamentMatchModel>.findAndChangeTourFavoriteValue(sportsId: String, isFavorite: Boolean) {
        val foundModel = findTournamentModelBySportsId(sportsId)
        foundModel?.let { tour ->
            set(
                indexOf(tour),
                tour.copy(tournamentStat = tour.tournamentStat.copy(isFavorite = isFavorite)),
            )
        }
    }

    /**
     * Marks the match as favorite inside its tournament and appends a further copy to the
     * favorites block with its ad cleared, so an ad on the tournament's match is not carried into
     * favorites. Nothing happens when the tournament or the match is not found. No check for an
     * existing favorites entry is made, so a repeated call appends another entry.
     */
    override fun addMatchFavorites(
        sportsId: String,
        tournamentId: String,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): MatchCenterToursWithFavoritesModel {
        val copy = currentModel.copy()
        val foundTournament = copy.tournaments.findTournamentModelBySportsId(tournamentId)
        foundTournament?.let {
            val foundMatch = it.findMatchModelBySportsId(sportsId)
            foundMatch?.let { match ->
                it.matches[it.matches.indexOf(match)] = match.copy(isFavorite = true)
                copy.favoritesModel.matches.add(match.copy(isFavorite = true, ad = null))
            }
        }
        return copy
    }

    /**
     * Removes the match from favorites, then clears isFavorite on its tournament entry. When the
     * action came from the favorites block (parent FAVORITES_ID), the tournament is unknown, so
     * the first tournament containing that sportsId is used. If no tournament contains it, the
     * copy is returned with only the removal applied.
     */
    override fun removeMatchFavorites(
        sportsId: String,
        parentSportsId: String,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): MatchCenterToursWithFavoritesModel {
        val copy = currentModel.copy()
        copy.favoritesModel.removeMatchFromFavoritesModel(sportsId)
        if (parentSportsId == FAVORITES_ID) {
            val tournamentToChange = copy.tournaments.firstOrNull { tour ->
                tour.matches.any { match ->
                    match.sportsId == sportsId
                }
            } ?: return copy
            tournamentToChange.changeMatchInTourFavoriteValue(sportsId, false)
        } else {
            copy.tournaments.findAndChangeMatchFavoriteValue(sportsId, parentSportsId, false)
        }
        return copy
    }

    /**
     * Sets isFavorite to the given value on either the favorites entry or the tournament entry,
     * chosen by parentSportsId. Unlike removeMatchFavorites, it never adds or removes favorites
     * entries, and for FAVORITES_ID it leaves the tournament entry untouched.
     */
    override fun changeMatchFavoritesBack(
        sportsId: String,
        parentSportsId: String,
        isFavorite: Boolean,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): MatchCenterToursWithFavoritesModel {
        val copy = currentModel.copy()
        if (parentSportsId == FAVORITES_ID) {
            val foundMatchInFavoritesModel =
                copy.favoritesModel.matches.findMatchModelBySportsId(sportsId)
            foundMatchInFavoritesModel?.let { match ->
                copy.favoritesModel.matches[copy.favoritesModel.matches.indexOf(match)] =
                    match.copy(isFavorite = isFavorite)
            }
        } else {
            copy.tournaments.findAndChangeMatchFavoriteValue(sportsId, parentSportsId, isFavorite)
        }
        return copy
    }

    /**
     * A match that isLiveMatch finds gets the same treatment as in the single-model overload,
     * applied to the in-play part. An upcoming match only has isFavorite set in its upcoming
     * tournament and is not added to the favorites block.
     */
    override fun addMatchFavorites(
        sportsId: String,
        tournamentId: String,
        currentModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel> {
        val copy = currentModel.copy()
        val inplayData = copy.first
        val upcomingData = copy.second
        if (isLiveMatch(copy, sportsId, tournamentId)) {
            val foundTournament = inplayData.tournaments.findTournamentModelBySportsId(tournamentId)
            foundTournament?.let {
                val foundMatch = it.findMatchModelBySportsId(sportsId)
                foundMatch?.let { match ->
                    it.matches[it.matches.indexOf(match)] = match.copy(isFavorite = true)
                    inplayData.favoritesModel.matches.add(match.copy(isFavorite = true, ad = null))
                }
            }
        } else {
            upcomingData.tournaments.findAndChangeMatchFavoriteValue(sportsId, tournamentId, true)
        }
        return copy
    }

    /**
     * Live matches are removed from favorites and unflagged in their tournament, as in the
     * single-model overload. Upcoming matches are only unflagged in the upcoming tournament whose
     * id is parentSportsId.
     */
    override fun removeMatchFavorites(
        sportsId: String,
        parentSportsId: String,
        currentModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel> {
        val copy = currentModel.copy()
        val inplayData = copy.first
        val upcomingData = copy.second
        if (isLiveMatch(copy, sportsId, parentSportsId)) {
            inplayData.favoritesModel.removeMatchFromFavoritesModel(sportsId)
            if (parentSportsId == FAVORITES_ID) {
                val tournamentToChange = inplayData.tournaments.firstOrNull { tour ->
                    tour.matches.any { match ->
                        match.sportsId == sportsId
                    }
                } ?: return copy
                tournamentToChange.changeMatchInTourFavoriteValue(sportsId, false)
            } else {
                inplayData.tournaments.findAndChangeMatchFavoriteValue(sportsId, parentSportsId, false)
            }
        } else {
            upcomingData.tournaments.findAndChangeMatchFavoriteValue(sportsId, parentSportsId, false)
        }
        return copy
    }

    /**
     * Routes through isLiveMatch like the other pair overloads, then applies the single-model
     * logic to the in-play part or sets the flag in the upcoming tournament.
     */
    override fun changeMatchFavoritesBack(
        sportsId: String,
        parentSportsId: String,
        isFavorite: Boolean,
        currentModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
    ): Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel> {
        val copy = currentModel.copy()
        val inplayData = copy.first
        val upcomingData = copy.second
        if (isLiveMatch(copy, sportsId, parentSportsId)) {
            if (parentSportsId == FAVORITES_ID) {
                val foundMatchInFavoritesModel =
                    inplayData.favoritesModel.matches.findMatchModelBySportsId(sportsId)
                foundMatchInFavoritesModel?.let { match ->
                    inplayData.favoritesModel.matches[inplayData.favoritesModel.matches.indexOf(match)] =
                        match.copy(isFavorite = isFavorite)
                }
            } else {
                inplayData.tournaments.findAndChangeMatchFavoriteValue(sportsId, parentSportsId, isFavorite)
            }
        } else {
            upcomingData.tournaments.findAndChangeMatchFavoriteValue(sportsId, parentSportsId, isFavorite)
        }
        return copy
    }

    /**
     * Looks up the tournament by parentSportsId, then the match inside it; a miss at either step
     * changes nothing.
     */
    private fun List<TournamentMatchModel>.findAndChangeMatchFavoriteValue(
        sportsId: String,
        parentSportsId: String,
        isFavorite: Boolean,
    ) {
        val tournamentToChange = findTournamentModelBySportsId(parentSportsId)
        tournamentToChange?.changeMatchInTourFavoriteValue(sportsId, isFavorite)
    }

    /**
     * Swaps the match for a copy carrying the new flag, at the same index in the tournament's
     * matches.
     */
    private fun TournamentMatchModel.changeMatchInTourFavoriteValue(sportsId: String, isFavorite: Boolean) {
        val tourMatchToChange = findMatchModelBySportsId(sportsId)
        tourMatchToChange?.let {
            matches[matches.indexOf(tourMatchToChange)] = it.copy(isFavorite = isFavorite)
        }
    }

    /**
     * Removes the entry found by sportsId; an id with no entry is ignored.
     */
    private fun FavoriteMatchListModel.removeMatchFromFavoritesModel(sportsId: String) {
        val matchToRemove = matches.findMatchModelBySportsId(sportsId)
        matchToRemove?.let { matches.remove(it) }
    }

    /**
     * A match is live if the in-play tournament with id parentSportsId contains it, or if the
     * in-play favorites block contains its sportsId. The second check covers parentSportsId ==
     * FAVORITES_ID, which names no tournament. Upcoming data is never consulted, so anything not
     * found here is treated as upcoming.
     */
    private fun isLiveMatch(
        currentModel: Pair<MatchCenterToursWithFavoritesModel, MatchCenterUpcomingMatchesModel>,
        sportsId: String,
        parentSportsId: String,
    ): Boolean {
        val currentLiveDataModel = currentModel.first
        currentLiveDataModel.tournaments.findTournamentModelBySportsId(parentSportsId)
            ?.findMatchModelBySportsId(sportsId)?.let {
                return true
            }
        currentLiveDataModel.favoritesModel.matches.findMatchModelBySportsId(sportsId)?.let {
            return true
        }
        return false
    }

    /**
     * Skeleton for a full load. It starts with the three selector rows when a selector is
     * available, without the sport header row that the converters add. Then come two groups, each
     * one header placeholder followed by two match placeholders.
     */
    private fun getFullProgress(kindsOfSports: KindsOfSportsModel?): List<DisplayableItem> {
        val list = mutableListOf<DisplayableItem>()
        if (kindsOfSports != null && kindsOfSports.isNotEmpty()) {
            list.add(SpaceItem())
            list.add(kindsOfSports)
            list.add(NewSportsBetsDisclaimerItem())
        }
        list.add(MatchCenterHeaderProgressItem())
        list.add(MatchCenterMatchProgressItem())
        list.add(MatchCenterMatchProgressItem())
        list.add(MatchCenterHeaderProgressItem())
        list.add(MatchCenterMatchProgressItem())
        list.add(MatchCenterMatchProgressItem())
        return list
    }

    /**
     * Builds the current all-matches list and inserts two match placeholders right after the
     * header of the tournament being loaded. For example, [favorites, m1, tourA, tourB] with
     * tourB's id gives [favorites, m1, tourA, tourB, p, p]. If that tournament is expanded, its
     * existing matches follow the placeholders. If no header matches the id, the list is returned
     * without placeholders.
     */
    private fun getListWithPartProgress(
        tournamentSportsId: String,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): List<DisplayableItem> {
        val list = currentModel.convertModelToList().toMutableList()
        val tour = list.firstOrNull { item ->
            item is TournamentMatchModel && item.parentSportsId == tournamentSportsId
        } as? TournamentMatchModel
        tour?.let {
            val tourIndex = list.indexOf(tour)
            list.addAll(
                index = tourIndex + 1,
                elements = listOf(
                    MatchCenterMatchProgressItem(),
                    MatchCenterMatchProgressItem(),
                ),
            )
        }
        return list
    }

    // Attaches the ad to the second match of the list, or to the only one if there is just one
    private fun List<Any>.addAd(ad: AdsModel) {
        // Sets ad on the chosen item object rather than inserting anything, so the list's size and
        // order stay the same. For example, [tourA, m1, tourB, m2, m3] gives m2 the ad; a list
        // without matches is left as it is.
        val matches = mutableListOf<MatchStatModel>()
        forEach { item ->
            if (item is MatchStatModel) matches.add(item)
        }
        when (matches.size) {
            0 -> return
            1 -> {
                val indexToAdd = indexOf(matches.first())
                (this[indexToAdd] as? MatchStatModel)?.ad = ad
            }
            else -> {
                val indexToAdd = indexOf(matches[1])
                (this[indexToAdd] as? MatchStatModel)?.ad = ad
            }
        }
    }

    /**
     * Builds a new TeamStatAdvantageModel for each present team. Its percent comes from the
     * bet-line stat whose oddsType is home_team_win or away_team_win, and statValue is null when
     * no such stat exists.
     */
    private fun MatchStatModel.setWinProbability() {
        homeTeam?.let { team ->
            team.winProb =
                TeamStatAdvantageModel(
                    statValue = betLineStatModelsList.find { it.oddsType == "home_team_win" }?.percent,
                )
        }
        awayTeam?.let { team ->
            team.winProb =
                TeamStatAdvantageModel(
                    statValue = betLineStatModelsList.find { it.oddsType == "away_team_win" }?.percent,
                )
        }
    }

    /**
     * Applies only to matches with hadPenalties. The home team is marked as the penalty winner
     * when its result is StatResult.WIN; in every other case, including a null home team, the away
     * team is marked.
     */
    private fun MatchStatModel.checkPenaltyWin() {
        if (hadPenalties) {
            if (homeTeam?.result == StatResult.WIN) {
                homeTeam?.penaltyWin = true
            } else {
                awayTeam?.penaltyWin = true
            }
        }
    }

    /**
     * Compares six paired stats, including the winProb just set; each pair's advantage flags are
     * set by statResults.
     */
    private fun MatchStatModel.setStatAdvantages() {
        multiLet(homeTeam, awayTeam) { home, away ->
            home.shotsOffTarget statResults away.shotsOffTarget
            home.shotsOnTarget statResults away.shotsOnTarget
            home.cornerKicks statResults away.cornerKicks
            home.ballPossession statResults away.ballPossession
            home.winProb statResults away.winProb
            home.overTwoAndAHalfProb statResults away.overTwoAndAHalfProb
        }
    }

    /**
     * Sets the advantage flags on both sides from the two stat values, and a tie marks both sides
     * as advantaged. For example, 6 vs 4 gives this true and other false, and 5 vs 5 gives both
     * true.
     */
    private infix fun TeamStatAdvantageModel.statResults(other: TeamStatAdvantageModel) {
        multiLet(statValue, other.statValue) { thisGoals, otherGoals ->
            this.isAdvantage = thisGoals >= otherGoals
            other.isAdvantage = thisGoals <= otherGoals
        }
    }

    /**
     * Initial flag from the match's own odds; updateOdds can later set hadBets to true on a
     * refreshed match whose previous version had odds.
     */
    private fun MatchStatModel.setBetsAvailabilityIndicator() {
        hadBets = oddsList.isNotEmpty()
    }

    /**
     * Same flattening as convertDataLivePartToList, but it also attaches the saved ad when
     * isAdLoaded. It adds no selector rows and no empty-state item, and it feeds the
     * partial-progress list.
     */
    private fun MatchCenterToursWithFavoritesModel.convertModelToList(): List<DisplayableItem> {
        val list = mutableListOf<DisplayableItem>()
        if (favoritesModel.matches.isNotEmpty()) {
            list.add(favoritesModel)
            if (favoritesModel.hide.not()) {
                list.addAll(favoritesModel.matches)
            }
        }
        tournaments.forEach { tournament ->
            list.add(tournament)
            if (tournament.hide.not()) {
                list.addAll(tournament.matches)
            }
        }
        if (isAdLoaded()) list.addAd(adsModel as AdsModel)
        return list
    }

    /**
     * Loading state whose items are only the full skeleton.
     */
    override fun getFullProgressLiveMatchesStateModel(kindsOfSports: KindsOfSportsModel?): LiveMatchListStateModel =
        LiveMatchListStateModel(
            currentScreenItems = getFullProgress(kindsOfSports),
            loading = true,
        )

    override fun getFullProgressAllMatchesStateModel(kindsOfSports: KindsOfSportsModel?): AllMatchListStateModel =
        AllMatchListStateModel(
            currentScreenItems = getFullProgress(kindsOfSports),
            loading = true,
        )

    /**
     * Keeps the current blocks visible while one tournament loads, with placeholders under its
     * header.
     */
    override fun getPartProgressStateModel(
        tournamentSportsId: String,
        currentModel: MatchCenterToursWithFavoritesModel,
    ): AllMatchListStateModel =
        AllMatchListStateModel(
            currentScreenItems = getListWithPartProgress(tournamentSportsId, currentModel),
            loading = true,
        )

    private fun MatchCenterToursWithFavoritesModel.convertDataLivePartToList(): List<DisplayableItem> {
        val list = mutableListOf<DisplayableItem>()
        if (favoritesModel.matches.isNotEmpty()) {
            list.add(favoritesModel)
            if (favoritesModel.hide.not()) {
                list.addAll(favoritesModel.matches)
            }
        }
        tournaments.forEach { tournament ->
            list.add(tournament)
            if (tournament.hide.not()) {
                list.addAll(tournament.matches)
            }
        }
        return list
    }

    /**
     * The upcoming model itself serves as the block header and is added only when it has
     * tournaments. Collapsing it hides all of its tournaments, while collapsing one tournament
     * hides only that tournament's matches.
     */
    private fun MatchCenterUpcomingMatchesModel.convertDataUpcomingPartToList(): List<DisplayableItem> {
        val list = mutableListOf<DisplayableItem>()
        if (tournaments.isNotEmpty()) {
            list.add(this)
            if (hide.not()) {
                tournaments.forEach { tournament ->
                    list.add(tournament)
                    if (tournament.hide.not()) {
                        list.addAll(tournament.matches)
                    }
                }
            }
        }
        return list
    }

    companion object {
        /**
         * Sentinel parentSportsId for matches in the favorites block; the hide and favorite
         * methods compare against it to tell the favorites block apart from a tournament id.
         */
        private const val FAVORITES_ID = "favorites"
    }
}
