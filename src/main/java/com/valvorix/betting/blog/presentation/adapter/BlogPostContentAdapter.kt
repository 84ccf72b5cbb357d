/*
 * Renders a single blog post as content blocks, followed by a comments section, recommended posts,
 * a loader row and an error row with retry. Every change goes through the shared items list:
 * addData, showProgress and hideProgress copy it, then change or replace it, and diff the old list
 * against the new one, while removeItem notifies by position without diffing. Each showProgress
 * call appends another loader, and one hideProgress call removes all of them.
 */
package com.valvorix.betting.blog.presentation.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.comments.CommentDelegate
import com.valvorix.betting.adapter.item.forecast.NetworkErrorItem
import com.valvorix.betting.blog.domain.model.BlogContentLoaderModel
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogCommentAllDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogCommentsTitleDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogErrorDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogIframeDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogImageDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogLoaderDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogPostDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogRecommendHeaderDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogTextDelegate
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.utils.DiffCallback

class BlogPostContentAdapter(
    profileClickListener: (ProfileModel) -> Unit,
    openCommentsListener: () -> Unit,
    complaintClickLister: (forecastId: String, commentId: Int) -> Unit,
    replyClickListener: ((CommentModel) -> Unit),
    openBlogCLickListener: (BlogPostModel, view: ImageView, position: Int) -> Unit,
    retryClickListener: () -> Unit,
    commentShowListener: () -> Unit,
) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        items = mutableListOf()
        delegatesManager
            .addDelegate(BlogLoaderDelegate())
            .addDelegate(BlogTextDelegate())
            .addDelegate(BlogImageDelegate())
            .addDelegate(BlogIframeDelegate())
            .addDelegate(BlogCommentsTitleDelegate())
            .addDelegate(
                CommentDelegate(
                    false,
                    profileClickListener,
                    complaintClickLister,
                    replyClickListener,
                    commentShowListener
                )
            )
            .addDelegate(BlogCommentAllDelegate(openCommentsListener))
            .addDelegate(BlogPostDelegate(openBlogCLickListener))
            .addDelegate(BlogRecommendHeaderDelegate())
            .addDelegate(BlogErrorDelegate(retryClickListener, true))
    }

    /**
     * Returning true lets RecyclerView recycle a holder even when its view still has transient
     * state, such as a running animation, instead of discarding it.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    fun addData(list: List<Any>) {
        val oldItems = items!!.toList()
        items!!.addAll(list)
        dispatchUpdates(oldItems)
    }

    // Optionally drops network error items before appending the loader
    fun showProgress(clearErrorVisible: Boolean) {
        val oldItems = items!!.toList()
        // Filtering builds a new list that replaces items, so oldItems still holds the earlier
        // contents. For example, [text, error] with true becomes [text, loader], which is one
        // removal plus one insertion.
        if (clearErrorVisible) items =
            items!!.filter { it !is NetworkErrorItem }.toMutableList()
        items!!.add(BlogContentLoaderModel())
        dispatchUpdates(oldItems)
    }

    fun hideProgress() {
        val oldItems = items!!.toList()
        // Every BlogContentLoaderModel is removed, so two showProgress calls are undone by a
        // single hideProgress.
        items = items!!.filter { it !is BlogContentLoaderModel }.toMutableList()
        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<Any>) {
        DiffUtil.calculateDiff(DiffCallback(items!!, oldItems), false)
            .dispatchUpdatesTo(this@BlogPostContentAdapter)
    }

    /**
     * position must be within 0 until items.size, and this path notifies RecyclerView directly
     * instead of diffing.
     */
    fun removeItem(position: Int) {
        items!!.removeAt(position)
        notifyItemRemoved(position)
    }
}
