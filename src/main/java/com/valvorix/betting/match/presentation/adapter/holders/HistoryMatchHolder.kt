/*
 * Binds one match into a list row and reports row clicks with the match id. The click listener is
 * attached once in init and reads the model field. bind replaces that field on every reuse of the
 * holder, so a click always refers to the last bound match. The title line depends on match state:
 * a live match gets a styled live header, and any other match gets a plain date and status line.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMatchListBinding
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.presentation.model.setColorSpan
import com.valvorix.betting.rb.presentation.model.setTypeFaceSpan
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.loadCircleLogo
import java.util.Locale

class HistoryMatchHolder(
    private val binding: ItemMatchListBinding,
    private val matchListener: (id: String) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be set by bind before the row can be clicked, because reading a lateinit field before
     * it is assigned throws.
     */
    private lateinit var model: MatchModel

    init {
        binding.root.setOnClickListener {
            // A match without an id ignores clicks.
            model.id?.let { id -> matchListener(id) }
        }
    }

    fun bind(model: MatchModel) {
        this.model = model

        if (model.state == MatchStateEnum.MATCH_LIVE) {
            bindLiveTitle(model, binding.txtTime)
        } else {
            bindDefaultTitle(model, binding.txtTime)
        }
        binding.txtTeamHome.text = model.homeTeam?.team?.name
        binding.txtTeamAway.text = model.awayTeam?.team?.name
        binding.txtScoreTeamHome.text = model.homeTeam?.score.toString()
        binding.txtScoreTeamAway.text = model.awayTeam?.score.toString()

        binding.imgTeamHome.loadCircleLogo(model.homeTeam?.team?.logo, R.drawable.ic_team_placeholder)
        binding.imgTeamAway.loadCircleLogo(model.awayTeam?.team?.logo, R.drawable.ic_team_placeholder)
    }

    private fun bindDefaultTitle(model: MatchModel, view: TextView) {
        // Formats the match time with TimeUtils and joins it to the status name with a vertical
        // bar.
        view.text =
            TimeUtils.showDate(model.time) + " | " + model.status?.name
    }

    private fun bindLiveTitle(model: MatchModel, view: TextView) {
        // Locale.ROOT keeps the uppercasing independent of the device language.
        val string = view.context.getString(R.string.live).uppercase(Locale.ROOT) + " " + view.context.getString(
            R.string.match_time,
            model.minute
        )
        // The colour span and the bold span both cover the whole live prefix and minute text. They
        // are set before anything else is appended.
        val builder = SpannableStringBuilder(string)
        setColorSpan(
            builder,
            view.context.getColorFromAttr(R.attr.clPrimary),
            0,
            string.length
        )
        builder.setTypeFaceSpan(
            ResourcesCompat.getFont(view.context, R.font.montserrat_bold_700) as Typeface,
            0,
            string.length
        )
        // Two spaces separate the styled prefix from the tournament name, which falls back to
        // empty text. The year of the match time follows after one more space.
        view.text =
            builder.append(" ").append(" ").append(model.tournament?.name ?: "").append(" ")
                .append(TimeUtils.getYear(model.time))
    }
}
