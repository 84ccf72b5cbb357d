/*
 * Builds the adapter delegates for a list of DisplayableItem: a match card, a header, a progress
 * row, and add and close rows that forward taps to callbacks passed in. The match card fills in
 * team names and logos, up to three odds from line type "1", and a countdown to kickoff. Each card
 * holder owns one CompositeDisposable, which is cleared before each bind and when the holder is
 * recycled. The countdown works out the seconds left once, then a one-second RxJava interval on
 * the io scheduler decrements and formats them, and the text is set on the main thread.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.widget.ImageView
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.adapter.item.AddItem
import com.valvorix.betting.adapter.item.CloseItem
import com.valvorix.betting.databinding.ItemCalendarTopMatchAddBinding
import com.valvorix.betting.databinding.ItemCalendarTopMatchBinding
import com.valvorix.betting.databinding.ItemCalendarTopMatchCloseBinding
import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesHeaderItem
import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesProgressItem
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.getRateTitle
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.visible
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

object CalendarTopMatchesDelegates {
    fun calendarTopMatchDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<MatchModel, DisplayableItem, ItemCalendarTopMatchBinding>(
            viewBinding = { layoutInflater, parent ->
                ItemCalendarTopMatchBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            }
        ) {
            // Created once per view holder and shared by every later bind of that holder, so
            // bindBeforeTime can stop the previous row's timer before starting a new one.
            val disposable = CompositeDisposable()
            bind {
                with(binding) {
                    bindTeams(
                        item,
                        this.txtAwayTeam,
                        this.imgTeamAway,
                        this.txtHomeTeam,
                        this.imgTeamHome
                    )
                    bindBeforeTime(item, this.txtBeforeTimeCountdown, this.txtTimeLabel, disposable)
                    bindOdds(
                        item.odds,
                        this.incBets.txtBetWinFirst,
                        this.incBets.txtBetDraw,
                        this.incBets.txtBetWinSecond,
                        item.oddsCoeffType
                    )
                }
            }
            onViewRecycled {
                // The holder may be bound again, so the container must stay usable
                disposable.clear()
            }
        }

    /**
     * The header and progress delegates only inflate a layout and bind nothing, so the item's
     * fields are never read.
     */
    fun calendarTopMatchHeaderDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegate<TeaserMatchesHeaderItem, DisplayableItem>(R.layout.item_calendar_top_match_heder) {}

    fun calendarTopMatchProgressDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegate<TeaserMatchesProgressItem, DisplayableItem>(R.layout.item_calendar_top_match_progress) {}

    /**
     * The listener is set once when the holder is created, not on each bind, and the callback gets
     * no item because the row carries no data.
     */
    fun addToCalendarDelegate(addToCalendarListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<AddItem, DisplayableItem, ItemCalendarTopMatchAddBinding>(
            viewBinding = { layoutInflater, parent ->
                ItemCalendarTopMatchAddBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            }
        ) {
            with(binding) {
                this.txtAdd.setOnClickListener { addToCalendarListener() }
            }
        }

    fun calendarTopMatchCloseDelegate(closeListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<CloseItem, DisplayableItem, ItemCalendarTopMatchCloseBinding>(
            viewBinding = { layoutInflater, parent ->
                ItemCalendarTopMatchCloseBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            }
        ) {
            with(binding) {
                this.txtClose.setOnClickListener { closeListener() }
            }
        }

    private fun bindBeforeTime(
        model: MatchModel,
        txtBeforeTimeCountdown: TextView,
        txtTimeLabel: TextView,
        disposable: CompositeDisposable,
    ) {

        // Stops the timer left over from whatever match this holder showed before; otherwise both
        // timers would keep writing into the same reused TextView.
        disposable.clear()

        val currentTime = Calendar.getInstance()
        // Match time is stored in seconds
        val matchTime = model.time * 1000
        // TimeUnit truncates, so 90_500 ms left becomes 90 seconds.
        var remainingTimeInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(matchTime - currentTime.timeInMillis)
        // Zero or negative means kickoff has passed, so the row goes straight to live mode and no
        // timer is started.
        if (remainingTimeInSeconds <= 0) {

            onMatchStartedMode(txtTimeLabel, txtBeforeTimeCountdown)

            disposable.clear()
            return
        }

        // Wait mode has to be set explicitly because a recycled holder may still be in live mode
        // from an earlier match.
        onMatchWaitMode(txtTimeLabel, txtBeforeTimeCountdown)

        // Ticks once per second until the match starts, showing days or hh:mm:ss left
        disposable.add(
            Flowable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .takeUntil { remainingTimeInSeconds == 0L }
                .map {
                    // The counter is captured by the lambdas and changed from the io thread.
                    // takeUntil passes each tick downstream before it tests the counter, so a
                    // start of 3 shows 2, 1, 0 and then completes.
                    remainingTimeInSeconds--
                    val timeRemain: Long = remainingTimeInSeconds
                    // toDays truncates, so 90_000 s is 1 day and shows the plural days text, while
                    // anything under 86_400 s shows a clock.
                    val days: Long = TimeUnit.SECONDS.toDays(timeRemain)
                    if (days < 1) {
                        // Here days is 0, so the subtraction leaves the full count. For 3_725 s,
                        // hours is 1 and leaves 125, minutes is 2 and leaves 5, and the result is
                        // formatTime(1, 2, 5).
                        var timeRemaining =
                            remainingTimeInSeconds - TimeUnit.DAYS.toSeconds(days)
                        val hours: Long = TimeUnit.SECONDS.toHours(remainingTimeInSeconds)
                        timeRemaining -= TimeUnit.HOURS.toSeconds(hours)
                        val minutes: Long = TimeUnit.SECONDS.toMinutes(timeRemaining)
                        timeRemaining -= TimeUnit.MINUTES.toSeconds(minutes)
                        TimeUtils.formatTime(hours, minutes, timeRemaining)
                    } else {
                        // The count picks the plural form and is also the format argument. This
                        // runs on the io thread but only reads resources.
                        txtTimeLabel.resources.getQuantityString(
                            R.plurals.days_of,
                            days.toInt(),
                            days.toInt()
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { txtBeforeTimeCountdown.text = it },
                    { AppLogger.error(it) },
                    {
                        // Completion comes only from takeUntil once the counter reaches zero. It
                        // runs after the final 00:00:00 tick and switches the label to live.
                        if (remainingTimeInSeconds == 0L) onMatchStartedMode(
                            txtTimeLabel,
                            txtBeforeTimeCountdown
                        )
                    }
                )
        )
    }

    private fun bindOdds(
        list: List<OddsModel>,
        txtBetWinFirst: TextView,
        txtBetDraw: TextView,
        txtBetWinSecond: TextView,
        oddsType: String?
    ) {
        // Only odds whose line type is "1" are kept, and their order in the filtered list decides
        // which field each one fills.
        list.filter { item -> item.line.type == "1" }
            .let {
                // If no odds match, all three fields show the placeholder string from
                // addEmptyOdds.
                if (it.isNotEmpty()) {
                    addOds(
                        it,
                        txtBetWinFirst,
                        txtBetDraw,
                        txtBetWinSecond,
                        oddsType
                    )
                } else {
                    addEmptyOdds(txtBetWinFirst, txtBetDraw, txtBetWinSecond)
                }
            }
    }

    private fun addEmptyOdds(
        txtBetWinFirst: TextView,
        txtBetDraw: TextView,
        txtBetWinSecond: TextView
    ) {
        val emptyFactor = txtBetDraw.context.getString(R.string.item_teaser_match_empty_odd)
        txtBetWinFirst.text = emptyFactor
        txtBetDraw.text = emptyFactor
        txtBetWinSecond.text = emptyFactor
    }

    private fun addOds(
        list: List<OddsModel>,
        txtBetWinFirst: TextView,
        txtBetDraw: TextView,
        txtBetWinSecond: TextView,
        oddsType: String?
    ) {
        // The mapping is index 0 to the first win, 1 to the draw and 2 to the second win; entries
        // after the third are ignored. A null oddsType is passed on as an empty string.
        list.forEachIndexed { index, oddsModel ->
            when (index) {
                0 -> txtBetWinFirst.text = getRateTitle(oddsModel.rate, oddsType.orEmpty())
                1 -> txtBetDraw.text = getRateTitle(oddsModel.rate, oddsType.orEmpty())
                2 -> txtBetWinSecond.text = getRateTitle(oddsModel.rate, oddsType.orEmpty())
            }
        }
    }

    /**
     * This mode and onMatchStartedMode each set the label text, the caps flag and the countdown
     * visibility, so either one fully undoes the other on a reused holder.
     */
    private fun onMatchWaitMode(
        txtTimeLabel: TextView,
        txtBeforeTimeCountdown: TextView
    ) {
        txtTimeLabel.setText(R.string.time_before_match)
        txtTimeLabel.isAllCaps = false
        txtBeforeTimeCountdown.visible(true)
    }

    private fun onMatchStartedMode(
        txtTimeLabel: TextView,
        txtBeforeTimeCountdown: TextView
    ) {
        // Live mode hides the countdown and shows the status label in capitals.
        txtTimeLabel.setText(R.string.status_match_live)
        txtTimeLabel.isAllCaps = true
        txtBeforeTimeCountdown.visible(false)
    }

    private fun bindTeams(
        model: MatchModel,
        txtAwayTeam: TextView,
        imgTeamAway: ImageView,
        txtHomeTeam: TextView,
        imgTeamHome: ImageView,
    ) {
        // If homeTeam or its team is null, the home views are left as they are, and the same
        // applies to the away side below.
        model.homeTeam?.team?.let {
            bindHomeInfo(
                it,
                txtHomeTeam,
                imgTeamHome
            )
        }
        model.awayTeam?.team?.let {
            bindAwayInfo(
                it,
                txtAwayTeam,
                imgTeamAway
            )
        }
    }

    /**
     * Sets the name and loads the logo with the team placeholder drawable; bindHomeInfo has the
     * same body for the home side.
     */
    private fun bindAwayInfo(
        model: TeamModel,
        txtName: TextView,
        imgLogo: ImageView
    ) {
        txtName.text = model.name
        imgLogo.loadCircleLogo(
            model.logo,
            R.drawable.ic_team_placeholder
        )
    }

    private fun bindHomeInfo(
        model: TeamModel,
        txtName: TextView,
        imgLogo: ImageView
    ) {
        txtName.text = model.name
        imgLogo.loadCircleLogo(
            model.logo,
            R.drawable.ic_team_placeholder
        )
    }
}
