/*
 * Binds one entry of the blog menu. Its type supplies the title and icon, its position within its
 * category sets the background and divider, and its selected flag sets the colours. A tap reports
 * the type of the last bound model to the supplied listener.
 */
package com.valvorix.betting.blog.presentation.adapter.holder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.domain.model.BlogMenuCategoryModel
import com.valvorix.betting.databinding.ItemBlogMenuCategoryBinding
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.visible

class BlogMenuCategoryHolder(
    private val binding: ItemBlogMenuCategoryBinding,
    private val menuItemSelectListener: (PostListTypeEnum) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: BlogMenuCategoryModel

    /**
     * Each colour is resolved once per holder from a theme attribute; the selected state uses this
     * one colour for both icon and text.
     */
    private val selectedColor =
        binding.root.context.getColorFromAttr(R.attr.clAccent1)

    private val unselectedIconColor =
        binding.root.context.getColorFromAttr(R.attr.clIcon3)

    private val unselectedTextColor =
        binding.root.context.getColorFromAttr(R.attr.clText4)

    init {
        binding.ltContainer.setOnClickListener {
            menuItemSelectListener.invoke(model.type)
        }
    }

    fun bind(model: BlogMenuCategoryModel) {
        this.model = model
        // A lone entry gets its own background; otherwise first, last and middle entries each get
        // a different one. For example, first=true and last=false picks the first-place drawable.
        binding.ltContainer.setBackgroundResource(
            if (model.isFirstInCategory && model.isLastInCategory) R.drawable.bg_user_rating
            else if (model.isFirstInCategory) R.drawable.bg_first_place_rating
            else if (model.isLastInCategory) R.drawable.bg_third_place_rating
            else R.drawable.bg_first_second_place_rating
        )
        binding.vDivider.visible(!model.isLastInCategory)
        binding.txtTitle.run {
            setText(model.type.titleRes)
            setCompoundDrawablesRelativeWithIntrinsicBounds(model.type.drawableRes, 0, 0, 0)
            val statusColor = if (model.selected) selectedColor to selectedColor
            else unselectedIconColor to unselectedTextColor
            setTextColor(statusColor.second)
            // Each drawable is mutated before tinting, so the filter does not change other views
            // that share the same drawable state.
            this.compoundDrawablesRelative.forEach {
                it?.mutate()?.colorFilter = PorterDuffColorFilter(
                    statusColor.first,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }
}
