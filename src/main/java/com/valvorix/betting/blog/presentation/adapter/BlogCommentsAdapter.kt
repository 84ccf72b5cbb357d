/*
 * Shows a thread of comments along with loader and error rows, with one delegate per row kind over
 * a single mutable list of mixed objects. Each mutating method copies the list, changes items in
 * place and passes both lists to dispatchUpdates, while removeItem notifies by position without
 * diffing.
 */
package com.valvorix.betting.blog.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.match.presentation.adapter.delegate.HistoryMatchLoaderDelegate
import com.valvorix.betting.adapter.delegates.comments.CommentDelegate
import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogContentCommentLoaderDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogErrorDelegate
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.utils.DiffCallback

class BlogCommentsAdapter(
    profileClickListener: (ProfileModel) -> Unit,
    complaintClickLister: (forecastId: String, commentId: Int) -> Unit,
    replyClickListener: ((CommentModel) -> Unit),
    retryListener: (() -> Unit)
) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        items = mutableListOf()
        delegatesManager
            .addDelegate(
                CommentDelegate(
                    false,
                    profileClickListener,
                    complaintClickLister,
                    replyClickListener
                )
            )
            .addDelegate(BlogContentCommentLoaderDelegate())
            .addDelegate(HistoryMatchLoaderDelegate())
            .addDelegate(BlogErrorDelegate(retryListener, true))
    }

    fun addData(data: List<BlogContentModel>) {
        // toList takes a copy, because without it the old and new lists would be the same object
        // and the diff would find no change.
        val oldItems = items!!.toList()
        items!!.addAll(data)
        dispatchUpdates(oldItems)
    }

    fun addDataToTop(data: BlogContentModel) {
        val oldItems = items!!.toList()
        items!!.add(0, data)
        dispatchUpdates(oldItems)
    }

    /**
     * calculateDiff runs on the calling thread with move detection off, so a moved item is
     * reported as a removal plus an insertion.
     */
    private fun dispatchUpdates(oldItems: List<Any>) {
        DiffUtil.calculateDiff(DiffCallback(items!!, oldItems), false)
            .dispatchUpdatesTo(this@BlogCommentsAdapter)
    }


    /**
     * position must lie in 0 until items.size, or removeAt throws before any notification is sent.
     */
    fun removeItem(position: Int) {
        items!!.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setData(data: List<Any>) {
        val oldItems = items!!.toList()
        items!!.clear()
        items!!.addAll(data)
        dispatchUpdates(oldItems)
    }
}
