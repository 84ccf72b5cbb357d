/*
 * Shows tournaments and their matches as one flat RecyclerView list, where each expanded
 * TournamentModel row is followed in the list by its sub items. Groups open and close by splicing
 * sub items into or out of the backing data, so the current list only holds rows that are visible.
 * Two kinds of placeholder row can be inserted and removed around loads: ProgressTournamentItem
 * and ProgressMatchItem. A live group is kept at the head of the list, identified by the
 * header_live_matches string. A tournament that has no sub items asks the fragment view for its
 * matches, then gets them back through onMatchListForTournament.
 */
package com.valvorix.betting.adapter

import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.adapter.item.ProgressMatchItem
import com.valvorix.betting.adapter.item.ProgressTournamentItem
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.TournamentModel
import com.valvorix.betting.ui.CircleTransform
import com.valvorix.betting.ui.MinAndMaxLenghtFilter
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.view.GlobalMatchListView
import com.valvorix.betting.view.MatchListView

/**
 * The list given here is also handed to the base adapter as its data, so changing it and then
 * calling the notify methods updates the rows on screen; fragmentView may be null, and then
 * tapping an empty tournament only shows placeholders.
 */
@Suppress("NAME_SHADOWING")
class MatchListAdapter(
    private val picasso: Picasso,
    val fragmentView: GlobalMatchListView? = null,
    val list: ArrayList<MultiItemEntity> = arrayListOf()
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * Set by showProgress and cleared only by removeAll.
     */
    private var isProgress = false
    /**
     * Set by showShortProgress and cleared by removeAll or removeShortProgress.
     */
    private var isShortProgress = false

    /**
     * These view-type keys are registered with layouts in init and matched against
     * holder.itemViewType in convert.
     */
    companion object {
        val TYPE_TOURNAMENT = 0
        val TYPE_MATCH = 1
        val TYPE_PROGRESS_TOURNAMENT = 3
        val TYPE_PROGRESS_MATCH = 4
    }

    init {
        addItemType(TYPE_TOURNAMENT, R.layout.adapter_tournament)
        addItemType(TYPE_MATCH, R.layout.adapter_match)
        addItemType(TYPE_PROGRESS_TOURNAMENT, R.layout.adapter_progress_tournament)
        addItemType(TYPE_PROGRESS_MATCH, R.layout.adapter_progress_match)
    }

    /**
     * The size is read before clear so that the removal notice covers every row that was there.
     */
    fun removeAll() {
        val size = list.size
        list.clear()
        notifyItemRangeRemoved(0, size)
        isProgress = false
        isShortProgress = false
    }

    /**
     * Appends two placeholder groups of one tournament row and two match rows each, six rows in
     * all, after any existing rows.
     */
    fun showProgress() {
        val size = list.size
        list.add(ProgressTournamentItem())
        list.add(ProgressMatchItem())
        list.add(ProgressMatchItem())
        list.add(ProgressTournamentItem())
        list.add(ProgressMatchItem())
        list.add(ProgressMatchItem())
        // The start index is the old size, so only the appended rows are announced.
        notifyItemRangeInserted(size, list.size - size)
        isProgress = true
    }

    fun showShortProgress() {
        val size = list.size
        list.add(ProgressTournamentItem())
        list.add(ProgressMatchItem())
        notifyItemRangeInserted(size, list.size - size)
        isShortProgress = true
    }

    /**
     * Removes every placeholder row, including those added by showProgress, yet resets only the
     * short flag.
     */
    fun removeShortProgress() {
        // Walking from the end means a removal never shifts the indices still to be visited.
        for (i in list.size - 1 downTo 0) {
            if (list[i] is ProgressTournamentItem || list[i] is ProgressMatchItem) {
                val pos = getItemPosition(list[i])
                list.removeAt(pos)
                notifyItemRemoved(pos)
            }
        }
        isShortProgress = false
    }

    /**
     * Two match placeholders sit directly under the tournament at position.
     */
    fun toggleMatchesForTournamentLoadingProgress(position: Int, enable: Boolean) {
        if (enable) {
            list.add(position + 1, ProgressMatchItem())
            list.add(position + 2, ProgressMatchItem())
            notifyItemRangeInserted(position + 1, 2)
        } else {
            // The higher index is removed first so that position + 1 still points at the second
            // placeholder afterwards.
            list.removeAt(position + 2)
            list.removeAt(position + 1)
            notifyItemRangeRemoved(position + 1, 2)
        }
    }

    fun isShowProgress() = isProgress

    fun isShowShortProgress() = isShortProgress

    /**
     * The new rows go at the end, so the inserted range starts at the new size minus their count.
     */
    override fun addData(newData: Collection<MultiItemEntity>) {
        list.addAll(newData)
        notifyItemRangeInserted(list.size - newData.size, newData.size)
    }

    /**
     * Wraps the given live matches in a new header group at row 0 and then opens it so they become
     * visible rows.
     */
    fun addDataToHead(newData: List<MatchModel>) {
        val tournament = TournamentModel(name = mContext.getString(R.string.header_live_matches))
        tournament.subItems = newData
        list.add(0, tournament)
        notifyItemInserted(0)
        if (!tournament.isExpanded)
            expand(0)
    }

    fun addItemToHead(item: MatchModel) {
        val tournament: TournamentModel
        // Row 0 counts as the live group only if it is a TournamentModel named with the
        // header_live_matches string; otherwise a new group holding just this item is put in
        // front.
        if ((list[0] as? TournamentModel)?.name != mContext.getString(R.string.header_live_matches)) {
            tournament = TournamentModel(name = mContext.getString(R.string.header_live_matches))
            tournament.subItems = arrayListOf(item)
            list.add(0, tournament)
            notifyItemInserted(0)
        } else {
            tournament = list[0] as TournamentModel
            tournament.addSubItem(item)
            // A group that is already expanded needs its new row inserted by hand, since expand
            // only splices in sub items while the group is collapsed.
            if (tournament.isExpanded) {
                list.add(1, item)
                notifyItemInserted(1)
            }
        }
        // For a group that is still collapsed, expand inserts every sub item, including the new
        // one.
        if (!tournament.isExpanded)
            expand(0)
    }

    fun removeItemFromHead(item: MultiItemEntity) {
        // The position is taken before removal, because afterwards the item can no longer be
        // found.
        val pos = getItemPosition(item)
        (list[0] as? TournamentModel)?.let { it.subItems = it.subItems?.filter { sub -> sub != item } }
        list.remove(item)
        notifyItemRemoved(pos)
        // If the next row is already a tournament, the head group has no visible matches left, so
        // its header row is dropped too.
        if (list[1] is TournamentModel) {
            list.removeAt(0)
            notifyItemRemoved(0)
        }
    }

    /**
     * Only rows present in the list are searched, so a match inside a collapsed tournament is not
     * found.
     */
    fun getItemById(id: String): MultiItemEntity? {
        return list.firstOrNull { it is MatchModel && it.id == id }
    }

    /**
     * Removes every visible descendant row of the group and returns how many were removed; a
     * non-expandable row returns 0 and nothing is notified.
     */
    override fun collapse(position: Int, animate: Boolean, notify: Boolean): Int {
        val expandable = getExpandableItem(position)
        var subItemCount = 0
        if (expandable == null) {
            return subItemCount
        }
        subItemCount += recursiveCollapse(position)
        expandable.isExpanded = false
        // Header views come before the data rows, so adapter positions are shifted by
        // headerLayoutCount.
        val parentPos = position + headerLayoutCount
        if (notify) {
            if (animate) {
                notifyItemRangeRemoved(parentPos + 1, subItemCount)
            } else {
                notifyDataSetChanged()
            }
        }
        return subItemCount
    }

    /**
     * Inserts the group's sub items (and those of nested groups already marked expanded) after it,
     * and returns the number counted as inserted.
     */
    override fun expand(position: Int, animate: Boolean, shouldNotify: Boolean): Int {
        val expandable = getExpandableItem(position)
        var subItemCount = 0
        if (expandable == null) {
            return subItemCount
        }
        // A group with no sub items is marked collapsed and 0 is returned before any notification,
        // which lets the click handler tell that it still has to load matches.
        if (!hasSubItems(expandable)) {
            expandable.isExpanded = false
            return subItemCount
        }
        // For a group that is already expanded nothing is inserted, so the count stays 0.
        if (!expandable.isExpanded) {
            val subItems = expandable.subItems as MutableList<MultiItemEntity>
            mData.addAll(position + 1, subItems)
            subItemCount += recursiveExpand(position + 1, subItems)
            expandable.isExpanded = true
            subItemCount += subItems.size
        }
        val parentPos = position + headerLayoutCount
        if (shouldNotify) {
            if (animate) {
                notifyItemRangeInserted(parentPos + 1, subItemCount)
            } else {
                notifyDataSetChanged()
            }
        }
        return subItemCount
    }

    /**
     * Only the first tournament with this id is updated; if none matches, nothing happens.
     */
    fun onMatchListForTournament(values: List<MatchModel>, tournamentId: String) {
        var i = 0
        while (i <= list.size - 1) {
            val value = list[i]
            if (value is TournamentModel && tournamentId == value.id) {
                value.subItems = values
                notifyItemChanged(i)
                // After expanding, the sub items fill rows i + 1 to i + values.size, which pushes
                // the two loading placeholders just below them.
                expand(i, true)
                // Example: tournament at 3 with 4 matches, where the matches occupy 4 to 7 and the
                // placeholders 8 and 9; the call with 7 removes 9 and then 8. This holds only if
                // the matches add no nested rows.
                toggleMatchesForTournamentLoadingProgress(values.size + i, false)
                break
            }
            i++
        }
    }


    /**
     * Binds a row according to its view type; placeholder types have no branch here, so their
     * layouts are shown as inflated.
     */
    override fun convert(holder: BaseViewHolder?, item: MultiItemEntity?) {
        if (holder == null) return
        when (holder.itemViewType) {
            TYPE_TOURNAMENT -> {
                if (item is TournamentModel) {
                    holder.setText(R.id.txtTitle, item.name)
                    // The arrow's resting angle encodes the state (0 when open, 180 when closed),
                    // and clockRotation reads it later.
                    if (item.isExpanded) {
                        (holder.getView<View>(R.id.imgArrow)).rotation = 0f
                        holder.getView<View>(R.id.view).visibility = View.INVISIBLE
                    } else {
                        (holder.getView<View>(R.id.imgArrow)).rotation = 180f
                        holder.getView<View>(R.id.view).visibility = View.VISIBLE
                    }
                    holder.itemView.setOnClickListener(object : View.OnClickListener {

                        override fun onClick(view: View) {
                            // The position is read when the click happens, not when the row was
                            // bound, because rows shift as groups open and close.
                            val pos = holder.adapterPosition
                            if (item.isExpanded) {
                                collapse(pos, true)
                                clockRotation(holder.getView<View>(R.id.imgArrow) as ImageView, 0f, 180f)
                                holder.getView<View>(R.id.view).visibility = View.VISIBLE
                            } else {
                                if (item.hasSubItem()) {
                                    expand(pos, true)
                                    clockRotation(holder.getView<View>(R.id.imgArrow) as ImageView, 180f, 360f)
                                    holder.getView<View>(R.id.view).visibility = View.INVISIBLE
                                } else {
                                    // Start loading only when no progress rows are shown under this tournament yet
                                    if (pos < list.size - 1 && list[pos + 1] !is ProgressMatchItem ||
                                        pos == list.size - 1
                                    ) {
                                        toggleMatchesForTournamentLoadingProgress(pos, true)
                                        if (fragmentView is MatchListView) {
                                            val id = item.id
                                            if (id != null) {
                                                fragmentView.getMatchListForTournament(id)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }
            TYPE_MATCH -> {
                // These child clicks go to the base adapter's child-click listener, not to this
                // class.
                holder.addOnClickListener(R.id.imgSubscribe).addOnClickListener(R.id.ltContainer)
                if (item is MatchModel) {
                    holder.setText(R.id.txtTimeAndStatus, "${TimeUtils.showDate(item.time)}  |  ${item.status?.name}")
                    when (item.state) {
                        MatchStateEnum.MATCH_NOT_START ->
                            holder.setVisible(R.id.txtLive, false).setVisible(R.id.imgSubscribe, true)
                                .setVisible(R.id.llBets, !item.odds.isNullOrEmpty()).setVisible(R.id.txtScoreTeamFirst, false)
                                .setVisible(R.id.txtScoreTeamSecond, false)

                        MatchStateEnum.MATCH_LIVE -> {
                            holder.setVisible(R.id.txtLive, true).setVisible(R.id.imgSubscribe, true).setVisible(R.id.llBets, false)
                                .setVisible(R.id.txtScoreTeamFirst, true).setVisible(R.id.txtScoreTeamSecond, true)

                            val mContext = mContext
                            val content = mContext.getString(R.string.time_and_date, item.minute, item.status?.name)

                            val spannable = SpannableString(content)
                            val color: Int
                            // The grey span covers the first two characters for a one-digit minute
                            // and the first three otherwise, e.g. minute 7 gives span 0 to 2 and
                            // minute 45 gives span 0 to 3; both branches use the same colour.
                            if (item.minute.toString().length == 1) {
                                color = ContextCompat.getColor(mContext, R.color.colorTextGray)
                                spannable.setSpan(ForegroundColorSpan(color), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } else {
                                color = ContextCompat.getColor(mContext, R.color.colorTextGray)
                                spannable.setSpan(ForegroundColorSpan(color), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                            holder.setText(R.id.txtTimeAndStatus, spannable)
                        }
                        MatchStateEnum.MATCH_ENDED -> {
                            holder.setVisible(R.id.txtLive, false)
                                .setVisible(R.id.imgSubscribe, false)
                                .setVisible(R.id.llBets, false)
                                .setVisible(R.id.txtScoreTeamFirst, true).setVisible(R.id.txtScoreTeamSecond, true)
                        }
                        MatchStateEnum.MATCH_POSTPONED, MatchStateEnum.MATCH_CANCELED ->
                            holder.setVisible(R.id.txtLive, false).setVisible(R.id.imgSubscribe, false)
                                .setVisible(R.id.llBets, false).setVisible(R.id.txtScoreTeamFirst, false)
                                .setVisible(R.id.txtScoreTeamSecond, false)
                        else -> {
                        }
                    }
                    // The subscription flag is recomputed from preferences on every bind,
                    // overwriting whatever the model held.
                    item.subscribe = PreferenceUtils(mContext).isSubscribeMatch(item.id, item.homeTeam?.teamId, item.awayTeam?.teamId)
                    holder.getView<View>(R.id.imgSubscribe).isActivated = item.subscribe
                    holder.getView<TextView>(R.id.txtRateTeamFirst)
                        .filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(5))
                    holder.getView<TextView>(R.id.txtRateDraw)
                        .filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(5))
                    holder.getView<TextView>(R.id.txtRateTeamSecond)
                        .filters = arrayOf<InputFilter>(MinAndMaxLenghtFilter(5))
                    // Odds are matched by their type string; any other type is ignored, and a rate
                    // view with no matching entry keeps its previous text.
                    if (item.odds != null) {
                        for (oddsItem in item.odds!!) {
                            when (oddsItem.type) {
                                "home_team_win" -> holder.setText(R.id.txtRateTeamFirst, oddsItem.rate.toString())
                                "draw" -> holder.setText(R.id.txtRateDraw, oddsItem.rate.toString())
                                "away_team_win" -> holder.setText(R.id.txtRateTeamSecond, oddsItem.rate.toString())
                            }
                        }
                    }

                    holder.setText(R.id.txtTeamFirst, item.homeTeam?.team?.name)
                        .setText(R.id.txtTeamSecond, item.awayTeam?.team?.name)
                        .setText(R.id.txtScoreTeamFirst, item.homeTeam?.score.toString())
                        .setText(R.id.txtScoreTeamSecond, item.awayTeam?.score.toString())
                    val logoTeamFirst = item.homeTeam?.team?.logo
                    // A non-empty logo is loaded as a 70 by 70 circle with a placeholder.
                    if (logoTeamFirst != "") {
                        picasso.load(logoTeamFirst).transform(CircleTransform())
                            .placeholder(R.drawable.ic_no_video)
                            .resize(70, 70)
                            .into(holder.getView<ImageView>(R.id.imgTeamFirst))
                    } else {
                        // For an empty logo, any pending Picasso load is cancelled so that a late
                        // result for a recycled view cannot overwrite the placeholder.
                        picasso.cancelRequest(holder.getView<ImageView>(R.id.imgTeamFirst))
                        holder.getView<ImageView>(R.id.imgTeamFirst).setImageResource(R.drawable.ic_no_video)
                    }
                    val logoTeamSecond = item.awayTeam?.team?.logo
                    if (logoTeamSecond != "") {
                        picasso.load(logoTeamSecond).transform(CircleTransform())
                            .placeholder(R.drawable.ic_no_video)
                            .resize(70, 70)
                            .into(holder.getView<ImageView>(R.id.imgTeamSecond))
                    } else {
                        picasso.cancelRequest(holder.getView<ImageView>(R.id.imgTeamSecond))
                        holder.getView<ImageView>(R.id.imgTeamSecond).setImageResource(R.drawable.ic_no_video)
                    }
                }
            }
        }

    }

    /**
     * Animates the arrow between two angles relative to its current rotation property.
     */
    fun clockRotation(
        imageView: ImageView,
        rotationFrom: Float, rotationTo: Float
    ) {
        var rotationFrom = rotationFrom
        var rotationTo = rotationTo
        // A collapsed arrow already sits at rotation 180, so both ends are shifted by 180. For
        // example, expanding calls this with 180 and 360, the animation runs 360 to 540, and on
        // top of the base 180 the arrow goes from 180 to 0 visually.
        if (imageView.rotation == 180f) {
            rotationFrom += 180f
            rotationTo += 180f
        }
        val rotate = RotateAnimation(rotationFrom, rotationTo, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 400
        rotate.repeatCount = 0
        // fillAfter keeps the final frame, because the view's own rotation property is not changed
        // here.
        rotate.fillAfter = true
        imageView.startAnimation(rotate)

    }

    /**
     * Returns the index of the first equal element in the data, or -1 for null or an empty list.
     */
    fun getItemPosition(item: MultiItemEntity?): Int {
        return if (item != null && mData != null && !mData.isEmpty()) mData.indexOf(item) else -1
    }

    private fun getExpandableItem(position: Int): IExpandable<*>? {
        val item = getItem(position)
        return if (isExpandable(item)) {
            item as IExpandable<*>
        } else null

    }

    /**
     * Only -1 maps to null, so a missing position from getItemPosition passes through
     * getExpandableItem as no item.
     */
    override fun getItem(position: Int): MultiItemEntity? {
        return if (position != -1) mData[position] else null
    }

    /**
     * Removes the group's sub items from the rows after it and returns how many rows were removed,
     * counting nested ones.
     */
    private fun recursiveCollapse(position: Int): Int {
        val item = getItem(position)
        var subItemCount = 0
        if (!isExpandable(item)) {
            return subItemCount
        }

        val expandable = item as IExpandable<*>?
        if (!expandable!!.isExpanded) {
            return subItemCount
        }
        val subItems = expandable.subItems
        // Children are handled from the last to the first, so removing one leaves the indices of
        // earlier children unchanged; a nested group is collapsed before its own row is removed.
        for (i in subItems.indices.reversed()) {
            val subItem = subItems[i]
            val pos = position + 1 + i
            if (pos < 0) {
                continue
            }
            if (subItem is IExpandable<*>) {
                subItemCount += recursiveCollapse(pos)
            }
            mData.removeAt(pos)
            subItemCount++
        }
        return subItemCount
    }

    private fun hasSubItems(item: IExpandable<*>) = item.subItems != null && item.subItems.size > 0

    /**
     * Walks the just-inserted children from the last to the first, and splices in the sub items of
     * any child already marked expanded directly after it.
     */
    private fun recursiveExpand(position: Int, list: List<MultiItemEntity>): Int {
        // pos tracks the row of child i, starting at the last inserted row; going backwards keeps
        // earlier children's rows valid while later ones grow.
        var pos = position + list.size - 1
        var count = 0
        var i = list.size - 1
        while (i >= 0) {
            val item = list[i]
            if (item is IExpandable<*>) {
                val item = item as IExpandable<*>
                if (item.isExpanded) {
                    if (hasSubItems(item)) {
                        val subList = item.subItems as MutableList<MultiItemEntity>
                        mData.addAll(pos + 1, subList)
                        val subItemCount = recursiveExpand(pos + 1, subList)
                        count += subItemCount
                    }
                }
            }
            i--
            pos--
        }

        return count
    }

    // Searches from the start when subscribing and from the end otherwise
    fun changeSubscribe(matchId: String?, subscribe: Boolean): MatchModel? {
        // The subscribe argument only picks the scan direction; the model's flag is flipped either
        // way, and the first match found is returned, or null. With 5 rows, false scans 4, 3, 2,
        // 1, 0.
        val size = list.size - 1
        for (i in 0..size) {
            val pos = if (subscribe) i else size - i
            val model = list[pos]
            if (model is MatchModel && model.id == matchId) {
                model.subscribe = !model.subscribe
                notifyItemChanged(pos)
                return model
            }
        }
        return null
    }

}
