/*
 * Counts down to a match start, ticking every second, and shows the remaining time on
 * MatchActivity's match card. On the first tick that finds them hidden, onTick fades in the info
 * and countdown labels. It then writes hh:mm:ss when under a day remains, or a plural day count
 * otherwise. onFinish switches the activity's shared state to MATCH_LIVE, asks its presenter for
 * the match and calls onWaitingLive. Both callbacks read viewBinding, state, presenter and matchId
 * from the activity, and both do nothing while it is below STARTED.
 */
package com.valvorix.betting.match.presentation.screen.main

import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import com.valvorix.betting.R
import com.valvorix.betting.enums.MatchStateEnum
import java.util.concurrent.TimeUnit

/**
 * diff is the total countdown length in milliseconds; ticks come every 1000 ms.
 */
class MatchActivityOnWaitingTimer(private val diff: Long, val matchActivity: MatchActivity) :
    CountDownTimer(diff, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Ticks that arrive while the activity is stopped are dropped and not replayed. The next
        // visible tick recomputes everything from millisUntilFinished.
        if (!matchActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        with(matchActivity.viewBinding.incMatchCard) {

            // The visibility check makes each fade-in run once rather than on every tick.
            if (txtInfo.visibility != View.VISIBLE) {
                txtInfo.startAnimation(
                    AnimationUtils.loadAnimation(
                        matchActivity,
                        R.anim.score_fade_in
                    )
                )
                txtInfo.visibility = View.VISIBLE
            }

            if (txtCountdown.visibility != View.VISIBLE) {
                txtCountdown.startAnimation(
                    AnimationUtils.loadAnimation(
                        matchActivity,
                        R.anim.score_fade_in
                    )
                )
                txtCountdown.visibility = View.VISIBLE
            }

            // toDays truncates, so 2.5 days left gives 2, and anything under 24 hours gives 0.
            val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)

            // Under a day left: show hh:mm:ss, otherwise the number of days
            if (days < 1) {
                // This subtracts whole days. In this branch days is 0, so millis equals
                // millisUntilFinished.
                val millis =
                    millisUntilFinished - TimeUnit.DAYS.toMillis(
                        TimeUnit.MILLISECONDS.toDays(
                            millisUntilFinished
                        )
                    )
                // For example, 3,725,000 ms gives hours 1, then minutes 2 from the remaining
                // 125,000 ms, then seconds 5, shown as "01:02:05".
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes =
                    TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours))
                val seconds = TimeUnit.MILLISECONDS.toSeconds(
                    millis - TimeUnit.HOURS.toMillis(hours) -
                            TimeUnit.MINUTES.toMillis(minutes)
                )
                matchActivity.viewBinding.incMatchCard.txtCountdown.text = String.format(
                    "%02d:%02d:%02d", hours, minutes, seconds
                )
            } else {
                // The day count picks both the plural form and the number shown.
                matchActivity.viewBinding.incMatchCard.txtCountdown.text =
                    matchActivity.resources.getQuantityString(
                        R.plurals.days_of, days.toInt(), days.toInt()
                    )
            }
        }
    }

    override fun onFinish() {
        if (!matchActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // Checking the state first means a finish reached when the activity is already live does
        // not trigger another load. The state is set before the presenter call.
        if (matchActivity.state != MatchStateEnum.MATCH_LIVE) {
            matchActivity.state = MatchStateEnum.MATCH_LIVE
            matchActivity.presenter.getMatchByTimer(matchActivity.matchId)
            matchActivity.onWaitingLive()
        }
    }
}
