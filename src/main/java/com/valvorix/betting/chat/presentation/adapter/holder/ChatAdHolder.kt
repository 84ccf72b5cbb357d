/*
 * Binds one sponsored ad row in the chat list. Each bind stores the ad, reports it through the
 * show callback and to its native custom-format ad when one is present, then applies the ad's
 * texts and colours. The row and disclaimer click listeners read the stored ad, so bind must run
 * before either is tapped.
 */
package com.valvorix.betting.chat.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemChatAdBinding
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.visible

class ChatAdHolder(
    private val binding: ItemChatAdBinding,
    private val onAdClickListener: (AdsModel) -> Unit,
    private val onAdShowListener: (AdsModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind and read by both click listeners; a tap before the first bind throws because the
     * property is still uninitialized.
     */
    private lateinit var model: AdsModel

    /**
     * Computed once per holder from the root view and reused for every button background.
     */
    private val buttonRadius = binding.root.dip(6).toFloat()

    init {
        binding.ltContainer.setOnClickListener { onAdClickListener.invoke(model) }

        binding.imgDisclaimer.setOnClickListener { binding.imgDisclaimer.createDropDownPopupWindow(model.disclaimerText) }

    }

    fun bind(model: AdsModel) {
        this.model = model
        // Runs on every bind, so a holder that is rebound reports the same ad again.
        onAdShowListener.invoke(model)
        model.nativeCustomFormatAd?.recordImpression()
        binding.txtTitle.text = model.text
        binding.txtTitle.setTextColor(model.textColor.getColorFromCode())
        binding.txtSubTitle.text = model.secondaryText
        binding.txtSubTitle.setTextColor(model.secondaryTextColor.getColorFromCode())
        binding.btnSponsor.text = model.buttonTitle
        binding.btnSponsor.setTextColor(model.buttonTitleColor.getColorFromCode())
        binding.btnSponsor.background =
            UtilsFunctions.createRoundRectShapeDrawable(
                buttonRadius,
                model.buttonBackgroundColor.getColorFromCode()
            )

        // Passes true only when the disclaimer text is non-null and non-empty.
        binding.imgDisclaimer.visible(
            model.disclaimerText.isNullOrEmpty().not()
        )
    }
}
