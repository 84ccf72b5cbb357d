/*
 * Builds two list-adapter delegates that render advertising rows inside a list of DisplayableItem:
 * a band ad row for BandAdsModel and a TV-live ad row for TvLiveAdsModel. Each delegate inflates
 * its view binding once per view holder, computes pixel sizes and attaches the row click there,
 * then re-styles the row from the item's AdsModel on every bind. Both report a shown ad through
 * adsShowListener during bind and a tapped ad through adsClickListener. Callers pass the same two
 * callbacks into either delegate.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.statistic

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.constraintlayout.widget.ConstraintLayout
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemBandAdBinding
import com.valvorix.betting.databinding.ItemTvMatchAdBinding
import com.valvorix.betting.match.domain.model.BandAdsModel
import com.valvorix.betting.match.domain.model.TvLiveAdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.visible

object MatchAdsDelegates {
    fun matchDefaultAdsDelegate(
        adsClickListener: (AdsModel) -> Unit,
        adsShowListener: (AdsModel) -> Unit
    ) =
        adapterDelegateViewBinding<BandAdsModel, DisplayableItem, ItemBandAdBinding>(
            { layoutInflater, root -> ItemBandAdBinding.inflate(layoutInflater, root, false) }
        ) {
            // These sizes are converted to pixels once per view holder and reused on every bind,
            // so they follow the root view's display density.
            val marginSides = dip(binding.root, 8)
            val marginTop = dip(binding.root, 4f)
            val roundRadius = dip(binding.root, 6).toFloat()

            // The listener is attached only once, but it reads item when the tap happens, so a
            // recycled row always reports the model it currently shows.
            binding.root.setOnClickListener {
                adsClickListener.invoke(item.adsModel)
            }

            bind {
                val adsModel: AdsModel = item.adsModel
                // Called on each bind, including when a recycled row scrolls back into view, so
                // the listener can receive the same ad more than once.
                adsShowListener.invoke(adsModel)
                with(binding) {
                    // The layout params are replaced on every bind: 8 dp left, right and bottom,
                    // and 4 dp on top.
                    root.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        leftMargin = marginSides
                        rightMargin = marginSides
                        bottomMargin = marginSides
                        topMargin = marginTop
                    }

                    // A fresh rounded drawable with a 6 dp radius is filled with the ad's color
                    // code on each bind.
                    root.background =
                        UtilsFunctions.createRoundRectShapeDrawable(
                            roundRadius,
                            adsModel.color.getColorFromCode(),
                        )

                    txtAdTitle.text = adsModel.text.orEmpty()
                    txtAdTitle.setTextColor(adsModel.textColor.getColorFromCode())
                    imgAdLogo.loadLogo(adsModel.image, R.color.transparent)

                    // Without a disclaimer the icon opens the ad, otherwise it shows the disclaimer popup
                    val isDisclaimerEmpty = adsModel.disclaimerText.isNullOrEmpty()
                    imgAdImage.setImageResource(
                        if (isDisclaimerEmpty) R.drawable.ic_arrow_right else R.drawable.ic_disclaimer_light_14
                    )
                    // Reassigned on each bind so the lambda captures this bind's adsModel and
                    // flag, not those of an item the holder showed earlier.
                    imgAdImage.setOnClickListener {
                        if (isDisclaimerEmpty) {
                            adsClickListener.invoke(adsModel)
                        } else {
                            imgAdImage.createDropDownPopupWindow(adsModel.disclaimerText.orEmpty())
                        }
                    }
                }
            }
        }

    fun matchTvLiveAdsDelegate(
        adsClickListener: (AdsModel) -> Unit,
        adsShowListener: (AdsModel) -> Unit
    ) = adapterDelegateViewBinding<TvLiveAdsModel, DisplayableItem, ItemTvMatchAdBinding>(
        { layoutInflater, root -> ItemTvMatchAdBinding.inflate(layoutInflater, root, false) }
    ) {
        // The radius is computed once per view holder, as in the band delegate.
        val roundRadius = dip(binding.root, 6).toFloat()

        binding.root.setOnClickListener {
            adsClickListener.invoke(item.adsModel)
        }
        bind {
            adsShowListener.invoke(item.adsModel)
            val adsModel = item.adsModel
            with(binding) {
                root.background =
                    UtilsFunctions.createRoundRectShapeDrawable(
                        roundRadius,
                        adsModel.color.getColorFromCode(),
                    )
                txtTvLive.text = adsModel.text
                val textColor = adsModel.textColor.getColorFromCode()
                txtTvLive.setTextColor(textColor)
                // compoundDrawables has four slots, left, top, right and bottom, and any slot may
                // be null; SRC_IN repaints each icon's shape in the text color.
                txtTvLive.compoundDrawables.forEach {
                    it?.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                }
                val isDisclaimerEmpty = adsModel.disclaimerText.isNullOrEmpty()
                // With no disclaimer the icon is hidden, so the popup listener below can't be
                // reached.
                imgDisclaimer.visible(!isDisclaimerEmpty)
                imgDisclaimer.setOnClickListener {
                    imgDisclaimer.createDropDownPopupWindow(adsModel.disclaimerText.orEmpty())
                }
            }
        }
    }
}
