/*
 * Shows one native ad row in a RecyclerView and reports it. bind stores the AdsModel, records an
 * impression and notifies showSponsorLinkListener, then fills the title, logo, subtitle and styled
 * register button. Click handlers are set once in init and read the model field at tap time, so
 * they act on the ad bound last. A row tap calls openSponsorLinkListener, and a disclaimer tap
 * opens a dropdown popup with the disclaimer text.
 */
package com.valvorix.betting.forecasts.presentation.adapter.holder

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemNativeAdForecastBinding
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.visible

class ForecastNativeAdHolder(
        private val binding: ItemNativeAdForecastBinding,
        private val openSponsorLinkListener: (AdsModel, String) -> Unit,
        private val showSponsorLinkListener: (AdsModel, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only in bind; a tap arriving before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: AdsModel
    private val radii = binding.root.dip(6).toFloat()

    init {
        binding.root.setOnClickListener { openSponsorLinkListener(model, "native") }
        binding.imgDisclaimer.setOnClickListener {
            binding.imgDisclaimer.createDropDownPopupWindow(model.disclaimerText.orEmpty())
        }
    }

    fun bind(model: AdsModel) {
        this.model = model
        // Runs on every bind, so rebinding the same ad after scrolling reports the impression and
        // the show event again.
        model.nativeCustomFormatAd?.recordImpression()
        showSponsorLinkListener(model, "native")

        with(binding) {
            txtAdTitle.text = model.text ?: ""
            imgAdLogo.loadLogo(model.image, R.color.transparent)
            txtAdSubtitle.text = model.secondaryText ?: ""
            btnAdRegister.text = model.buttonTitle
            // A null or empty color code falls back to white; any other value is parsed by
            // getColorFromCode.
            btnAdRegister.setTextColor(if (model.buttonTitleColor.isNullOrEmpty()) Color.WHITE
            else getColorFromCode(model.buttonTitleColor))
            btnAdRegister.background = UtilsFunctions.createRoundRectShapeDrawable(radii,
                    getColorFromCode(model.buttonBackgroundColor))
            // The icon is hidden when there is no disclaimer text, which keeps the popup from
            // opening with empty text.
            imgDisclaimer.visible(!model.disclaimerText.isNullOrEmpty())
        }
    }
}
