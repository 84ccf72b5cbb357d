/*
 * Drives the match-center list with one asynchronously diffed adapter. Its delegates render ended,
 * live and not-started match cards, tournament, favourites and upcoming headers, progress rows, an
 * empty-matches row, spacing, sport kinds and a disclaimer. The constructor only routes the
 * caller's callbacks into the delegates that raise them, so clicks and ad events from different
 * row types reach the same lambdas. New lists come in through setData. The base adapter diffs them
 * off the main thread with DisplayableItemsDiffCallback before updating the rows.
 */
package com.valvorix.betting.mc.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.KindsOfSportsDelegates
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.NewSportsBetsDisclaimerDelegate
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.SportMatchDelegates
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.mc.delgates.MatchCardEndedDelegate
import com.valvorix.betting.mc.delgates.MatchCardLiveDelegate
import com.valvorix.betting.mc.delgates.MatchCardNotStartedDelegate
import com.valvorix.betting.mc.delgates.MatchCenterEmptyMatchesDelegate
import com.valvorix.betting.mc.delgates.header.FavoriteMatchesHeaderDelegate
import com.valvorix.betting.mc.delgates.header.TournamentHeaderDelegate
import com.valvorix.betting.mc.delgates.header.UpcomingHeaderDelegate
import com.valvorix.betting.mc.delgates.progress.MatchCenterHeaderProgressDelegate
import com.valvorix.betting.mc.delgates.progress.MatchCenterMatchProgressDelegate
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * upcomingHideListener is the only optional callback; it defaults to doing nothing, and every
 * other callback must be supplied. Two sets of match-card delegates are registered: the mc ones
 * first, then the SportMatchDelegates ones. For each item the manager uses the first registered
 * delegate that accepts it, so registration order decides which card type renders an item that
 * both sets accept. Items that no delegate accepts fall to FallbackDelegate.
 */
class NewMatchListAdapter(
    openMatchListener: (item: MatchStatModel) -> Unit,
    betClickListener: (odd: NewOddsModel, show: Boolean) -> Unit,
    changeTourFavClickListener: (id: String, isFavorite: Boolean) -> Unit,
    changeMatchFavClickListener: (matchId: String, tourId: String, isFavorite: Boolean) -> Unit,
    betsScrollClickListener: () -> Unit,
    onAdClickListener: (model: AdsModel) -> Unit,
    onAdShowListener: (model: AdsModel) -> Unit,
    analyticsHideClickListener: (isTournament: Boolean, hiddenEventName: String) -> Unit,
    hideFavoritesOrTournamentListener: (isTournament: Boolean, favoriteIds: String, hiddenEventName: String, isTournamentHeader: Boolean) -> Unit,
    upcomingHideListener: ((isEnded: Boolean) -> Unit) = {},
    sportClickListener: (kindOfSportModel: KindOfSportModel) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager<List<DisplayableItem>>(
        MatchCardEndedDelegate(
            openMatchListener,
            onAdClickListener,
            onAdShowListener
        ),
        MatchCardLiveDelegate(
            openMatchListener,
            betClickListener,
            changeMatchFavClickListener,
            betsScrollClickListener,
            onAdClickListener,
            onAdShowListener

        ),
        MatchCardNotStartedDelegate(
            openMatchListener,
            betClickListener,
            changeMatchFavClickListener,
            betsScrollClickListener,
            onAdClickListener,
            onAdShowListener
        ),
        TournamentHeaderDelegate(
            changeTourFavClickListener,
            hideFavoritesOrTournamentListener,
            analyticsHideClickListener
        ),
        FavoriteMatchesHeaderDelegate(hideFavoritesOrTournamentListener),
        UpcomingHeaderDelegate(upcomingHideListener),
        MatchCenterEmptyMatchesDelegate(),
        MatchCenterHeaderProgressDelegate(),
        MatchCenterMatchProgressDelegate(),
        CommonDelegates.spaceDelegate(),
        KindsOfSportsDelegates.kindsOfSportsDelegates(sportClickListener = sportClickListener),
        SportMatchDelegates.tournamentDelegate(
            hideClickListener = hideFavoritesOrTournamentListener,
            analyticsHideClickListener = analyticsHideClickListener
        ),
        SportMatchDelegates.matchCardNotStartedDelegate(
            openMatchListener = openMatchListener,
            onAdClickListener = onAdClickListener,
            onAdShowListener = onAdShowListener,
            betClickListener = betClickListener,
            betsScrollClickListener = betsScrollClickListener
        ),
        SportMatchDelegates.matchCardLiveDelegate(
            openMatchListener = openMatchListener,
            onAdClickListener = onAdClickListener,
            onAdShowListener = onAdShowListener,
            betClickListener = betClickListener,
            betsScrollClickListener = betsScrollClickListener
        ),
        SportMatchDelegates.matchCardEndedDelegate(
            openMatchListener = openMatchListener,
            onAdClickListener = onAdClickListener,
            onAdShowListener = onAdShowListener
        ),
        KindsOfSportsDelegates.kindsOfSportHeaderDelegate(),
        NewSportsBetsDisclaimerDelegate.newSportsBetsDisclaimerDelegate(0)
    ).apply { setFallbackDelegate(FallbackDelegate()) }
) {
    // Hands the list to the base adapter's setItems, which diffs it asynchronously against the
    // current list. The rows show the new list only after that diff finishes. A list submitted
    // while an earlier one is still being diffed replaces the earlier one.
    fun setData(list: List<DisplayableItem>) = setItems(list)
}
