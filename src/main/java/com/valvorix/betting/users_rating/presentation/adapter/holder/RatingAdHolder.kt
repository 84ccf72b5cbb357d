/*
 * View holder for an advertisement row in the rating list. Margins and click handling are set once
 * when the holder is created, and bind later fills colours, text and icons from an AdsModel. The
 * click handlers read the stored model at click time, so bind must run before any click.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.NewDesignItemBandAdBinding
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.UtilsFunctions

class RatingAdHolder(
    private val binding: NewDesignItemBandAdBinding,
    private val onAdClickListener: (AdsModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: AdsModel

    init {
        binding.root.apply {
            // Replaces any existing layout params with LinearLayout ones: full width, content
            // height, dip(2) margins on left, right and bottom, and dip(8) on top.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dip(2)
                rightMargin = dip(2)
                bottomMargin = dip(2)
                topMargin = dip(8)
            }
        }
        binding.root.setOnClickListener {
            onAdClickListener.invoke(model)
        }
        // Without a disclaimer the image acts as a link, otherwise it shows the disclaimer popup
        binding.imgAdImage.setOnClickListener {
            if (model.disclaimerText.isNullOrEmpty()) {
                onAdClickListener.invoke(model)
            } else {
                binding.imgAdImage.createDropDownPopupWindow(model.disclaimerText)
            }
        }
    }

    fun bind(model: AdsModel) {
        this.model = model
        binding.apply {
            // Rebuilt on each bind as a rounded rectangle with dip(6) corners in the ad's colour,
            // so a recycled row never keeps the previous ad's colour.
            root.background =
                UtilsFunctions.createRoundRectShapeDrawable(root.dip(6).toFloat(), model.color.getColorFromCode())
            txtAdTitle.text = model.text ?: ""
            txtAdTitle.setTextColor(model.textColor.getColorFromCode())
            imgAdLogo.loadLogo(model.image, R.color.transparent)
            // Uses the same disclaimer test as the image click handler. An arrow means a tap opens
            // the ad, and the disclaimer icon means a tap shows the popup.
            imgAdImage.setImageResource(if (model.disclaimerText.isNullOrEmpty()) R.drawable.ic_arrow_right else R.drawable.ic_disclaimer_light_14)
        }
    }
}
