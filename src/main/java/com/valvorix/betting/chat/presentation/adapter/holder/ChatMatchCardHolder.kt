/*
 * Renders a match card inside a chat row, with team logos, a click that opens the match, and title
 * and subtitle text chosen by match state. An upcoming match runs a one-second CountDownTimer. A
 * live half runs a java.util.Timer that posts minute updates to a main-thread Handler. An ended
 * match shows the score and a cancelled one shows a bold label. The timers and handler live in
 * fields shared by all paths and are cancelled by dispose. updateCard rebinds only the status, not
 * the logos or the click listener.
 */
package com.valvorix.betting.chat.presentation.adapter.holder

import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMatchCardChatBinding
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.enums.MatchStatusEnum
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.utils.CustomTask
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.visible
import java.util.Calendar
import java.util.Timer
import java.util.concurrent.TimeUnit

class ChatMatchCardHolder(
    internal val binding: ItemMatchCardChatBinding,
    private val openMatchClickListener: (MatchModel) -> Unit
) {

    /**
     * The live-minute timer, its task and the main-thread handler are set together by
     * startLiveTimer and cleared together by dispose.
     */
    private var timer: Timer? = null
    private var handler: Handler? = null
    private var liveMatchTimerTask: CustomTask? = null
    /**
     * Pending countdown for an upcoming match; cleared when it finishes or is stopped.
     */
    internal var beforeMatchCountdown: CountDownTimer? = null

    fun bind(model: MatchModel) {
        binding.root.setOnClickListener { openMatchClickListener(model) }
        binding.imgHomeTeam.loadCircleLogo(model.homeTeam?.team?.logo, R.drawable.ic_team_placeholder)
        binding.imgAwayTeam.loadCircleLogo(model.awayTeam?.team?.logo, R.drawable.ic_team_placeholder)
        bindStatus(model)
    }

    private fun bindStatus(model: MatchModel) {
        when (model.state) {
            MatchStateEnum.MATCH_LIVE -> {
                bindLiveTime(model)
            }
            MatchStateEnum.MATCH_ENDED -> {
                onMatchEndedMode(model)
            }
            MatchStateEnum.MATCH_CANCELED -> {
                onMatchCanceledMode()
            }
            else -> {
                bindBeforeTime(model)
            }
        }
    }

    /**
     * Ended and cancelled matches stop both timers first; other states that are not live go
     * through the countdown path.
     */
    fun updateCard(model: MatchModel) {
        if (model.state == MatchStateEnum.MATCH_LIVE) {
            bindLiveTime(model)
        } else if (model.state == MatchStateEnum.MATCH_ENDED || model.state == MatchStateEnum.MATCH_CANCELED) {
            dispose()
            // The subtitle is shown again because the live mode may have hidden it, and the ended
            // score and cancelled label are both written there.
            binding.txtMatchSubtitle.visible(true)
            bindStatus(model)
        } else {
            bindBeforeTime(model)
        }
    }

    private fun bindBeforeTime(model: MatchModel) {
        // Cancels any earlier countdown, so rebinding never leaves two countdowns writing the
        // subtitle.
        stopCountDown()
        val calendar = Calendar.getInstance()
        // match time is stored in seconds
        val diff = model.time * 1000 - calendar.timeInMillis
        // If the start time has already been reached, the countdown is skipped and the live title
        // is shown.
        if (diff <= 0) {
            onMatchStartedMode()
            return
        }
        calendar.timeInMillis = diff
        onMatchWaitMode()

        beforeMatchCountdown = object : CountDownTimer(diff, 1000) {
            override fun onTick(msTillFinish: Long) {
                val timeLeft = with(TimeUnit.MILLISECONDS) {
                    val days = toDays(msTillFinish)
                    // Under one day the card shows hours, minutes and seconds. For example,
                    // 3,725,000 ms gives 1 h, the remaining 125,000 ms gives 2 min, and the
                    // remaining 5,000 ms gives 5 s, printed as 01:02:05.
                    if (days < 1) {
                        var millis = msTillFinish
                        millis -= TimeUnit.DAYS.toMillis(days)
                        val hours = toHours(millis)
                        millis -= TimeUnit.HOURS.toMillis(hours)
                        val min = toMinutes(millis)
                        millis -= TimeUnit.MINUTES.toMillis(min)
                        val sec = toSeconds(millis)
                        arrayOf(hours, min, sec)
                    } else {
                        // One day or more shows only whole days, so 2.5 days left is rendered
                        // through the plural resource with 2.
                        arrayOf(days)
                    }
                }
                binding.txtMatchSubtitle.text = if (timeLeft.size == 1) {
                    binding.root.resources.getQuantityString(R.plurals.days_of, timeLeft[0].toInt(), timeLeft[0].toInt())
                } else {
                    String.format("%02d:%02d:%02d", timeLeft[0], timeLeft[1], timeLeft[2])
                }
            }

            override fun onFinish() {
                // Cleared before switching mode, so the field no longer refers to a finished
                // countdown.
                beforeMatchCountdown = null
                onMatchStartedMode()
            }
        }
        beforeMatchCountdown?.start()
    }

    private fun onMatchWaitMode() {
        binding.txtMatchTitle.setText(R.string.time_before_match)
        binding.txtMatchSubtitle.visible(true)
    }

    internal fun onMatchStartedMode() {
        binding.txtMatchTitle.setText(R.string.status_match_live)
        // Hides the subtitle; updateCard shows it again before binding an ended or cancelled
        // state.
        binding.txtMatchSubtitle.visible(false)
    }

    private fun onMatchEndedMode(model: MatchModel) {
        binding.txtMatchTitle.setText(R.string.status_match_ended)
        bindScore(model)
    }

    private fun onMatchCanceledMode() {
        binding.txtMatchTitle.visible(false)
        // A cancelled match hides the title and puts the label in the subtitle, made bold from its
        // current typeface.
        binding.txtMatchSubtitle.run {
            setText(R.string.status_match_cancelled)
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    private fun stopCountDown() {
        beforeMatchCountdown?.cancel()
        beforeMatchCountdown = null
    }

    private fun bindLiveTime(model: MatchModel) {
        // A missing status id stops all timers and blanks the title instead of showing a minute.
        with(model.status?.id) {
            if (this == null) {
                hideTime()
                return
            }
            val isFirstHalf = this == MatchStatusEnum.MATCH_FIRST_HALF
            val isSecondHalf = this == MatchStatusEnum.MATCH_SECOND_HALF
            val isHalfTime = this == MatchStatusEnum.MATCH_HALF_TIME
            val isInjuryTime = this == MatchStatusEnum.MATCH_INJURY_TIME
            // Half time is labelled as the first half; every other status, including injury time,
            // is labelled as the second half.
            val halfName = if (isFirstHalf || isHalfTime) R.string.first_half else R.string.second_half
            // Only running play gets a ticking minute; other statuses show a fixed minute plus the
            // extra minutes.
            when (isFirstHalf || isSecondHalf || isInjuryTime) {
                true -> this@ChatMatchCardHolder.startLiveTimer(model, halfName)
                else -> bindTime(model.minute + model.minuteExtra, halfName)
            }
        }
        bindScore(model)
    }

    private fun bindTime(minute: Int, halfName: Int) {
        with(binding.root.context) {
            val half = getString(halfName)
            binding.txtMatchTitle.text = getString(R.string.chat_live_match_time, half, minute)
        }
    }

    private fun bindScore(model: MatchModel) {
        // Each score argument is null when the team or its score is missing.
        binding.txtMatchSubtitle.text = binding.root.context.getString(
            R.string.chat_match_card_score,
            model.homeTeam?.score?.toString(),
            model.awayTeam?.score?.toString()
        )
    }

    private fun startLiveTimer(match: MatchModel, halfName: Int) {
        this@ChatMatchCardHolder.handler = Handler(Looper.getMainLooper())
        // Starts from the match minute and is changed only inside runnables posted to the main
        // looper.
        var timeInMinutes: Int = match.minute
        val milliseconds = 1000 * 60
        liveMatchTimerTask = object : CustomTask() {
            override fun run() {
                super.run()
                // The timer thread never touches views and posts the update to the main thread
                // instead. Once dispose nulls the handler, later ticks post nothing.
                this@ChatMatchCardHolder.handler?.post {
                    this@ChatMatchCardHolder.bindTime(timeInMinutes, halfName)
                    // After showing an end minute the timers stop; otherwise the next tick shows
                    // one minute more. With minute 44 and 2 extra, the title shows 44, 45, 46 and
                    // 47, then stops.
                    when (this@ChatMatchCardHolder.isDefaultEndTime(timeInMinutes, match.minuteExtra)) {
                        true -> this@ChatMatchCardHolder.dispose()
                        else -> timeInMinutes += 1
                    }
                }
            }
        }
        this@ChatMatchCardHolder.timer = Timer().apply {
            // The first run has no delay, then the task runs once every 60,000 ms.
            scheduleAtFixedRate(this@ChatMatchCardHolder.liveMatchTimerTask, 0, milliseconds.toLong())
        }
    }

    private fun hideTime() {
        dispose()
        // Blanks the title after all timers are cancelled, so no pending tick rewrites it.
        binding.txtMatchTitle.setText("")
    }

    fun dispose() {
        beforeMatchCountdown?.cancel()
        beforeMatchCountdown = null
        timer?.cancel()
        timer = null
        liveMatchTimerTask = null
        handler = null
    }

    /**
     * The end minutes are 45 plus extra, 90, or 90 plus extra; with 3 extra minutes that is 48, 90
     * or 93.
     */
    private fun isDefaultEndTime(minute: Int, infeed: Int) = minute == 45 + infeed || minute == 90 || minute == 90 + infeed
}
