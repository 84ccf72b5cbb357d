/*
 * Feeds a RecyclerView with a list of matches in which a null entry at the tail stands for a
 * loading row. setData replaces the whole list and addData appends a page. addLoader and
 * removeLoader put a null row at the end and take it off again, and hasLoader tracks whether one
 * is there. Null entries become progress rows and all other entries become match rows, which are
 * filled with text and with team logos loaded through the given Picasso instance.
 * getLastMatchTimestamp reads the time of the last real match and steps past the loader row when
 * one is present.
 */
package com.valvorix.betting.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemLoadingProgressBinding
import com.valvorix.betting.holders.LoaderHolder
import com.valvorix.betting.holders.MatchHolder
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.ui.CircleTransform
import com.valvorix.betting.utils.TimeUtils

class HistoryMatchListAdapter(private val picasso: Picasso,
                              private val mData: ArrayList<MatchModel?> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_PROGRESS = 1
    private var TYPE_MATCH = 0
    /**
     * Set by addLoader and cleared by removeLoader, so outside code can read it but not change it;
     * getLastMatchTimestamp relies on it to skip the trailing null.
     */
    var hasLoader = false
        private set

    override fun getItemCount() : Int {
        return mData.size
    }

    fun setData(newData : List<MatchModel>) {
        // Removes rows from the end so each index passed to notifyItemRemoved is valid when it is
        // sent; for example, 3 rows report 2, 1 and 0. A loader row is removed with the rest,
        // while hasLoader keeps its value.
        for (i in mData.size - 1 downTo 0) {
            mData.removeAt(i)
            notifyItemRemoved(i)
        }
        mData.addAll(newData)
        // The inserted range starts at 0 because the list was just emptied.
        notifyItemRangeInserted(0, newData.size)
    }

    fun addData(newData: List<MatchModel>) {
        // New rows go after the current tail, so a loader row still present would end up before
        // them.
        val startIndex = mData.size
        mData.addAll(newData)
        notifyItemRangeInserted(startIndex, newData.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MATCH) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.referee_item_match, parent, false)
            MatchHolder(view)
        } else {
            LoaderHolder(ItemLoadingProgressBinding.inflate(LayoutInflater.from(parent?.context), parent, false))
        }
    }

    /**
     * Only match rows are bound, because loader rows carry no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MatchHolder -> bindMatchHolder(holder, mData[position])
        }
    }

    // A null entry stands for the loading row
    override fun getItemViewType(position: Int): Int {
        return when (mData[position]) {
            null -> TYPE_PROGRESS
            else -> TYPE_MATCH
        }
    }

    private fun bindMatchHolder(holder: MatchHolder, matchModel: MatchModel?) {
        if (matchModel != null) {
            with(holder) {
                txtTime.text = TimeUtils.showDate(matchModel.time) + "  |  " + matchModel.status?.name
                txtTeamHome.text = if (matchModel.homeTeam != null && matchModel.homeTeam?.team != null) matchModel.homeTeam?.team?.name else null
                txtTeamAway.text = if (matchModel.awayTeam != null && matchModel.awayTeam?.team != null) matchModel.awayTeam?.team?.name else null
                // A null score goes through Kotlin's nullable toString and shows the text "null".
                txtScoreTeamHome.text = matchModel.homeTeam?.score.toString()
                txtScoreTeamAway.text = matchModel.awayTeam?.score.toString()
                // An empty logo string skips the image request and shows the placeholder. A null
                // logo is still passed to Picasso.
                if (matchModel.homeTeam?.team?.logo != "")
                    picasso
                            .load(matchModel.homeTeam?.team?.logo)
                            .transform(CircleTransform())
                            .placeholder(R.drawable.team_emblem)
                            .into(imgTeamHome)
                else {
                    picasso.cancelRequest(imgTeamHome)
                    imgTeamHome.setImageResource(R.drawable.team_emblem)
                }
                if (matchModel.awayTeam?.team?.logo != "")
                    picasso
                            .load(matchModel.awayTeam?.team?.logo)
                            .transform(CircleTransform())
                            .placeholder(R.drawable.team_emblem)
                            .into(imgTeamAway)
                else {
                    picasso.cancelRequest(imgTeamAway)
                    imgTeamAway.setImageResource(R.drawable.team_emblem)
                }
            }
        }
    }

    fun addLoader() {
        mData.add(null)
        // After the add, the new null sits at index size-1, which is the position reported.
        notifyItemInserted(mData.size - 1)
        hasLoader = true
    }

    fun removeLoader() {
        // Takes off the last entry whatever it is, and throws on an empty list; after removal
        // mData.size equals the old last index, which is the position reported.
        mData.removeAt(mData.size-1)
        notifyItemRemoved(mData.size)
        hasLoader = false
    }

    /**
     * With a loader, the last real match is at size-2; for example, 5 entries including the loader
     * read index 3. A null entry or time gives the string "null", and an empty list throws.
     */
    fun getLastMatchTimestamp() = if (hasLoader) mData[mData.size-2]?.time.toString() else mData[mData.size-1]?.time.toString()
}
