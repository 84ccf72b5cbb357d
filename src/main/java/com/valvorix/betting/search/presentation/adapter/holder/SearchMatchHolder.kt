/*
 * Renders one match row of the search results and forwards its two taps. bind stores the model and
 * fills the views in order: first a default time and status line, then a per-state pass over
 * visibility and the time text, then penalties, the favourite star, the three rate texts and the
 * teams. The click listeners are set once in init and read whichever model the last bind stored,
 * so bind has to run before the row can be tapped. The favourite tap flips the stored model's flag
 * as well as the view, so the star stays right if the same model object is bound again.
 */
package com.valvorix.betting.search.presentation.adapter.holder

import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMatchNewBinding
import com.valvorix.betting.enums.MatchState
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.search.domain.model.SearchMatchModel
import com.valvorix.betting.ui.MinAndMaxLenghtFilter
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getRateTitle
import com.valvorix.betting.utils.getTitleRes
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.visible

/**
 * The open-match callback gets the whole model; the favourites callback gets the match id, the
 * MATCH type and the new flag.
 */
class SearchMatchHolder(
    private val binding: ItemMatchNewBinding,
    private val openMatchClickListener: (SearchMatchModel) -> Unit,
    private val favoritesClickListener: (String, UserFavoriteType, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reassigned by every bind and read by both click listeners, which are created once per holder
     * and reused as the row is recycled.
     */
    private lateinit var model: SearchMatchModel

    init {
        binding.viClickArea.setOnClickListener {
            openMatchClickListener(model)
        }
        binding.imgSubscribe.setOnClickListener {
            val isSelected = !model.viewerHasInFavorites
            binding.imgSubscribe.isActivated = isSelected
            model.viewerHasInFavorites = isSelected
            // The view and the model change before the callback runs, so the star shows the new
            // state whatever the callback does.
            favoritesClickListener(model.id, UserFavoriteType.MATCH, isSelected)
        }
    }

    fun bind(model: SearchMatchModel) {
        this.model = model
        binding.apply {
            val ctx = root.context
            val res = root.resources

            // Default line of formatted start time and state title; the NOT_STARTED branch with
            // bets and the LIVE branch replace it below.
            txtTime.text = ctx.getString(
                R.string.match_start_time_and_status,
                TimeUtils.showDate(model.startTime.toLong()),
                ctx.getString(getTitleRes(model.state))
            )

            when (model.state) {
                MatchState.NOT_STARTED -> {
                    txtLive.visible(false)
                    imgSubscribe.visible(true)
                    llBets.visible(!model.odds.isNullOrEmpty())
                    txtScoreTeamFirst.visible(false)
                    txtScoreTeamSecond.visible(false)

                    // With bets, minute picks the wording: minute 0 uses the not-started plural
                    // with the start date, and any other minute reuses the live plural. The plural
                    // form follows betsCount, so a count of 1 and a count of 5 can get different
                    // forms.
                    if (model.betsCount != 0) {
                        txtTime.text =
                            if (model.minute == 0) res.getQuantityString(
                                R.plurals.count_of_bets_not_started,
                                model.betsCount,
                                TimeUtils.showDate(model.startTime.toLong()),
                                model.betsCount
                            )
                            else res.getQuantityString(
                                R.plurals.count_of_bets_live,
                                model.betsCount,
                                model.minute,
                                model.betsCount
                            )
                    }
                }

                MatchState.POSTPONED, MatchState.CANCELED -> {
                    txtLive.visible(false)
                    imgSubscribe.visible(false)
                    llBets.visible(false)
                    txtScoreTeamFirst.visible(false)
                    txtScoreTeamSecond.visible(false)
                }

                MatchState.LIVE -> {
                    txtLive.visible(true)
                    imgSubscribe.visible(true)
                    llBets.visible(!model.odds.isNullOrEmpty())
                    txtScoreTeamFirst.visible(true)
                    txtScoreTeamSecond.visible(true)

                    // With no bets the mock string takes the minute and the state title; otherwise
                    // the live plural takes the minute and the count. Both are wrapped in a
                    // SpannableString so the minute can be coloured.
                    val text = if (model.betsCount == 0) {
                        val mockTime = model.minute
                        val mockState = ctx.getString(getTitleRes(model.state))
                        SpannableString(ctx.getString(R.string.count_of_bets_live_mock, mockTime, mockState))
                    } else {
                        SpannableString(
                            res.getQuantityString(
                                R.plurals.count_of_bets_live,
                                model.betsCount,
                                model.minute,
                                model.betsCount
                            )
                        )
                    }

                    // Highlight the leading minute mark (digits plus one following character)
                    val minuteLength = model.minute.toString().length + 1
                    val primaryColor = getColorFromRes(ctx, R.color.clPrimaryMain)
                    // At minute 45 minuteLength is 3, so characters 0 to 2 take the primary
                    // colour.
                    text.setSpan(
                        ForegroundColorSpan(primaryColor),
                        0,
                        minuteLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    txtTime.text = text
                }

                MatchState.FINISHED -> {
                    txtLive.visible(false)
                    imgSubscribe.visible(false)
                    llBets.visible(false)
                    txtScoreTeamFirst.visible(true)
                    txtScoreTeamSecond.visible(true)
                }

                else -> Unit
            }

            // Penalty markers and the star are set after the branch, so they follow the model in
            // every state.
            txtPenaltyFirst.visible(model.homeTeam.penaltyWin)
            txtPenaltySecond.visible(model.awayTeam.penaltyWin)
            imgSubscribe.isActivated = model.viewerHasInFavorites

            // Assigning filters replaces the view's earlier array, so each bind leaves exactly one
            // filter per rate view.
            txtRateTeamFirst.filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(5))
            txtRateDraw.filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(5))
            txtRateTeamSecond.filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(5))

            // Odds are matched by type string. Any other type is ignored, and null odds leave the
            // three rate texts as they were.
            model.odds?.forEach { item ->
                when (item.type) {
                    "home_team_win" -> txtRateTeamFirst.text = getRateTitle(item.rate, model.coeffWriteType)
                    "draw" -> txtRateDraw.text = getRateTitle(item.rate, model.coeffWriteType)
                    "away_team_win" -> txtRateTeamSecond.text = getRateTitle(item.rate, model.coeffWriteType)
                }
            }

            txtTeamFirst.text = model.homeTeam.team.name
            txtTeamSecond.text = model.awayTeam.team.name
            // Scores are written in every state, even when the branch above has hidden the score
            // views.
            txtScoreTeamFirst.text = model.homeTeam.score.toString()
            txtScoreTeamSecond.text = model.awayTeam.score.toString()
            // Both logos fall back to the team placeholder drawable.
            imgTeamFirst.loadCircleLogo(model.homeTeam.team.logo, R.drawable.ic_team_placeholder)
            imgTeamSecond.loadCircleLogo(model.awayTeam.team.logo, R.drawable.ic_team_placeholder)
        }
    }
}
