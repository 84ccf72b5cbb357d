/*
 * Holds a mixed list of follower models and loading placeholders for a RecyclerView, and the
 * registered delegates pick a view type for each item. Every method that changes the list first
 * copies the current items, then changes the live list, then diffs the copy against it, so only
 * the changed rows are redrawn. A separate backup list keeps the followers added by addData, so
 * that filtering by name can rebuild the visible list. A flag records whether placeholders were
 * added.
 */
package com.valvorix.betting.followers.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.followers.delegate.FollowerDelegate
import com.valvorix.betting.followers.delegate.FollowerProgressDelegate
import com.valvorix.betting.followers.item.FollowerProgressItem
import com.valvorix.betting.followers.model.FollowerModel
import com.valvorix.betting.utils.DiffCallback
import java.util.regex.Pattern

class FollowersAdapter(
    openProfileListener: (FollowerModel) -> Unit,
    followListener: (String, Boolean) -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {
    /**
     * Set to true by both show methods and cleared only by hideProgress. Callers read it through
     * hasProgress.
     */
    private var progress = false

    init {
        // The list must exist before any other method runs, because each one dereferences items
        // with !!.
        items = mutableListOf()
        delegatesManager.addDelegate(FollowerDelegate(openProfileListener, followListener))
            .addDelegate(FollowerProgressDelegate())
            .setFallbackDelegate(FallbackDelegate())
    }

    fun hasProgress() = progress

    /**
     * Unfiltered copy of the followers appended through addData. filterData reads from it,
     * changeFollowStateBackById keeps it in step, and clear empties it. setData leaves it
     * unchanged.
     */
    private val backUpData: MutableList<FollowerModel> = mutableListOf()
    /**
     * Appends a page. For example, 10 shown rows plus 5 new ones gives 15, and the diff against
     * the 10-item copy reports the added rows.
     */
    fun addData(list: List<FollowerModel>) {
        items!!.toList().let {
            items!!.addAll(list)
            backUpData.addAll(list)
            dispatchUpdates(it)
        }
    }

    fun setData(list: List<FollowerModel>) {
        items!!.toList().let {
            items!!.clear()
            items!!.addAll(list)
            dispatchUpdates(it)
        }
    }

    /**
     * Rebuilds the visible list from the backup. A blank or whitespace-only query restores every
     * follower. Any other query keeps only the models whose name contains it, ignoring case.
     * Placeholders shown before the call are dropped, because the list is cleared.
     */
    fun filterData(query: String) {
        items!!.toList().let { list ->
            items!!.clear()
            if (query.trim().isEmpty()) items!!.addAll(backUpData)
            else {
                val filteredList = mutableListOf<FollowerModel>()
                backUpData.forEach {

                    // Quoting makes regex characters in the query match themselves. For example,
                    // "jo" finds both "John" and "Majo", and "a." matches only a literal dot.
                    val pattern = Pattern.compile(
                        Pattern.quote(query),
                        Pattern.CASE_INSENSITIVE
                    )
                    val matcher = pattern.matcher(it.name)
                    if (matcher.find()) {
                        filteredList.add(it)
                    }
                }
                items!!.addAll(filteredList)
            }
            dispatchUpdates(list)
        }
    }

    fun showProgress() {
        progress = true
        items!!.toList().let { list ->
            items!!.addAll(listOf(FollowerProgressItem(), FollowerProgressItem()))
            dispatchUpdates(list)
        }
    }

    /**
     * Replaces all visible rows with two placeholders. backUpData is kept.
     */
    fun showFullProgress() {
        progress = true
        items!!.toList().let { list ->
            items!!.clear()
            items!!.addAll(listOf(FollowerProgressItem(), FollowerProgressItem()))
            dispatchUpdates(list)
        }
    }

    fun hideProgress() {
        items!!.toList().let { list ->
            items!!.removeAll(items!!.filterIsInstance<FollowerProgressItem>())
            progress = false
            dispatchUpdates(list)
        }
    }

    /**
     * Flips isFavorite back on the matching visible row, and does nothing if no visible follower
     * has that id. The holder flips the flag on this same object when the row is tapped, so here a
     * flag that became false returns to true. The copy replaces the row in both lists. In the
     * backup it is matched by identity, so an equal but distinct model is left alone.
     */
    fun changeFollowStateBackById(id: String) {
        val followerModel = findFollowerModelById(id) ?: return
        items!!.indexOf(followerModel).let {
            val reverted = followerModel.copy(isFavorite = !followerModel.isFavorite)
            items!![it] = reverted
            backUpData.indexOfFirst { model -> model === followerModel }.let { index ->
                if (index >= 0) backUpData[index] = reverted
            }
            notifyItemChanged(it)
        }
    }

    fun findFollowerModelById(id: String): FollowerModel? {
        // Searches only the visible items, so a follower hidden by the current filter is not
        // found.
        return items!!.filterIsInstance<FollowerModel>().find { it.id == id }
    }

    fun clear() {
        items!!.toList().let {
            items!!.clear()
            backUpData.clear()
            dispatchUpdates(it)
        }
    }

    /**
     * The copy must be taken before the list is changed, or both sides of the diff would be the
     * same list. Move detection is off, so a reordering shows as removals plus insertions.
     */
    private fun dispatchUpdates(list: List<Any>) {
        DiffUtil.calculateDiff(DiffCallback(items!!, list), false)
            .dispatchUpdatesTo(this)
    }
}
