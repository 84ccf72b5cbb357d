/*
 * A list header row. It calls the supplied callback when the "see all" text is tapped. The
 * disclaimer icon is shown only in a Russian locale, and tapping it opens a drop-down popup with
 * the bookmaker-rating disclaimer text. All of this is set up once, at construction.
 */
package com.valvorix.betting.holders.books

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBookmakersHeaderBinding
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.visible

class BookmakersRatingHeaderHolder(
    binding: ItemBookmakersHeaderBinding,
    seeAllBookmakersListener: () -> Unit,
) : RecyclerView.ViewHolder(
    binding.root
) {

    init {
        binding.txtSeeAll.setOnClickListener { seeAllBookmakersListener.invoke() }
        with(binding.imgDisclaimer) {
            // The locale is checked only here, when the holder is created, so a later locale
            // change does not affect a recycled holder.
            visible(LocaleUtils.isRussianLocale())
            binding.imgDisclaimer.setOnClickListener {
                // Inside with, this is imgDisclaimer, so the popup is anchored to the icon itself.
                this.createDropDownPopupWindow(binding.imgDisclaimer.context.getString(R.string.bookie_rating_disclaimer))
            }
        }
    }

}
