/*
 * Builds a mixed list of rows comparing two sides' players: section headers with a title and top
 * icon, rows pairing a home and an away player, and scale rows showing two values with a
 * proportional SeekBar. getItemViewType picks the row kind from each item's runtime class.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder checks both the holder and the
 * model type before filling views. Scale rows pass their values to handlingSeekBar, which shares
 * one cached thumb drawable across every bar it sets up.
 */
package com.valvorix.betting.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.enums.PlayerStatisticEnum
import com.valvorix.betting.holders.BestPlayersHeaderHolder
import com.valvorix.betting.holders.BestPlayersHolder
import com.valvorix.betting.holders.ScaleHolder
import com.valvorix.betting.model.BestPlayersHeaderModel
import com.valvorix.betting.model.BestPlayersModel
import com.valvorix.betting.model.BestPlayersScaleModel
import com.valvorix.betting.model.ScaleModel
import com.valvorix.betting.ui.CircleTransform
import com.valvorix.betting.ui.MinAndMaxLenghtFilter

class BestPlayersAdapter(private val data: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_HEADER = 0
    private val TYPE_PLAYERS = 1
    private val TYPE_DEFAULT = 2

    /**
     * Constant state of the first SeekBar thumb that handlingSeekBar sees; it is used to give a
     * thumb back to recycled bars that had theirs removed.
     */
    private var defaultThumb: Drawable.ConstantState? = null

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Header and player models get their own types; any other item, including ScaleModel and
     * BestPlayersScaleModel, falls to TYPE_DEFAULT and is shown with ScaleHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is BestPlayersHeaderModel -> TYPE_HEADER
            getItem(position) is BestPlayersModel -> TYPE_PLAYERS
            else -> TYPE_DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_best_players_header, parent, false)
                BestPlayersHeaderHolder(view)
            }
            TYPE_PLAYERS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_best_players, parent, false)
                BestPlayersHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scale, parent, false)
                ScaleHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model: Any = data[position]
        val context: Context = holder.itemView.context

        if (holder is BestPlayersHeaderHolder && model is BestPlayersHeaderModel) {
            // title and icon are vals assigned only inside the when below, so it must cover every
            // PlayerStatisticEnum value for this to compile; a new enum value needs its own branch
            // there.
            val title: String
            val icon: Drawable?

            when (model.title) {
                PlayerStatisticEnum.PLAYER_BOMBARDIER -> {
                    title = context.getString(R.string.best_shooter)
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_best_shooter)
                }
                PlayerStatisticEnum.PLAYER_VIOLATION -> {
                    title = context.getString(R.string.best_violation)
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_best_violation)
                }
                PlayerStatisticEnum.PLAYER_GOALKEEPER -> {
                    title = context.getString(R.string.best_goalkeeper)
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_best_goalkeeper)
                }
            }

            holder.title.text = title
            // The second slot is the top one, so the icon sits above the title text.
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        }

        if (holder is BestPlayersHolder && model is BestPlayersModel) {
            val picasso = Picasso.get()

            holder.txtHomeNumberPlayer.filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(2))
            holder.txtAwayNumberPlayer.filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(2))

            holder.txtHomeFirstNamePlayer.text = model.homePlayer?.firstName
            holder.txtHomeLastNamePlayer.text = model.homePlayer?.lastName
            // Cleared before the check because holders are recycled; a number of 0 leaves the
            // field blank, e.g. 7 shows "7" while 0 shows nothing.
            holder.txtHomeNumberPlayer.text = ""
            if (model.homePlayer?.number != 0) {
                holder.txtHomeNumberPlayer.text = model.homePlayer?.number.toString()
            }
            holder.txtAwayFirstNamePlayer.text = model.awayPlayer?.firstName
            holder.txtAwayNumberPlayer.text = ""
            if (model.awayPlayer?.number != 0) {
                holder.txtAwayNumberPlayer.text = model.awayPlayer?.number.toString()
            }
            holder.txtAwayLastNamePlayer.text = model.awayPlayer?.lastName

            // An empty avatar string is turned into null, since Picasso rejects an empty path but
            // treats null as no request and shows the placeholder.
            picasso
                    .load(
                            model.homePlayer?.avatar
                                    ?.takeIf { it.isNotEmpty() }
                    )
                    .transform(CircleTransform())
                    .placeholder(R.drawable.ic_error_player)
                    .into(holder.imgHomePlayer)
            picasso
                    .load(
                            model.awayPlayer?.avatar
                                    ?.takeIf { it.isNotEmpty() }
                    )
                    .transform(CircleTransform())
                    .placeholder(R.drawable.ic_error_player)
                    .into(holder.imgAwayPlayer)
        }

        if (holder is ScaleHolder) {
            if (model is ScaleModel) {
                holder.txtHomeValue.text = model.home.toString()
                holder.txtAwayValue.text = model.away.toString()
                holder.txtDescription.text = model.description

                val home = model.home
                val away = model.away

                // The bar is only set up when both values are present.
                if (home != null && away != null) {
                    handlingSeekBar(holder.sbPercent, home, away)
                }
            }

            if (model is BestPlayersScaleModel) {
                holder.txtHomeValue.text = model.home?.format(2)

                holder.txtAwayValue.text = model.away?.format(2)

                holder.txtDescription.text = model.description

                val home = model.home
                val away = model.away

                if (home != null && away != null) {
                    // Floats are scaled by 100 and truncated to ints for the SeekBar, e.g. 1.25
                    // and 0.5 become 125 and 50, giving max 175 and progress 125.
                    handlingSeekBar(holder.sbPercent, (home * 100).toInt(), (away * 100).toInt())
                }
            }
        }
    }

    /**
     * Shows home's share of home + away as SeekBar progress. The bar is re-enabled and its thumb
     * restored on each call, because a recycled bar may still be disabled or thumbless from an
     * earlier row.
     */
    private fun handlingSeekBar(seekBar: SeekBar, home: Int, away: Int) {
        defaultThumb = defaultThumb ?: seekBar.thumb?.constantState
        if (seekBar.thumb == null) {
            seekBar.thumb = defaultThumb?.newDrawable()
        }
        seekBar.isEnabled = true
        when {
            // With nothing on either side the bar is centred at 1 of 2 and disabled so it cannot
            // be dragged.
            home <= 0 && away <= 0 -> {
                seekBar.max = 2
                seekBar.progress = 1
                seekBar.isEnabled = false
            }
            else -> {
                // E.g. home 3 and away 1 give max 4 and progress 3, filling three quarters of the
                // bar.
                seekBar.max = home + away
                seekBar.progress = home

                // When one side is 0 the bar is full or empty, and the thumb is removed so no knob
                // sits at the edge.
                if (home == 0 || away == 0) {
                    seekBar.thumb = null
                }
            }
        }
    }

    /**
     * Formats with the default locale, which may use a comma as the decimal mark; the replace
     * turns "1,25" into "1.25".
     */
    private fun Float.format(digits: Int): String {
        return "%.${digits}f".format(this).replace(",", ".")
    }

    private fun getItem(position: Int): Any {
        return data[position]
    }
}
