/*
 * Builds the RecyclerView adapter delegates for a forecasts list of DisplayableItem, each pairing
 * one item type with one layout: static loader and header rows, an error row with retry, a first
 * "load more" row and the main forecast card. The forecast delegate sets its click, long-click and
 * expand listeners once, when the view holder is created. Those listeners read the holder's
 * current item when they fire, and bind fills the views through the shared
 * ForecastsBindingFunctions helpers. The card's ad area is decided per bind by bindInnerAds, which
 * shows either a "repeat bet in book" button or the sponsored ad block, never both. Attaching a
 * forecast or load-more view to the window reports it as shown to the matching listener.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemForecastNewBinding
import com.valvorix.betting.databinding.ItemForecastsFirstLoadMoreBinding
import com.valvorix.betting.databinding.LayoutForecastOfTheDayAdBinding
import com.valvorix.betting.databinding.LayoutInfoWithActionBinding
import com.valvorix.betting.forecasts.domain.model.item.FirstLoadMoreItem
import com.valvorix.betting.forecasts.domain.model.item.ForecastProgressItem
import com.valvorix.betting.forecasts.domain.model.item.ForecastsHeaderItem
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.bindBetsState
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.bindFacts
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.bindForecastDescription
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.bindMakeBet
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.bindSponsoredAdIfNeed
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.bindStatus
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.bindTeams
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.bindUserInfo
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.createBetInfoText
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions.isButtonBetInvisible
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.ui.ExpandListener
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.visible

object ForecastsDelegates {

    /**
     * The empty block binds nothing, so the progress layout is shown exactly as inflated, whatever
     * the item holds.
     */
    fun forecastLoaderDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegate<ForecastProgressItem, DisplayableItem>(R.layout.item_forecast_progress_new) {}
    }

    fun forecastsHeaderDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegate<ForecastsHeaderItem, DisplayableItem>(R.layout.item_forecasts_header) {}
    }

    /**
     * Matches the same ForecastsHeaderItem type as forecastsHeaderDelegate and differs only in the
     * layout it inflates.
     */
    fun matchSingleHeaderDelegate() : AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegate<ForecastsHeaderItem, DisplayableItem>(R.layout.item_match_forecasts_single_header) { }
    }

    fun errorDelegate(retryListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<ErrorItem, DisplayableItem, LayoutInfoWithActionBinding>(
            { inflater, root -> LayoutInfoWithActionBinding.inflate(inflater, root, false) }
        ) {
            // The retry listener is set once per holder; the empty bind means nothing from the
            // ErrorItem itself reaches the layout.
            binding.fabRetry.setOnClickListener { retryListener.invoke() }
            bind { }
        }
    }

    fun forecastDelegate(
        openForecastListener: (ForecastModel) -> Unit,
        forecastComplaintListener: (ForecastModel) -> Unit,
        openProfileListener: (ForecastModel) -> Unit,
        openMatchListener: (NewMatchModel, Boolean, String) -> Unit,
        makeBetForecastListener: (ForecastModel) -> Unit,
        openSponsorLinkListener: (AdsModel, String) -> Unit,
        showSponsorLinkListener: (AdsModel, String) -> Unit,
        expandForecastListener: (Boolean, Int) -> Unit,
        forecastShownListener: (String) -> Unit,
        makeBetInBookListener: (AdsModel) -> Unit,
        makeBetInBookShownListener: (AdsModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> {
        // Listeners in this creation block are attached once per view holder, but each reads item
        // when it fires, so a click acts on whatever model the holder is bound to at that moment.
        return adapterDelegateViewBinding<ForecastModel, DisplayableItem, ItemForecastNewBinding>({ layoutInflater, root ->
            ItemForecastNewBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }) {
            // Computed once per holder and reused on every bind instead of being resolved again
            // for each row.
            val profileRadius = context.dip(4).toFloat()
            val sportIconTint = ContextCompat.getColorStateList(binding.root.context, R.color.clSecondaryMain)
            binding.run {
                root.setOnClickListener { openForecastListener.invoke(item) }
                root.setOnLongClickListener { forecastComplaintListener.invoke(item); true }
                vProfileClickArea.setOnClickListener { openProfileListener.invoke(item) }
                vMatchClickArea.setOnClickListener {
                    openMatchListener.invoke(
                        item.match,
                        item.nonFootballForecast,
                        item.sportCode
                    )
                }

                // The frame and the button below both call makeBetForecastListener, so either view
                // starts the same bet action.
                flMakeBet.setOnClickListener { makeBetForecastListener.invoke(item) }
                txtBetDescription.setOnExpandClickListener(object : ExpandListener() {
                    override fun onExpand(expanded: Boolean) {
                        // Stores the new expanded state on the model before reporting it with the
                        // holder's absolute adapter position, so the state stays with the item
                        // rather than with the recycled view.
                        item.isExpanded = expanded
                        expandForecastListener.invoke(expanded, absoluteAdapterPosition)
                    }
                })
                btnMakeBet.setOnClickListener { makeBetForecastListener.invoke(item) }
                // Does nothing when the forecast has no adsModel.
                vRepeatBetInBookClickArea.setOnClickListener {
                    item.adsModel?.let {
                        makeBetInBookListener.invoke(it)
                    }
                }
                imgRepeatBetInBookDisclaimer.setOnClickListener {
                    item.adsModel?.let {
                        imgRepeatBetInBookDisclaimer.createDropDownPopupWindow(it.disclaimerText.orEmpty())
                    }
                }
                ltAdContainer.run {
                    // A missing adsModel is replaced with a new AdsErrorModel, so the listener
                    // always gets a non-null model together with the "betday" tag.
                    viClickArea.setOnClickListener {
                        openSponsorLinkListener.invoke(
                            item.adsModel ?: AdsErrorModel(),
                            "betday"
                        )
                    }
                    imgDisclaimer.setOnClickListener {
                        imgDisclaimer.createDropDownPopupWindow(item.adsModel?.disclaimerText.orEmpty())
                    }
                }
            }
            // Runs on every attach, so a row scrolled off and back on screen is reported again;
            // the ad report is sent only when adsModel is present.
            onViewAttachedToWindow {
                forecastShownListener.invoke(item.id)
                item.adsModel?.let { makeBetInBookShownListener.invoke(it) }
            }
            bind {
                binding.run {
                    // The rounded avatar uses the radius computed once per holder, with a
                    // placeholder drawable as fallback.
                    imgAvatar.loadRoundedSquareLogo(item.user.avatar, R.drawable.ic_avatar_placeholder_new_design, profileRadius)
                    bindTeams(txtTeams, imgHomeTeam, imgAwayTeam, item.match, item.sportImageUrl, sportIconTint)
                    bindUserInfo(item.user, txtRoi, txtName)
                    bindStatus(
                        model = item,
                        vStatus = vStatus,
                        winRes = R.drawable.bg_forecast_status_success_new_design,
                        loseRes = R.drawable.bg_forecast_status_fail_new_design,
                        returnRes = R.drawable.bg_forecast_status_cancel
                    )
                    bindBetsState(item.user, fvBetsStatistics)
                    // Decides which of the two ad forms this card shows; see bindInnerAds for the
                    // rules.
                    bindInnerAds(
                        model = item,
                        function = showSponsorLinkListener,
                        binding = ltAdContainer,
                        view = vRepeatBetInBook,
                        view1 = txtRepeatBetInBook,
                        view2 = imgRepeatBetInBook,
                        group = gpRepeatWithBook
                    )
                    // Inside binding.run the receiver is the binding, so the delegate scope's
                    // context is named explicitly.
                    val context = this@adapterDelegateViewBinding.context
                    createBetInfoText(item, context, txtBetTitle)
                    bindForecastDescription(item, txtBetDescription)
                    bindMakeBet(item, txtMakeBet, flMakeBet, btnMakeBet)
                    bindFacts(item.facts, gpFacts, txtFacts, txtFactTitle)
                }
            }
        }
    }

    fun forecastsFirstLoadMoreDelegate(loadMoreListener: () -> Unit, loadMoreShownListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<FirstLoadMoreItem, DisplayableItem, ItemForecastsFirstLoadMoreBinding>(
            { layoutInflater, root ->
                ItemForecastsFirstLoadMoreBinding.inflate(layoutInflater, root, false)
            }
        ) {
            binding.run {
                // The click listener is set once per holder; this delegate has no bind block, so
                // nothing from FirstLoadMoreItem is read.
                txtLoadMore.setOnClickListener { loadMoreListener() }
            }
            // Fires on every attach, including when the row is scrolled back into view.
            onViewAttachedToWindow {
                loadMoreShownListener()
            }
        }
    }

    /**
     * Shows the repeat-bet button only when all five checks pass: the bet button is visible,
     * adsModel is non-null and not an AdsErrorModel, the forecast is inTop, and it is not
     * sponsored. For example, inTop true with sponsored true takes the else branch and hands the
     * card to bindSponsoredAdIfNeed.
     */
    private fun bindInnerAds(
        model: ForecastModel,
        function: (AdsModel, String) -> Unit,
        binding: LayoutForecastOfTheDayAdBinding,
        view: View,
        view1: TextView,
        view2: ImageView,
        group: Group
    ) {
        val adsModel = model.adsModel
        if (
            !isButtonBetInvisible(model) &&
            adsModel != null &&
            adsModel !is AdsErrorModel &&
            model.inTop &&
            !model.sponsored
        ) {
            bindBetRepeatInBook(binding, group, view, adsModel, view1, view2)
        } else {
            // Hides the repeat-bet group before the sponsored path runs, so a recycled view that
            // last showed the button does not keep it.
            group.visible(false)
            bindSponsoredAdIfNeed(model, binding, function)
        }
    }

    private fun bindBetRepeatInBook(
        binding: LayoutForecastOfTheDayAdBinding,
        group: Group,
        view: View,
        model: AdsModel,
        view1: TextView,
        view2: ImageView
    ) {
        // Hides the sponsored container first, so this card shows only the repeat-bet form.
        binding.ltAdContainer.visible(false)
        group.visible(true)
        // mutate() gives this view its own drawable state, so the tint does not carry over to
        // other views that share the same background resource. SRC_IN paints the shape in the ad's
        // button color and keeps the drawable's own alpha.
        view.background?.mutate()?.colorFilter =
            PorterDuffColorFilter(model.buttonBackgroundColor.getColorFromCode(), PorterDuff.Mode.SRC_IN)
        view1.setTextColor(model.buttonTitleColor.getColorFromCode())
        view1.text = model.buttonTitle
        // Uses a transparent color as the fallback when the ad image is missing.
        view2.loadLogo(model.image, R.color.transparent)
        // Records an impression on every bind that takes this branch, not only on the first one,
        // and only when a native custom format ad is attached.
        model.nativeCustomFormatAd?.recordImpression()
    }
}
