/*
 * Binds a blog post card with a Picasso thumbnail, title, comment count and formatted time. A tap
 * passes three things to the supplied listener: the last bound model, the thumbnail view and the
 * adapter position. The thumbnail's transition name is made unique per post id.
 */
package com.valvorix.betting.blog.presentation.adapter.holder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.databinding.ItemBlogPostBigBinding
import com.valvorix.betting.ui.RoundedTransformation
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.takeNullIfEmpty

class BlogHolder(
    val binding: ItemBlogPostBigBinding,
    openBlogCLickListener: (BlogPostModel, ImageView, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * bind must run before any tap, because the click listener reads this lateinit field.
     */
    private lateinit var model: BlogPostModel
    /**
     * Transition name the thumbnail had when the holder was created; each bind appends the id to it.
     */
    private val baseTransitionName: String? = binding.ivThumbnail.transitionName
    /**
     * Created on the first bind and reused for every later load; the corner radius is 6dp
     * converted to pixels.
     */
    private val roundedTransformation by lazy(LazyThreadSafetyMode.NONE) {
        binding.ltContainer.context.run {
            RoundedTransformation(dip(6).toFloat(), 0)
        }
    }

    init {
        binding.ltContainer.setOnClickListener {
            openBlogCLickListener(model, binding.ivThumbnail, adapterPosition)
        }
    }

    fun bind(model: BlogPostModel) {
        this.model = model
        // Picasso treats a null path as a request with no image and shows the placeholder.
        Picasso.get()
            .load(model.image?.takeNullIfEmpty())
            .transform(roundedTransformation)
            .placeholder(R.drawable.bg_thumbnail_placeholder)
            .fit()
            .centerCrop()
            .into(binding.ivThumbnail)
        // Appends the id to the name the view had when created, e.g. "thumb" with id 5 gives "thumb5".
        binding.ivThumbnail.transitionName = baseTransitionName + model.id
        binding.txtTitle.text = model.title
        binding.txtComments.text = model.commentsCount.toString()
        binding.txtTime.text =
            TimeUtils.showTimeBlogList(binding.ltContainer.resources, model.mtime)
    }
}
