/*
 * Shows one match as a tappable card, built from a MatchModel carried in the fragment arguments.
 * newInstance stores the model under the "match" key, and matchModel reads it back lazily.
 * onCreateView fills a MatchHolder over the inflated layout with team names, scores, date and
 * status, and logos with a placeholder. A tap opens MatchActivity and logs a click event.
 * getScreenAnalytics reports the same model's id under the "stats" label.
 */
package com.valvorix.betting.match.presentation.screen.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseFragment
import com.valvorix.betting.holders.MatchHolder
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.TimeUtils

class MatchItemFragment : BaseFragment(R.layout.item_match_list_detailed) {

    companion object {
        fun newInstance(model: MatchModel) = MatchItemFragment().apply {
            // This key must match the one read by matchModel and the extra key used when opening
            // MatchActivity.
            arguments = Bundle().apply { putParcelable("match", model) }
        }
    }

    /**
     * Read on first access, after newInstance has set the arguments. It is null when there are no
     * arguments or no "match" entry; then nothing is bound and the analytics id is empty.
     */
    private val matchModel by lazy { arguments?.getParcelable<MatchModel>("match") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the base returns no view, binding is skipped and null is returned as is.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let { rootView ->
            val holder = MatchHolder(rootView)
            matchModel?.let { model ->
                holder.txtTeamHome.text = model.homeTeam?.team?.name
                holder.txtTeamAway.text = model.awayTeam?.team?.name
                holder.txtScoreTeamHome.text = "${model.homeTeam?.score}"
                holder.txtScoreTeamAway.text = "${model.awayTeam?.score}"
                holder.txtTime.text =
                    getString(
                        R.string.match_status_and_league,
                        TimeUtils.showDate(model.time),
                        model.status?.name
                    )
                holder.imgTeamHome.loadCircleLogo(model.homeTeam?.team?.logo, R.drawable.ic_team_placeholder)
                holder.imgTeamAway.loadCircleLogo(model.awayTeam?.team?.logo, R.drawable.ic_team_placeholder)

                holder.llContainer.setOnClickListener {
                    // The intent carries the model under the "match" extra. The analytics event
                    // then sends the model id, or an empty string when the id is null.
                    matchModel?.let { match ->
                        startActivity(requireActivity().createIntent(MatchActivity::class.java,
                            "match" to match))

                        analytics.event(
                            Event.INFO_STAT.applyWithThreeParams(
                                "last_matches",
                                "click_match",
                                model.id ?: ""
                            ),
                            screenAnalytics
                        )
                    }
                }
            }
        }
        return view
    }

    /**
     * Falls back to an empty id when no model was passed in.
     */
    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.MATCH.applyWithBiParams(matchModel?.id ?: "", "stats")
}
