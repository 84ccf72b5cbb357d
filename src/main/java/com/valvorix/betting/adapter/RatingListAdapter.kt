/*
 * Feeds a RecyclerView with a rating table whose backing list mixes markers and models: index 0
 * holds a null header, index 1 holds the top block as a list of RatingModel, and later indices
 * hold single RatingModel rows, with null entries standing for placeholders. getItemViewType picks
 * a layout from the position, whether the entry is null, the showProgress flag and userRate, and
 * onBindViewHolder then fills the matching holder. Callers append rows with addItems or addItem,
 * which add the header first if it is absent. removeItems clears everything.
 */
package com.valvorix.betting.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.RatingCallback
import com.valvorix.betting.holders.RatingCardHolder
import com.valvorix.betting.holders.RatingHeaderHolder
import com.valvorix.betting.holders.RatingHolder
import com.valvorix.betting.holders.RatingPlaceHolder
import com.valvorix.betting.holders.RatingProgressHolder
import com.valvorix.betting.holders.RatingTopHolder
import com.valvorix.betting.holders.RatingTopProgressHolder
import com.valvorix.betting.model.RatingModel
import com.valvorix.betting.utils.loadCircleLogo

import org.jetbrains.anko.image

class RatingListAdapter(private val picasso: Picasso,
                        private val data: ArrayList<Any?> = arrayListOf(),
                        private val context: Context,
                        private val callback: RatingCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * As getItemViewType assigns them, TYPE_DATA marks the header row and TYPE_LOADING marks plain
     * rating rows and empty rows.
     */
    companion object {
        private const val TYPE_DATA = 0
        private const val TYPE_LOADING = 1
        private const val TYPE_TOP = 2
        private const val TYPE_CARD = 3
        private const val TYPE_PROGRESS = 4
        private const val TYPE_PROGRESS_TOP = 5
    }

    /**
     * True once the null header entry has been added; only removeItems sets it back to false.
     */
    private var showHeader = false
    /**
     * While true, null entries at positions 1 and beyond render as progress placeholders instead
     * of empty rows.
     */
    private var showProgress = false
    /**
     * Rank of the current user; a row whose RatingModel has this rank gets the card layout.
     */
    var userRate: Int? = null
    private var BETS_COUNT_MAX = 10000

    /**
     * The checks run in order, so placeholders are matched before the header test. Position 1 is
     * always the top block unless it is a progress placeholder, and any other row is a card when
     * its rank equals userRate, otherwise a plain row.
     */
    override fun getItemViewType(position: Int) =
            when {

                isProgressTopHolder(position) -> TYPE_PROGRESS_TOP

                isProgressHolder(position) -> TYPE_PROGRESS

                isHeader(position) -> TYPE_DATA

                isTopRating(position) -> TYPE_TOP

                isUserRating(position) -> TYPE_CARD

                else -> TYPE_LOADING

            }

    fun isShowProgress() = showProgress

    /**
     * Adds the header, then four nulls: index 1 becomes the top-block placeholder and indices 2 to
     * 4 become progress rows.
     */
    fun showProgress() {

        showHeader()

        showProgress = true
        data.add(null)
        data.add(null)
        data.add(null)
        data.add(null)
        // Starting from an empty list, data now has five entries, so the range covers positions 1
        // to 4; showHeader has already announced position 0.
        notifyItemRangeInserted(1, data.size - 1)
    }

    /**
     * The placeholders are not removed one by one; the whole list and every flag are cleared.
     */
    fun hideProgress() {

        removeItems()

    }

    /**
     * Header and progress holders take no callback; plain, top and card holders receive it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            TYPE_DATA -> RatingHeaderHolder(LayoutInflater.from(parent?.context).inflate(R.layout.rv_item_rating_header, parent, false))

            TYPE_LOADING -> RatingHolder(LayoutInflater.from(parent?.context).inflate(R.layout.rv_item_rating_loading, parent, false), callback)

            TYPE_TOP -> RatingTopHolder(LayoutInflater.from(parent?.context).inflate(R.layout.rv_item_rating_in_top, parent, false), callback)

            TYPE_CARD -> RatingCardHolder(LayoutInflater.from(parent?.context).inflate(R.layout.rv_item_rating_card, parent, false), callback)

            TYPE_PROGRESS -> RatingProgressHolder(LayoutInflater.from(parent?.context).inflate(R.layout.rv_item_rating_progress, parent, false))

            TYPE_PROGRESS_TOP -> RatingTopProgressHolder(LayoutInflater.from(parent?.context).inflate(R.layout.rv_item_rating_in_top_progress, parent, false))

            else -> RatingHolder(LayoutInflater.from(parent?.context).inflate(R.layout.rv_item_rating_loading, parent, false), callback)

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Header and top-progress holders only show their layout, so there is nothing to bind.
        if (holder is RatingHeaderHolder || holder is RatingTopProgressHolder) {

        } else if (holder is RatingProgressHolder) {

            // Placeholders below the top block are numbered position + 2, so positions 2, 3 and 4
            // show 4, 5 and 6.
            holder.txtRatingPlace.text = (position + 2).toString()

        } else {

            // Each branch tests both the holder class and the model type, so a top holder whose
            // entry is not a List keeps what it last showed.
            val model = data[position]

            if (holder is RatingTopHolder) {

                if (model is List<*>) {

                    bindCommonTopRatingHolder(holder, model)

                }

            }

            // A null entry on a plain row blanks every field, so a recycled view shows no earlier
            // user.
            if (holder is RatingHolder && model == null) {

                bindEmptyHolder(holder)

            }

            if (holder is RatingHolder && model is RatingModel) {

                bindRatingHolder(model, holder)

            }

            if (holder is RatingCardHolder && model is RatingModel) {

                bindRatingHolder(model, holder)

            }

        }

    }

    /**
     * Hides every slot and divider, then shows one slot for each RatingModel at its index, plus
     * the divider before it. For a list of two models, slots 0 and 1 and divider 0 become visible.
     * Entries that are not RatingModel leave their slot hidden.
     */
    private fun bindCommonTopRatingHolder(holder: RatingTopHolder, model: List<*>) {

        for (index in 0..holder.holders.lastIndex) {

            holder.holders[index].view.visibility = View.GONE

        }

        for (index in 0..holder.dividers.lastIndex) {

            holder.dividers[index].visibility = View.GONE

        }


        for (index in model.indices) {

            if (model[index] is RatingModel) {

                if (index >= 1) {

                    holder.dividers[index - 1].visibility = View.VISIBLE

                }

                holder.holders[index].view.visibility = View.VISIBLE

                bindRatingTopHolder(model[index] as RatingModel, holder.holders[index])

            }

        }

    }

    override fun getItemCount() = data.size

    /**
     * The range starts at the old size. For example, 5 entries plus 3 models notifies positions 5
     * to 7.
     */
    fun addItems(models: List<Any>) {

        if (!isShowHeader()) showHeader()

        data.addAll(models)
        notifyItemRangeInserted(data.size - models.size, models.size)

    }

    fun addItem(model: Any?) {

        if (!isShowHeader()) showHeader()

        data.add(model)
        notifyItemInserted(data.size - 1)

    }

    /**
     * The size is read before clear so the removal covers every old row. userRate is reset too, so
     * no row renders as a card afterwards.
     */
    fun removeItems() {

        val countData = data.size

        data.clear()

        notifyItemRangeRemoved(0, countData)

        showHeader = false
        showProgress = false
        userRate = null

    }

    /**
     * A null model leaves the holder unchanged; the card and top-slot binders below follow the
     * same rule.
     */
    private fun bindRatingHolder(model: RatingModel?, holder: RatingHolder) {

        if (model != null) {

            holder.txtRatingPlace.text = model.rank.toString()
            holder.txtCountBets.text = processBetsCount(model.betsCount)
            holder.txtRoi.text = model.roi.toString()
            holder.txtUsername.text = model.user?.name
            holder.imgAvatar.loadCircleLogo(model.user?.avatar, R.drawable.ic_placeholder_player)

        }

    }

    private fun bindEmptyHolder(holder: RatingHolder) {

        holder.txtRatingPlace.text = ""
        holder.txtCountBets.text = ""
        holder.txtRoi.text = ""
        holder.txtUsername.text = ""
        holder.imgAvatar.image = null

    }

    fun bindRatingHolder(model: RatingModel?, holder: RatingCardHolder) {

        if (model != null) {

            holder.txtRatingPlace.text = model.rank.toString()
            holder.txtCountBets.text = processBetsCount(model.betsCount)
            holder.txtRoi.text = model.roi.toString()
            holder.txtUsername.text = model.user?.name
            holder.imgAvatar.loadCircleLogo(model.user?.avatar, R.drawable.ic_placeholder_player)

        }

    }

    private fun bindRatingTopHolder(model: RatingModel?, holder: RatingPlaceHolder) {

        if (model != null) {

            holder.txtRatingPlace.text = model.rank.toString()
            holder.txtCountBets.text = processBetsCount(model.betsCount)
            holder.txtRoi.text = model.roi.toString()
            holder.txtUsername.text = model.user?.name
            holder.imgAvatar.loadCircleLogo(model.user?.avatar, R.drawable.ic_placeholder_player)

        }

    }

    /**
     * Counts below BETS_COUNT_MAX print as numbers, so 9999 shows "9999", while 10000 or more
     * shows the R.string.BETS_COUNT_MAX text.
     */
    private fun processBetsCount(betsCount: Int) =
            if (betsCount < BETS_COUNT_MAX) betsCount.toString() else context.getString(R.string.BETS_COUNT_MAX)

    private fun isHeader(position: Int) = position == 0 && data[position] == null

    /**
     * Positions 0 and 1 are excluded because they belong to the header and the top-block
     * placeholder.
     */
    private fun isProgressHolder(position: Int) = isShowProgress() && (data[position] == null) && (position != 0) && (position != 1)

    private fun isProgressTopHolder(position: Int) = (position == 1) && (data[position] == null) && isShowProgress()

    private fun isTopRating(position: Int) = position == 1

    private fun isUserRating(position: Int): Boolean {

        // The safe cast makes any entry that is not a RatingModel, such as the top-block list,
        // return false.
        if (data[position] != null && (data[position] as? RatingModel)?.rank == userRate) {

            return true

        } else return false

    }

    /**
     * The header is a null entry; it lands at index 0 only when data is empty at the time of the
     * call.
     */
    private fun showHeader() {
        showHeader = true
        data.add(null)
        notifyItemInserted(0)
    }

    private fun isShowHeader() = showHeader

    /**
     * Single rows are scanned first, then the top block at index 1, and a rank found there returns
     * 1. A null rank gives -1, and a rank found nowhere gives itemCount + 1; for example, with 20
     * rows the result is 21.
     */
    fun getPositionByRank(rate: Int?): Int {

        if (rate == null) return -1

        data.forEachIndexed { index, item ->

            if ((item as? RatingModel)?.rank == rate) {

                return index

            }

        }

        if (data.size > 1) {

            (data[1] as? List<*>)?.forEachIndexed { index, item ->

                if ((item as? RatingModel)?.rank == rate) {

                    return 1 // we know top block with index 1 and return it

                }

            }

        }

        return itemCount + 1

    }

    /**
     * Positions 0 and 1 return null because they hold the header and the top-block list.
     */
    fun getItem(position: Int) =
            if (position > 1) {

                data[position] as? RatingModel

            } else null

    /**
     * The position indexes into the top-block list at data index 1. The result is null if that
     * entry is not a list or the item is not a RatingModel.
     */
    fun getItemFromTop(position: Int) = (data[1] as? List<*>)?.get(position) as? RatingModel

    fun isDataNotEmpty() = data.isNotEmpty()
}
