/*
 * Binds an advertising model into a coloured ad row and routes taps on it. Tapping the row always
 * passes the current model to the callback. Tapping the trailing image does the same unless the ad
 * has disclaimer text, in which case it opens a drop-down popup with that text instead. The
 * listeners are set once and read the lateinit model, so bind must run before any tap.
 */
package com.valvorix.betting.mc.holders.line

import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemBandAdBinding
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.visible

class MatchAdLineHolder(
    private val binding: ItemBandAdBinding,
    private val onAdClickListener: (AdsModel) -> Unit
) {
    /**
     * Assigned only in bind; a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: AdsModel

    init {
        binding.root.setOnClickListener { onAdClickListener(model) }
        binding.imgAdImage.setOnClickListener {
            // Null and empty disclaimer text both count as no disclaimer.
            if (model.disclaimerText.isNullOrEmpty()) onAdClickListener(model) else
                binding.imgAdImage.createDropDownPopupWindow(model.disclaimerText.orEmpty())
        }
    }

    fun bind(model: AdsModel) {
        this.model = model
        with(binding) {
            root.visible(true)
            root.setBackgroundColor(model.color.getColorFromCode())
            // A null title becomes an empty string, so a reused row never keeps an earlier ad's
            // title.
            txtAdTitle.text = model.text ?: ""
            txtAdTitle.setTextColor(model.textColor.getColorFromCode())
            imgAdLogo.loadLogo(model.image, R.color.transparent)
            // This icon choice uses the same test as the tap handler in init, so the arrow marks
            // tap-through and the disclaimer icon marks the popup.
            imgAdImage.setImageResource(if (model.disclaimerText.isNullOrEmpty()) R.drawable.ic_arrow_right else R.drawable.ic_disclaimer_light_14)

        }
    }
}
