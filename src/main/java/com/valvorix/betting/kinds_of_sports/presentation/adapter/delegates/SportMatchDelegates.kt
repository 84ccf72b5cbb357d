/*
 * Builds the AdapterDelegates that render a list of DisplayableItem for non-football sports, using
 * the AdapterDelegates4 view-binding DSL. Each public factory returns one delegate whose `on`
 * predicate claims an item by type, its nonFootball flag and, for match cards, its status: ended,
 * live, or not started, canceled and delayed; tournament headers are claimed separately. Setup
 * code in each DSL block runs once per created view holder and wires click listeners and a
 * per-holder bets adapter, while `bind` runs on every (re)binding and refreshes the views from the
 * current `item`. The private helpers at the bottom hold the binding steps shared by the three
 * match cards: team rows, bets count, the bets list and the ad header.
 */
package com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemBandAdBinding
import com.valvorix.betting.databinding.ItemSportMatchEndedBinding
import com.valvorix.betting.databinding.ItemSportMatchLiveBinding
import com.valvorix.betting.databinding.ItemSportMatchNotStartedBinding
import com.valvorix.betting.databinding.ItemSportTournamentBinding
import com.valvorix.betting.enums.NewMatchStateEnum
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.match.domain.model.TeamMatchStatModel
import com.valvorix.betting.mc.adapter.MatchCardBetsAdapter
import com.valvorix.betting.mc.holders.line.MatchAdLineHolder
import com.valvorix.betting.mc.utils.addSpacesToThousands
import com.valvorix.betting.mc.utils.bindArrow
import com.valvorix.betting.mc.utils.bindOvertimeWinType
import com.valvorix.betting.mc.utils.bindTournamentName
import com.valvorix.betting.mc.utils.initMatchCardRecyclerView
import com.valvorix.betting.mc.utils.setMatchCardItems
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.model.TournamentMatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.isCanceled
import com.valvorix.betting.utils.isDelayed
import com.valvorix.betting.utils.isNotStarted
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.rotateView
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.visible

/**
 * Holds no state of its own; every piece of mutable state lives either in the view holders created
 * by the delegates or in the bound items themselves.
 */
object SportMatchDelegates {

