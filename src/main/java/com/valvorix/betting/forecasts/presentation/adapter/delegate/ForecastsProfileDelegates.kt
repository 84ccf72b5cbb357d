/*
 * Builds the list row for a ForecastModel in a profile forecast list, using the adapterdelegates4
 * view-binding DSL. Click, long-click, expand and ad listeners are attached once when the view
 * holder is created. They read the current `item` when the event fires, so they follow whichever
 * forecast is bound at that moment. Each bind passes the item and its views through a fixed
 * sequence of ForecastsBindingFunctions calls. Attaching the view to the window reports the
 * forecast id.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemForecastProfileNewBinding
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.ExpandListener
import com.valvorix.betting.utils.createDropDownPopupWindow

object ForecastsProfileDelegates {

    /**
     * The caller supplies every reaction as a lambda. The returned delegate handles only the
     * ForecastModel entries of a DisplayableItem list.
     */
    fun forecastDelegate(
        openForecastListener: (ForecastModel) -> Unit,
        forecastComplaintListener: (ForecastModel) -> Unit,
        openMatchListener: (matchModel: NewMatchModel, nonFootball: Boolean, sportCode: String) -> Unit,
        makeBetForecastListener: (ForecastModel) -> Unit,
        openSponsorLinkListener: (AdsModel, screenCode: String) -> Unit,
        showSponsorLinkListener: (AdsModel, screenCode: String) -> Unit,
        expandForecastListener: (Boolean, position: Int) -> Unit,
        forecastShownListener: (id: String) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<ForecastModel, DisplayableItem, ItemForecastProfileNewBinding>(
            { layoutInflater, root -> ItemForecastProfileNewBinding.inflate(layoutInflater, root, false) },
        ) {
            // Resolved once per view holder from the root's context. Every later bind reuses it as
            // the tint passed to bindTeams.
            val homeWinColorActive = ContextCompat.getColorStateList(binding.root.context, R.color.clSecondaryMain)

            with(binding) {
                root.setOnClickListener { openForecastListener(item) }
                // Returning true consumes the long press, so the plain click that opens the
                // forecast does not also fire.
                root.setOnLongClickListener {
                    forecastComplaintListener(item)
                    true
                }

                vMatchClickArea.setOnClickListener { openMatchListener(item.match, item.nonFootballForecast, item.sportCode) }

                flMakeBet.setOnClickListener { makeBetForecastListener(item) }

                txtBetDescription.setOnExpandClickListener(
                    object : ExpandListener() {
                        override fun onExpand(expanded: Boolean) {
                            // The expanded flag is stored on the model rather than on the recycled
                            // view, so the state stays with the forecast after the row is rebound.
                            item.isExpanded = expanded
                            // absoluteAdapterPosition is read at click time. It can be
                            // RecyclerView.NO_POSITION (-1) if the holder is no longer attached to
                            // an adapter position.
                            expandForecastListener(expanded, absoluteAdapterPosition)
                        }
                    },
                )

                // When adsModel is null, an AdsErrorModel is passed instead, so the listener
                // always receives a non-null AdsModel. The screen code is fixed as "betday".
                ltAdContainer.viClickArea.setOnClickListener { openSponsorLinkListener(item.adsModel ?: AdsErrorModel(), "betday") }
                ltAdContainer.imgDisclaimer.setOnClickListener {
                    // A missing ad or missing disclaimer text both produce an empty string in the
                    // popup.
                    ltAdContainer.imgDisclaimer.createDropDownPopupWindow(item.adsModel?.disclaimerText.orEmpty())
                }
            }

            // This fires on every attach, so scrolling a row away and back reports the same id
            // again.
            onViewAttachedToWindow { forecastShownListener(item.id) }

            // This runs on every rebind of a recycled holder, so each call must fully reset the
            // views it owns.
            bind {
                with(binding) {

                    ForecastsBindingFunctions.bindTeams(
                        txtTeams = txtTeams,
                        imgHomeTeam = imgHomeTeam,
                        imgAwayTeam = imgAwayTeam,
                        match = item.match,
                        homeLogo = item.sportImageUrl,
                        tintList = homeWinColorActive,
                    )

                    ForecastsBindingFunctions.bindStatus(
                        model = item,
                        vStatus = vStatus,
                        winRes = R.drawable.bg_forecast_status_success_new_design,
                        loseRes = R.drawable.bg_forecast_status_fail_new_design,
                        returnRes = R.drawable.bg_forecast_status_cancel,
                    )

                    ForecastsBindingFunctions.bindSponsoredAdIfNeed(
                        model = item,
                        ltAdContainerBinding = ltAdContainer,
                        showSponsorLinkListener = showSponsorLinkListener,
                    )

                    ForecastsBindingFunctions.createBetInfoText(
                        model = item,
                        context = context,
                        txtBetInfo = txtBetTitle,
                    )

                    ForecastsBindingFunctions.bindForecastDescription(
                        item,
                        txtBetComment = txtBetDescription,
                    )

                    // bindMakeBet and bindProfileMakeBet both write to txtMakeBet and flMakeBet.
                    ForecastsBindingFunctions.bindMakeBet(
                        model = item,
                        btnMakeBet = txtMakeBet,
                        flMakeBet = flMakeBet,
                    )

                    ForecastsBindingFunctions.bindFacts(
                        facts = item.facts,
                        gpFacts = gpFacts,
                        txtFacts = txtFacts,
                        txtFactsTitle = txtFactTitle,
                    )

                    // This call runs after bindMakeBet on the same button views, so its changes
                    // are applied last.
                    ForecastsBindingFunctions.bindProfileMakeBet(
                        model = item,
                        btnMakeBet = txtMakeBet,
                        flMakeBet = flMakeBet,
                        txtBenefit = txtBenefit,
                        txtBet = txtBet,
                    )
                }
            }

        }
}
