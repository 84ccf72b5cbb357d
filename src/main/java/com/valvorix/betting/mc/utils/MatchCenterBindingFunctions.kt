/*
 * Extension and top-level functions that fill match-card views from plain values and models. They
 * cover a tournament header with an optional coloured live count, an arrow rotation, statistic and
 * form cells that swap with a placeholder view, number grouping, and setup of the bets list. The
 * two setMatchCardItems overloads choose between real odds, placeholder items or no change on a
 * MatchCardBetsAdapter. initMatchCardRecyclerView attaches that adapter together with a spacing
 * decoration and an idle-scroll callback. The functions keep no shared state and write only to the
 * views or adapter passed in.
 */
package com.valvorix.betting.mc.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.enums.TeamFormResultEnum
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.match.domain.model.TeamStatAdvantageModel
import com.valvorix.betting.mc.adapter.MatchCardBetsAdapter
import com.valvorix.betting.mc.item.MatchFavoriteItem
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.ui.CircleFormView
import com.valvorix.betting.ui.decoration.MatchCardBetsItemDecoration
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.textColorResource
import com.valvorix.betting.utils.visible

fun TextView.bindTournamentName(liveCount: Int, totalCount: Int, name: String) {
    val txtTournament = this
    val context = txtTournament.context
    // Any non-zero count, negative included, takes the spanned branch.
    if (liveCount != 0) {
        // With name "Premier" (7 characters) the span starts at index 9, two characters past the
        // name; the end is the last "/", so the formatted header has to contain one after the
        // count.
        val sb = SpannableString(
            context.getString(
                R.string.match_card_header_with_live,
                name,
                liveCount,
                totalCount
            )
        )
        val green = getColorFromRes(
            context,
            R.color.clSuccessMain
        )
        // Colours the live count that sits between the name and the last "/"
        sb.setSpan(
            ForegroundColorSpan(green),
            name.length + 2,
            sb.lastIndexOf("/"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        txtTournament.text = sb
    } else {
        // Without live matches the text is plain, with no span.
        txtTournament.text = context.getString(
            R.string.match_card_header_without_live,
            name,
            totalCount
        )
    }
}

/**
 * Turns the arrow by a half turn when rotated, for example when a section is expanded.
 */
fun ImageView.bindArrow(rotated: Boolean) {
    rotation = if (rotated) 180F else 0F
}

fun TextView.setStatisticText(
    vPlaceHolder: View,
    statModel: TeamStatAdvantageModel,
    showPercent: Boolean = false
) {
    // A null statValue counts as missing data, not as zero.
    val showTeamStat = statModel.statValue != null
    // INVISIBLE rather than GONE keeps the cell's space, so the placeholder can take its place
    // without the layout shifting.
    visibility = if (showTeamStat) View.VISIBLE else View.INVISIBLE
    vPlaceHolder.visibility = if (showTeamStat) View.INVISIBLE else View.VISIBLE
    if (showTeamStat) {
        // Percent mode formats the value through a string resource; otherwise it shows the raw
        // value.
        text = if (showPercent) context.getString(
            R.string.match_card_percent,
            statModel.statValue
        ) else statModel.statValue.toString()
        // Advantage decides the colour: clTextDark if true, clSecondaryMain if false.
        textColorResource(getTextColorResource(statModel.isAdvantage))
    }
}

fun CircleFormView.setFormStatisticText(
    vPlaceHolder: View,
    lastFiveResults: List<TeamFormResultEnum>
) {
    // An empty list shows the placeholder and leaves the form view's items untouched.
    val showTeamStat = !lastFiveResults.isEmpty()
    visibility = if (showTeamStat) View.VISIBLE else View.INVISIBLE
    vPlaceHolder.visibility = if (showTeamStat) View.INVISIBLE else View.VISIBLE
    if (showTeamStat) {
        setItems(lastFiveResults)
    }
}

fun Int.addSpacesToThousands(): String {
    // The grouping separator comes from the default locale, so 1234567 becomes "1,234,567" under a
    // US locale and may use a space elsewhere.
    return String.format("%,d", this)
}

fun MatchCardBetsAdapter.setMatchCardItems(
    model: MatchStatModel
) {
    // Odds win over hadBets; if there are no odds and no bets, neither branch runs and the adapter
    // is not touched here.
    when {
        model.oddsList.isNotEmpty() -> setItems(
            MatchFavoriteItem(
                model.sportsId,
                model.isFavorite
            ), model.oddsList
        )
        model.hadBets -> setPlaceholderItems(
            MatchFavoriteItem(
                model.sportsId,
                model.isFavorite
            )
        )
    }
}

fun MatchCardBetsAdapter.setMatchCardItems(
    oddsList: List<NewOddsModel>,
    isFutureMatch: Boolean
) {
    when {
        // Passes null where the other overload passes a favourite header, so these items have no
        // header.
        oddsList.isNotEmpty() -> setItems(null, oddsList)
        // Placeholders are shown only for future matches that have no odds yet.
        isFutureMatch -> setPlaceholderItems()
    }
}

/**
 * Each call adds another decoration and another scroll listener, so it should run only once per
 * RecyclerView.
 */
fun RecyclerView.initMatchCardRecyclerView(
    adapter: MatchCardBetsAdapter,
    betsScrollClickListener: () -> Unit,
    largeTop: Boolean = true
) {
    this.adapter = adapter
    val largeMargin = dip(14)
    val smallMargin = dip(2)
    val innerMargin = smallMargin
    // largeTop chooses dip(14) or dip(2) for the top value given to the decoration.
    val top = if (largeTop) largeMargin else smallMargin
    this.addItemDecoration(
        MatchCardBetsItemDecoration(
            innerMargin,
            largeMargin,
            largeMargin,
            top
        )
    )
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Fires each time scrolling settles to idle, after a drag or a fling ends.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                betsScrollClickListener.invoke()
            }
        }
    })
}

fun bindOvertimeWinType(
    showBullet: Boolean,
    showOvertimeTxt: Boolean,
    txtOvertimeWinType: TextView,
    overTimeText: String,
    bulletText: String
) {
    val showWinType = showBullet || showOvertimeTxt
    // When both flags are true, the bullet text wins over the overtime text.
    val text = when {
        showBullet -> bulletText
        showOvertimeTxt -> overTimeText
        else -> ""
    }
    txtOvertimeWinType.text = text
    // With neither flag set, the text is cleared and visibility follows showWinType, which is
    // false.
    txtOvertimeWinType.visible(showWinType)
}

private fun getTextColorResource(isAdvantage: Boolean) =
    if (isAdvantage) R.color.clTextDark else R.color.clSecondaryMain
