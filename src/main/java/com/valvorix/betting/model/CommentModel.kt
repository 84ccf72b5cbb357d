/*
 * Represents a comment that can be parcelled, shown as a displayable list item and used as blog
 * content; a reply carries its parent comment, and text and isExpanded stay mutable.
 */
package com.valvorix.betting.model

import android.os.Parcelable
import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentModel(
    val id: String,
    val user: ProfileModel? = null,
    var text: String,
    val time: Int = 0,
    val isBanned: Boolean,
    val parent: CommentModel? = null,
    var isExpanded: Boolean = false,
    val selfComment: Boolean
) : DisplayableItem(), BlogContentModel, Parcelable {

    /**
     * Reports the comment's own id as the item id that DisplayableItem requires.
     */
    override fun getItemId() = id
}