    /**
     * Card for finished matches: shows both scores plus an overtime or shootout marker per team,
     * and has no bets list, unlike the live and not-started cards.
     */
    fun matchCardEndedDelegate(
        openMatchListener: (MatchStatModel) -> Unit,
        onAdClickListener: (item: AdsModel) -> Unit,
        onAdShowListener: (item: AdsModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<MatchStatModel, DisplayableItem, ItemSportMatchEndedBinding>(
            viewBinding = { layoutInflater, parent ->
                ItemSportMatchEndedBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is MatchStatModel && item.nonFootball && item.status == NewMatchStateEnum.ENDED }) {

            // Both strings are resolved once when the holder is created and reused on every bind,
            // since they do not depend on the item.
            val bulletText = getString(R.string.bullet_win)
            val overTimeText = getString(R.string.over_time_win)

            // Registered once per holder, but `item` is read when the click happens, so the
            // callback always receives the item currently bound to this holder.
            binding.ltContainer.setOnClickListener { openMatchListener(item) }

            // Fires on every attach to the window, so an ad card scrolled out and back in is
            // reported again; items without an ad report nothing.
            onViewAttachedToWindow {
                item.ad?.let { onAdShowListener(it) }
            }

            bind {
                item.bindAd(onAdClickListener, binding.ltAdHeader)
                binding.txtBetsCount.bindBetsCount(item.betsCount)
                // команды
                with(item) {
                    // хозяева
                    bindTeam(
                        binding.ltHomeTeam.txtScore,
                        binding.ltHomeTeam.txtName,
                        binding.ltHomeTeam.imgLogo,
                        homeTeam,
                        homeTeam?.score ?: 0,
                        true
                    )
                    // овертайм
                    bindOvertimeWinType(
                        homeTeam?.bulletWin ?: false,
                        homeTeam?.overTimeWin ?: false,
                        binding.ltHomeTeam.txtOvertimeWinType,
                        overTimeText,
                        bulletText
                    )
                    // гости
                    bindTeam(
                        binding.ltAwayTeam.txtScore,
                        binding.ltAwayTeam.txtName,
                        binding.ltAwayTeam.imgLogo,
                        awayTeam,
                        awayTeam?.score ?: 0,
                        true
                    )
                    // овертайм
                    bindOvertimeWinType(
                        awayTeam?.bulletWin ?: false,
                        awayTeam?.overTimeWin ?: false,
                        binding.ltAwayTeam.txtOvertimeWinType,
                        overTimeText,
                        bulletText
                    )
                }
            }
        }

    /**
     * Card for matches in progress: shows the current minute, both scores and a horizontal list of
     * odds that forwards bet taps and scroll clicks to the caller.
     */
    fun matchCardLiveDelegate(
        openMatchListener: (MatchStatModel) -> Unit,
        onAdClickListener: (item: AdsModel) -> Unit,
        onAdShowListener: (item: AdsModel) -> Unit,
        betClickListener: (odd: NewOddsModel, isNotAvailable: Boolean) -> Unit,
        betsScrollClickListener: () -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<MatchStatModel, DisplayableItem, ItemSportMatchLiveBinding>(
            viewBinding = { layoutInflater, parent ->
                ItemSportMatchLiveBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is MatchStatModel && item.nonFootball && item.status == NewMatchStateEnum.LIVE }) {

            // One bets adapter per view holder, created at holder creation and refilled by
            // bindBetsData on each bind instead of being rebuilt.
            val adapter = MatchCardBetsAdapter(
                betClickListener,
                {},
                true
            )

            binding.ltContainer.setOnClickListener { openMatchListener(item) }
            // The RecyclerView is configured once here with the holder's adapter; later binds only
            // change its items and visibility.
            binding.rvBets.initMatchCardRecyclerView(
                adapter,
                betsScrollClickListener,
                false
            )

            onViewAttachedToWindow {
                item.ad?.let { onAdShowListener(it) }
            }

            bind {
                item.bindAd(onAdClickListener, binding.ltAdHeader)
                // The minute value is inserted into a string resource, so its formatting is
                // controlled by that resource.
                binding.txtTime.text =
                    binding.ltContainer.context.getString(
                        R.string.current_minute, item.currentMinute
                    )
                binding.txtBetsCount.bindBetsCount(item.betsCount)
                // команды
                with(item) {
                    // хозяева
                    bindTeam(
                        binding.ltHomeTeam.txtScore,
                        binding.ltHomeTeam.txtName,
                        binding.ltHomeTeam.imgLogo,
                        homeTeam,
                        homeTeam?.score ?: 0,
                        true
                    )
                    // гости
                    bindTeam(
                        binding.ltAwayTeam.txtScore,
                        binding.ltAwayTeam.txtName,
                        binding.ltAwayTeam.imgLogo,
                        awayTeam,
                        awayTeam?.score ?: 0,
                        true
                    )
                }
                // Runs after the team rows; it may hide the bets list entirely when the match has
                // neither odds nor previous bets.
                bindBetsData(item, binding.rvBets, adapter)
            }
        }

    /**
     * Card for matches that have not begun and for canceled or delayed ones; scores are hidden by
     * passing withScore = false, and the time line comes from getTimeText.
     */
    fun matchCardNotStartedDelegate(
        openMatchListener: (MatchStatModel) -> Unit,
        onAdClickListener: (item: AdsModel) -> Unit,
        onAdShowListener: (item: AdsModel) -> Unit,
        betClickListener: (odd: NewOddsModel, isNotAvailable: Boolean) -> Unit,
        betsScrollClickListener: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<MatchStatModel, DisplayableItem, ItemSportMatchNotStartedBinding>(
            viewBinding = { layoutInflater, parent ->
                ItemSportMatchNotStartedBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is MatchStatModel && item.nonFootball && (item.status.isNotStarted() || item.status.isCanceled() || item.status.isDelayed()) }) {

            val adapter = MatchCardBetsAdapter(
                betClickListener,
                {},
                true
            )
            // Looked up once per holder and handed to getTimeText, which uses it for every status
            // except not started.
            val canceledText = getString(R.string.status_match_cancelled)

            binding.ltContainer.setOnClickListener { openMatchListener(item) }
            binding.rvBets.initMatchCardRecyclerView(
                adapter,
                betsScrollClickListener,
                false
            )

            onViewAttachedToWindow {
                item.ad?.let { onAdShowListener(it) }
            }

            bind {
                // For example, a not-started match shows TimeUtils.showTime(matchStartTime), while
                // a canceled match shows the canceled text instead of a time.
                binding.txtTime.text = getTimeText(item.status, item.matchStartTime, canceledText)
                item.bindAd(onAdClickListener, binding.ltAdHeader)
                binding.txtBetsCount.bindBetsCount(item.betsCount)
                // команды
                with(item) {
                    // хозяева
                    bindTeam(
                        binding.ltHomeTeam.txtScore,
                        binding.ltHomeTeam.txtName,
                        binding.ltHomeTeam.imgLogo,
                        homeTeam,
                        homeTeam?.score ?: 0,
                        false
                    )
                    // гости
                    bindTeam(
                        binding.ltAwayTeam.txtScore,
                        binding.ltAwayTeam.txtName,
                        binding.ltAwayTeam.imgLogo,
                        awayTeam,
                        awayTeam?.score ?: 0,
                        false
                    )
                }
                bindBetsData(item, binding.rvBets, adapter)
            }
        }

    /**
     * Tournament header row: shows the tournament name with live and total match counts, plus an
     * arrow that collapses or expands the tournament's matches.
     */
    fun tournamentDelegate(
        hideClickListener: (
            hide: Boolean,
            matchId: String,
            kindOfSportId: String,
            isEnded: Boolean) -> Unit,
        analyticsHideClickListener: (
            hide: Boolean,
            kindOfSportId: String
        ) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<TournamentMatchModel, DisplayableItem, ItemSportTournamentBinding>(
            viewBinding = { layoutInflater, parent ->
                ItemSportTournamentBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ -> item is TournamentMatchModel && item.nonFootball }) {

            // Reads `hide` before flipping it, so `!hide` is the new state. For example, hide =
            // false leads to item.hide = true, the arrow rotating from 0 to 180 degrees, and both
            // listeners receiving true.
            binding.imgArrow.setOnClickListener {
                val hide = item.hide
                // The flag is stored on the model object itself, so a later rebind of the same
                // item through bindArrow shows the toggled state.
                item.hide = !item.hide
                if (hide) binding.imgArrow.rotateView(180f, 360f)
                else binding.imgArrow.rotateView(0f, 180f)
                // Passes parentId as the matchId argument and always passes false for isEnded from
                // this delegate.
                hideClickListener(!hide, item.parentId, item.parentSportsId, false)
                analyticsHideClickListener(!hide, item.parentSportsId)
            }

            // A tap on the name opens a drop-down popup with the full tournament name.
            binding.txtTournament.setOnClickListener {
                binding.txtTournament.createDropDownPopupWindow(item.tournamentStat.name)
            }

            bind {
                binding.txtTournament.bindTournamentName(
                    item.liveMatchesCount,
                    item.matchesCount,
                    item.tournamentStat.name
                )
                // Resets the arrow from the item's hide flag on every bind, so a recycled holder
                // does not keep the rotation left by a previous item's click.
                binding.imgArrow.bindArrow(item.hide)
            }
        }

    /**
     * Only a not-started status yields a formatted start time; every other status routed here
     * yields the supplied canceledText.
     */
    private fun getTimeText(status: NewMatchStateEnum, matchStartTime: Int, canceledText: String): String =
        if (status.isNotStarted()) TimeUtils.showTime(matchStartTime)
        else canceledText

    private fun TextView.bindBetsCount(
        betsCount: Int
    ) {
        // The count is passed through addSpacesToThousands before being inserted into the
        // forecasts_count resource, so the resource receives a formatted string rather than an
        // Int.
        text = context.getString(R.string.forecasts_count, betsCount.addSpacesToThousands())
    }

    /**
     * Установка логотипа, имени и счета команды.
     * [withScore] - нужно ли отображать счет команды.
     */
    private fun bindTeam(
        txtScore: TextView,
        txtName: TextView,
        imgLogo: ImageView,
        teamModel: TeamMatchStatModel?,
        score: Int,
        withScore: Boolean,
    ) {
        // A null team model gives an empty name rather than text such as "null".
        val name = teamModel?.name.orEmpty()
        // When withScore is false the score argument is ignored and the score view is cleared, so
        // a recycled holder does not keep the previous item's score.
        val textScore = if (withScore) score.toString() else ""
        txtScore.text = textScore
        txtName.text = name
        // The logo may be null for a missing team; the round team placeholder drawable is passed
        // alongside it.
        imgLogo.loadLogo(teamModel?.logo, R.drawable.ic_team_placeholder_round)
    }

    // Установка инфо о ставках.
    private fun bindBetsData(
        matchModel: MatchStatModel,
        recyclerView: RecyclerView,
        adapter: MatchCardBetsAdapter,
    ) {
        // Shown when there are odds or the match had bets. For example, empty oddsList with
        // hadBets = true shows the list and calls setMatchCardItems(emptyList, true); if both are
        // false the list is hidden and the adapter keeps its previous items.
        val visibility = matchModel.oddsList.isNotEmpty() || matchModel.hadBets
        recyclerView.visible(visibility)
        if (visibility) {
            adapter.setMatchCardItems(
                matchModel.oddsList,
                matchModel.hadBets
            )
        }
    }

    /**
     * Extension on the match model so `ad` can be read directly from the item being bound.
     */
    private fun MatchStatModel.bindAd(
        onAdClickListener: (item: AdsModel) -> Unit,
        binding: ItemBandAdBinding
    ) {
        // A new MatchAdLineHolder wrapping the included ad binding is created on every bind with
        // an ad; without an ad, only the ad header's root is hidden.
        if (ad != null) MatchAdLineHolder(
            binding, onAdClickListener
        ).bind(ad!!)
        else binding.root.visible(false)
    }

}
