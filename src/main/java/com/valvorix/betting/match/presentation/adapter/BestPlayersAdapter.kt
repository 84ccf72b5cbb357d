/*
 * Shows a mixed list for the best-players section, made of header rows, rows that pair a home
 * player with an away player, and scale rows. getItemViewType maps each item's class to a code
 * from 0 to 2, and onCreateViewHolder inflates the matching holder for that code. onBindViewHolder
 * fills a row only when both the holder type and the item type match. Any item that is neither a
 * header nor a player pair falls through to the scale holder.
 */
package com.valvorix.betting.match.presentation.adapter

import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemScaleBinding
import com.valvorix.betting.enums.PlayerStatisticEnum
import com.valvorix.betting.holders.BestPlayersHolder
import com.valvorix.betting.match.domain.model.BestPlayersHeaderModel
import com.valvorix.betting.match.domain.model.BestPlayersModel
import com.valvorix.betting.match.domain.model.BestPlayersScaleModel
import com.valvorix.betting.match.domain.model.ScaleModel
import com.valvorix.betting.match.presentation.adapter.holders.BestPlayersHeaderHolder
import com.valvorix.betting.match.presentation.adapter.holders.ScaleHolder
import com.valvorix.betting.ui.MinAndMaxLenghtFilter
import com.valvorix.betting.utils.loadCircleLogo

internal class BestPlayersAdapter(
    private val data: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    /**
     * Any object that is not a header or a player pair gets code 2 and so a ScaleHolder. These
     * codes must stay in step with the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is BestPlayersHeaderModel -> 0
        is BestPlayersModel -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BestPlayersHeaderHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_best_players_header, parent, false)
            )
            1 -> BestPlayersHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_best_players, parent, false)
            )
            else -> ScaleHolder(
                ItemScaleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val context = holder.itemView.context
        // item for header and type of header
        if (holder is BestPlayersHeaderHolder && item is BestPlayersHeaderModel) {
            // This when is used as an expression, so it must cover every PlayerStatisticEnum
            // entry. Adding an entry to the enum needs a matching title and icon branch here.
            val headResult: Pair<String, Drawable?> = when (item.title) {
                PlayerStatisticEnum.PLAYER_BOMBARDIER ->
                    Pair(
                        context.getString(R.string.best_shooter),
                        ContextCompat.getDrawable(context, R.drawable.ic_best_shooter)
                    )
                PlayerStatisticEnum.PLAYER_VIOLATION ->
                    Pair(
                        context.getString(R.string.best_violation),
                        ContextCompat.getDrawable(context, R.drawable.ic_best_violation)
                    )
                PlayerStatisticEnum.PLAYER_GOALKEEPER ->
                    Pair(
                        context.getString(R.string.best_goalkeeper),
                        ContextCompat.getDrawable(context, R.drawable.ic_best_goalkeeper)
                    )
            }
            holder.title.text = headResult.first
            // The icon goes in the top slot, above the title text. A null drawable leaves the row
            // with no icon.
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null, headResult.second, null, null)
        }

        if (holder is BestPlayersHolder && item is BestPlayersModel) {
            // Filters are set again on every bind because holders are recycled across rows. Both
            // number fields get a MinAndMaxLenghtFilter built with 2.
            holder.txtHomeNumberPlayer.filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(2))
            holder.txtAwayNumberPlayer.filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(2))
            holder.txtHomeFirstNamePlayer.text = item.homePlayer?.firstName
            holder.txtHomeLastNamePlayer.text = item.homePlayer?.lastName
            // A missing player, a null number or a zero number all give empty text. For example, 7
            // shows "7" and 0 shows "". The else branch clears any number left over from a
            // recycled row.
            if (item.homePlayer?.number != 0 && item.homePlayer?.number != null) {
                holder.txtHomeNumberPlayer.text = item.homePlayer?.number.toString()
            } else {
                holder.txtHomeNumberPlayer.text = ""
            }
            holder.txtAwayFirstNamePlayer.text = item.awayPlayer?.firstName
            if (item.awayPlayer?.number != 0 && item.awayPlayer?.number != null) {
                holder.txtAwayNumberPlayer.text = item.awayPlayer?.number.toString()
            } else {
                holder.txtAwayNumberPlayer.text = ""
            }
            holder.txtAwayLastNamePlayer.text = item.awayPlayer?.lastName
            // The avatar is null when that side's player is missing. The placeholder drawable
            // resource is passed along with it.
            holder.imgHomePlayer.loadCircleLogo(item.homePlayer?.avatar, R.drawable.ic_placeholder_player)
            holder.imgAwayPlayer.loadCircleLogo(item.awayPlayer?.avatar, R.drawable.ic_placeholder_player)
        }

        // ScaleHolder has separate bind overloads for ScaleModel and BestPlayersScaleModel. Any
        // other item routed to type 2 is created but never bound.
        if (holder is ScaleHolder) {
            if (item is ScaleModel) {
                holder.bind(item)
            }
            if (item is BestPlayersScaleModel) {
                holder.bind(item)
            }
        }
    }

    /**
     * Used by getItemViewType. onBindViewHolder reads data directly.
     */
    private fun getItem(position: Int) = data[position]
}
