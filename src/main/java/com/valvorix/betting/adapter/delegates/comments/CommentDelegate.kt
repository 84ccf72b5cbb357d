/*
 * Renders each CommentModel of a mixed list as a comment row. onCreateViewHolder hands the
 * profile, complaint and reply listeners and the isSeparated flag to each new holder.
 * onBindViewHolder fills the holder from the comment at that position, and onViewAttachedToWindow
 * reports each time a comment row comes on screen.
 */
package com.valvorix.betting.adapter.delegates.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemCommentBinding
import com.valvorix.betting.holders.CommentHolder
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel

/**
 * A comment row; isSeparated makes each row a card of its own.
 */
class CommentDelegate(
    private val isSeparated: Boolean,
    private val profileClickListener: (ProfileModel) -> Unit,
    private val complaintClickListener: (String, Int) -> Unit,
    private val replyClickListener: (CommentModel) -> Unit,
    private val commentShowListener: () -> Unit = {},
) : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CommentHolder(
            ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            profileClickListener,
            complaintClickListener,
            replyClickListener,
            isSeparated
        )

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is CommentModel

    // The cast to CommentHolder holds because the manager binds only positions this delegate
    // claimed, and only to holders this delegate created.
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as CommentHolder).bind(items[position] as CommentModel)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Fires on every attach, so a comment that is scrolled away and back is reported again.
        // The default listener does nothing.
        commentShowListener()
    }
}
