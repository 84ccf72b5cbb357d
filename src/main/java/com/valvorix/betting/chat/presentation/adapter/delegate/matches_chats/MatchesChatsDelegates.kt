/*
 * Renders match chat rows of a `DisplayableItem` list through two adapter delegates that share the
 * `ItemMatchChatBinding` layout and are told apart by match state. Live or ended matches show the
 * score and a minute or "ended" label. Not-started, canceled or postponed matches hide the score
 * and show a status or countdown. Each delegate resolves its colors and strings once per view
 * holder, then on every bind fills in the name and logos and hands the time label to a helper that
 * picks text and color and writes both through `bindTimeAndColor`. An item with a null match model
 * fails both state checks.
 */
package com.valvorix.betting.chat.presentation.adapter.delegate.matches_chats

import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.chat.presentation.adapter.delegate.ChatDelegatesFunctions
import com.valvorix.betting.databinding.ItemMatchChatBinding
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.visible
import java.util.Calendar
import java.util.concurrent.TimeUnit

object MatchesChatsDelegates {

    fun liveOrEndedMatchChatDelegate(
        openChatListener: (MatchChatModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<MatchChatModel, DisplayableItem, ItemMatchChatBinding>(
            { layoutInflater, root -> ItemMatchChatBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> isLiveOrEndedMatch(item) }
        ) {

            // Resolved once when the view holder is created and reused on every later bind, so a
            // theme change only shows up in newly created holders.
            val darkColor = getColorFromAttr(context, R.attr.clTextDark)
            val redColor = getColorFromAttr(context, R.attr.clError)
            val matchEnded = getString(R.string.chat_match_ended)

            // `item` is read when the click happens, so the listener reports whichever chat is
            // bound at that moment, not the one bound when the listener was set.
            binding.root.setOnClickListener { openChatListener(item) }
            with(binding) {
                // Set once per holder rather than in `bind`, because holders built by this
                // delegate are only rebound to items its own check accepts.
                cvMatchScore.visible(true)
                txtLive.visible(true)
            }
            bind {
                with(binding) {
                    txtChatName.text = item.chatName

                    with(item.matchModel) {
                        // A missing match model, team or score falls back to 0, so the score reads
                        // as zero for that side instead of being left blank.
                        txtMatchScore.text =
                            getString(
                                R.string.match_score,
                                this?.homeTeam?.score ?: 0,
                                this?.awayTeam?.score ?: 0
                            )
                        ChatDelegatesFunctions.loadTeamLogo(imgHomeTeam, this?.homeTeam?.team?.logo)
                        ChatDelegatesFunctions.loadTeamLogo(imgAwayTeam, this?.awayTeam?.team?.logo)
                    }
                    bindLiveOrEndedMatchTime(
                        item.matchModel, txtMatchInfo, darkColor, redColor, matchEnded
                    )
                }
            }
        }

    fun notStartedMatchChatDelegate(
        openChatListener: (MatchChatModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<MatchChatModel, DisplayableItem, ItemMatchChatBinding>(
            { layoutInflater, root -> ItemMatchChatBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> isNotStartedMatch(item) }
        ) {

            val darkColor = getColorFromAttr(context, R.attr.clTextDark)
            val greenColor = getColorFromAttr(context, R.attr.clSuccess)
            val matchCanceled = getString(R.string.match_canceled)
            val lessHourBeforeStart = getString(R.string.less_hour_before_match_start)
            val live = getString(R.string.live)

            binding.root.setOnClickListener { openChatListener(item) }
            with(binding) {
                cvMatchScore.visible(false)
                txtLive.visible(false)
            }
            bind {
                with(binding) {
                    txtChatName.text = item.chatName

                    with(item.matchModel) {
                        ChatDelegatesFunctions.loadTeamLogo(imgHomeTeam, this?.homeTeam?.team?.logo)
                        ChatDelegatesFunctions.loadTeamLogo(imgAwayTeam, this?.awayTeam?.team?.logo)
                    }
                    bindNotStartedMatchTime(
                        item.matchModel,
                        txtMatchInfo,
                        darkColor,
                        greenColor,
                        matchCanceled,
                        lessHourBeforeStart,
                        live
                    )
                }
            }
        }

    /**
     * With a null `matchModel` the safe call yields a null state, which equals neither constant,
     * so the item is rejected.
     */
    internal fun isLiveOrEndedMatch(item: DisplayableItem): Boolean {
        return item is MatchChatModel && (item.matchModel?.state == MatchStateEnum.MATCH_LIVE ||
                item.matchModel?.state == MatchStateEnum.MATCH_ENDED)
    }

    internal fun isNotStartedMatch(item: DisplayableItem): Boolean {
        // Canceled and postponed matches take this path too, so they get the layout with the score
        // hidden.
        return item is MatchChatModel && (item.matchModel?.state == MatchStateEnum.MATCH_NOT_START ||
                matchPostponedOrCancel(item.matchModel?.state))
    }

    private fun matchPostponedOrCancel(mse: MatchStateEnum?) =
        mse == MatchStateEnum.MATCH_CANCELED || mse == MatchStateEnum.MATCH_POSTPONED

    internal fun bindNotStartedMatchTime(
        model: MatchModel?,
        view: TextView,
        darkColor: Int,
        greenColor: Int,
        matchCanceled: String?,
        lessHourBeforeStart: String?,
        live: String?
    ) {

        // Canceled and postponed matches both show the `matchCanceled` text in the dark color and
        // skip the countdown.
        if (matchPostponedOrCancel(model?.state)) {
            bindTimeAndColor(matchCanceled, darkColor, view)
            return
        }

        val calendar = Calendar.getInstance()
        // match time is stored in seconds
        val diff = (model?.time ?: 0L) * 1000 - calendar.timeInMillis
        // `toHours` truncates toward zero. For example, 90 minutes (5,400,000 ms) gives 1 hour. A
        // null `time` counts as 0 seconds, so `diff` is negative and the row shows `live`.
        val hours = TimeUnit.MILLISECONDS.toHours(diff).toInt()

        // Live once the start time has been reached or passed, which gives a diff of 0 or below.
        val pair = if (diff <= 0L) {
            live to greenColor
        } else {
            // Covers the last hour before kickoff.
            if (hours < 1)
                lessHourBeforeStart to greenColor
            else if (hours in 1..23) {
                view.resources.getQuantityString(
                    R.plurals.hours_before_match_start,
                    hours,
                    hours
                ) to greenColor
            } else {
                // Integer division truncates, so 47 hours shows 1 day and 48 hours shows 2.
                val days = hours / 24
                view.resources.getQuantityString(
                    R.plurals.days_before_match_start,
                    days,
                    days
                ) to greenColor
            }
        }

        bindTimeAndColor(pair.first, pair.second, view)
    }

    internal fun bindLiveOrEndedMatchTime(
        model: MatchModel?,
        view: TextView,
        darkColor: Int,
        redColor: Int,
        matchEnded: String?
    ) {
        // Only an ended match uses the dark color. Every other state reaching this helper is shown
        // as a running minute in red.
        val pair = if (model?.state == MatchStateEnum.MATCH_ENDED) {
            matchEnded to darkColor
        } else {
            // Stoppage time is added to the regular minute, so minute 45 with 3 extra displays as
            // 48. Null values count as 0.
            val totalMinutes = (model?.minute ?: 0) + (model?.minuteExtra ?: 0)
            view.resources.getString(R.string.match_minute, totalMinutes) to redColor
        }

        bindTimeAndColor(pair.first, pair.second, view)
    }

    /**
     * Both time helpers finish here, so the label text and its color always change together.
     */
    private fun bindTimeAndColor(text: String?, color: Int, view: TextView) {
        with(view) {
            this.text = text
            setTextColor(color)
        }
    }
}
