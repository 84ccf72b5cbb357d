/*
 * Shows one native ad row in a RecyclerView list. Bind stores the ad, reports the show and records
 * an impression, then fills the title, subtitle, images, action button and disclaimer icon. The
 * click listeners are set once in init and read the stored model when tapped, so they act on the
 * ad most recently bound to this holder.
 */
package com.valvorix.betting.blog.presentation.adapter.holder

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemPostNativeAdBinding
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.visible

/**
 * adapter holder of one post advertising item
 *
 * @param binding       item binding
 * @param onAdClickListener    adv item click listener
 * @param onAdShowListener   adv item show listener
 */
class PostNativeAdHolder(
        private val binding: ItemPostNativeAdBinding,
        private val onAdClickListener: (AdsModel) -> Unit,
        private val onAdShowListener: (AdsModel) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Corner radius for the action button background, computed once per holder and reused on every
     * bind.
     */
    private val radii = binding.ltContainer.dip(2).toFloat()
    /**
     * Bind must set this before any tap reaches the listeners in init, because reading a lateinit
     * property that was never set throws.
     */
    private lateinit var model: AdsModel

    init {
        binding.ltContainer.setOnClickListener { onAdClickListener(model) }
        binding.imgDisclaimer.setOnClickListener { binding.imgDisclaimer.createDropDownPopupWindow(model.disclaimerText) }
    }

    /**
     * bind model
     *
     * @param model  item adapter model
     */
    fun bind(model: AdsModel) {
        this.model = model
        // Runs on every bind, so a holder that is bound again reports the show again.
        onAdShowListener(model)
        model.nativeCustomFormatAd?.recordImpression()
        binding.txtTitle.text = model.text
        binding.txtSubTitle.text = model.secondaryText
        binding.imgAd.loadLogo(model.image, R.color.transparent)
        binding.imgAdLogo.loadCircleLogo(model.secondaryImage, R.color.transparent)
        binding.btnAction.text = model.buttonTitle
        binding.btnAction.setTextColor(if (model.buttonTitleColor.isNullOrEmpty()) Color.WHITE
            else model.buttonTitleColor.getColorFromCode())
        binding.btnAction.background = UtilsFunctions.createRoundRectShapeDrawable(radii,
            model.buttonBackgroundColor.getColorFromCode())
        // The disclaimer icon is shown only when there is non-empty disclaimer text for its popup
        // to display.
        binding.imgDisclaimer.visible(model.disclaimerText.isNullOrEmpty().not())
    }
}
