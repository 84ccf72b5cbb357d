/*
 * Pages through past matches, with a loader row at the end of the list. When the row three places
 * from the end is bound, the time of the last item is sent to nextListener to request more
 * matches. The caller is expected to show progress with addLoader, append results with addData and
 * call removeLoader afterwards. setData replaces the whole list.
 */
package com.valvorix.betting.match.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.match.presentation.adapter.delegate.HistoryMatchLoaderDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.history.HistoryMatchDelegate
import com.valvorix.betting.model.MatchModel

class HistoryMatchListAdapter(
    matchListener: (id: String) -> Unit,
    private val nextListener: (date: String) -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        items = mutableListOf()
        delegatesManager.addDelegate(HistoryMatchDelegate(matchListener))
            .addDelegate(HistoryMatchLoaderDelegate())
    }

    var hasLoader = false
        private set

    /**
     * With 10 items, binding position 7 triggers the next request. With fewer than 3 items the
     * value is negative, so paging never triggers.
     */
    private val preLoadPosition
        get() = items.orEmpty().size - 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == preLoadPosition)
            // While the loader row is last, the cast to MatchModel fails and no request is sent.
            // This keeps a page from being requested twice while one is loading.
            items.orEmpty().last().let { last ->
                onLoadListener(last, nextListener)
            }
    }

    private fun onLoadListener(item: Any, onNextListener: (date: String) -> Unit) {
        (item as? MatchModel)?.let {
            onNextListener.invoke(it.time.toString())
        }
    }

    fun setData(newData: List<MatchModel>) {
        // Removes from the end, one notification per row, then inserts the new data starting at
        // position 0.
        val oldSize = items.orEmpty().size - 1
        for (position in oldSize downTo 0) {
            items!!.removeAt(position)
            notifyItemRemoved(position)
        }
        items!!.addAll(newData)
        notifyItemRangeInserted(0, newData.size)
    }

    fun addData(newData: List<MatchModel>) {
        val oldSize = items.orEmpty().size
        (items as MutableList<Any>).addAll(newData)
        notifyItemRangeInserted(oldSize, newData.size)
    }

    fun addLoader() {
        (items as MutableList<Any>).add(LoaderItem())
        // Notifies the index of the row just appended, which is the new last index.
        notifyItemInserted(items!!.size - 1)
        hasLoader = true
    }

    fun removeLoader() {
        (items as MutableList<Any>).removeAt(items!!.size - 1)
        // After the removal, size equals the old last index. For example, with 6 items index 5 is
        // removed and 5 is notified.
        notifyItemRemoved(items!!.size)
        hasLoader = false
    }
}
