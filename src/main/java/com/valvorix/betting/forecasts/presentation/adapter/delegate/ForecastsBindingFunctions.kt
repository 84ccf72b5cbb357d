/*
 * Binds forecast and profile models onto the views of a forecast list item: each function takes a
 * model plus the target views and sets their text, visibility, tint or background directly. No
 * state is kept between calls, so every function has to set or reset what it controls on the views
 * it is handed. Both make-bet binders base their choice on isButtonBetInvisible.
 * bindForecastDescription decides visibility and then passes its work to bindDescription. The
 * sponsored-ad binder records an impression and calls the listener each time it binds an available
 * ad.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.LayoutForecastOfTheDayAdBinding
import com.valvorix.betting.enums.BetState
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.ui.BetsFormView
import com.valvorix.betting.ui.ExpandableTextView
import com.valvorix.betting.ui.VerticalCenterImageSpan
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.getRateTitle
import com.valvorix.betting.utils.isAdAvailable
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.replaceCommaToDot
import com.valvorix.betting.utils.textColorResource
import com.valvorix.betting.utils.visible

object ForecastsBindingFunctions {

    fun bindUserInfo(user: ProfileModel, txtRoi: TextView, txtName: TextView) {
        txtName.text = user.name
        // The whole formatted string, not just the number, passes through replaceCommaToDot.
        txtRoi.text = txtRoi.context.getString(R.string.roi_with_value, user.roi).replaceCommaToDot()
    }

    /**
     * Picks the background drawable by state: WIN, LOSE and RETURN each use their own resource.
     * Any other state hides the view and leaves its old background in place.
     */
    fun bindStatus(model: ForecastModel, vStatus: View, winRes: Int, loseRes: Int, returnRes: Int) {
        with(vStatus) {
            with(context) {
                when (model.state) {
                    BetState.WIN -> {
                        vStatus.visible(true)
                        vStatus.background = ContextCompat.getDrawable(this, winRes)
                    }
                    BetState.LOSE -> {
                        vStatus.visible(true)
                        vStatus.background = ContextCompat.getDrawable(this, loseRes)
                    }
                    BetState.RETURN -> {
                        vStatus.visible(true)
                        vStatus.background = ContextCompat.getDrawable(this, returnRes)
                    }
                    else -> vStatus.visible(false)
                }
            }
        }
    }

    /**
     * A non-null homeLogo means one combined image, tinted with tintList, with the away image
     * hidden. Otherwise each team gets its own logo and a placeholder when that logo is missing. A
     * missing team name is shown as "-".
     */
    fun bindTeams(txtTeams: TextView, imgHomeTeam: ImageView, imgAwayTeam: ImageView, match: NewMatchModel, homeLogo: String?, tintList: ColorStateList?) {
        if (homeLogo != null) {
            imgHomeTeam.imageTintMode = PorterDuff.Mode.SRC_IN
            imgHomeTeam.imageTintList = tintList
            imgHomeTeam.loadLogo(homeLogo, R.drawable.ic_team_match_chat_place_holder)
            imgAwayTeam.visible(false)
        } else {
            // Tint has to be cleared here, because the other branch may have left a tint on this
            // same ImageView.
            imgHomeTeam.imageTintMode = null
            imgHomeTeam.imageTintList = null
            imgHomeTeam.loadLogo(match.homeTeam?.team?.logo, R.drawable.ic_team_match_chat_place_holder)
            imgAwayTeam.loadLogo(match.awayTeam?.team?.logo, R.drawable.ic_team_match_chat_place_holder)
            imgAwayTeam.visible(true)
        }
        txtTeams.text = txtTeams.resources.getString(
            R.string.two_matches,
            match.homeTeam?.team?.name ?: "-",
            match.awayTeam?.team?.name ?: "-"
        )
    }

    fun bindBetsState(model: ProfileModel, vBetResults: BetsFormView) {
        // A null or empty list hides the form view and skips setItems, so the view keeps whatever
        // items it had before.
        val visible = !model.betsStateList.isNullOrEmpty()
        vBetResults.visible(visible)
        if (visible) {
            vBetResults.setItems(model.betsStateList)
        }
    }

    /**
     * Without needShowRate only fullName is shown. Otherwise the rate title, built from
     * coeffWriteType, follows the name after a dot separator.
     */
    fun createBetInfoText(model: ForecastModel, context: Context, txtBetInfo: TextView) = with(model) {
        if (!needShowRate) {
            txtBetInfo.text = fullName
        } else {
            val rateText = context.getString(
                R.string.rate_short,
                getRateTitle(rate, coeffWriteType)
            )
            // Three spaces follow the name. For fullName "Over 2.5" (lastIndex 7) the spaces sit
            // at 8, 9 and 10, and the span covers 9 to 10. If fullName is empty, lastIndex is -1
            // and the span covers 1 to 2, which is still the middle space.
            val spannable =
                SpannableStringBuilder(fullName).append(" ")
                    .append(" ")
                    .append(" ")
                    .append(rateText)
            with(spannable) {
                // dot separator on the middle space between the name and the rate
                setSpan(
                    VerticalCenterImageSpan(R.drawable.view_dot_new_design, context),
                    fullName.lastIndex + 2,
                    fullName.lastIndex + 2 + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            txtBetInfo.text = spannable
        }
    }

    fun bindSponsoredAdIfNeed(
        model: ForecastModel,
        ltAdContainerBinding: LayoutForecastOfTheDayAdBinding,
        showSponsorLinkListener: (AdsModel, String) -> Unit
    ) {
        // The container is shown only when the forecast is sponsored and isAdAvailable accepts its
        // adsModel.
        if (model.sponsored && model.adsModel.isAdAvailable()) {
            (model.adsModel as AdsModel).let { ads ->
                ads.nativeCustomFormatAd?.apply {
                    // Runs on every bind of an available ad that has a native custom-format ad, so
                    // rebinding the same item records another impression.
                    recordImpression()
                }
                // The listener gets the ad together with the fixed tag "betday".
                showSponsorLinkListener(ads, "betday")
                with(ltAdContainerBinding) {
                    // The disclaimer image shows only when disclaimerText is non-null and
                    // non-empty.
                    imgDisclaimer.visible(!ads.disclaimerText.isNullOrEmpty())
                    ltAdContainer.setBackgroundColor(ads.color.getColorFromCode())
                    ltAdContainer.visible(true)
                    imgAdLogo.loadLogo(ads.image, R.color.transparent)
                    txtAdTitle.apply {
                        text = ads.text
                        setTextColor(ads.textColor.getColorFromCode())
                    }
                }
            }
        } else {
            // Hiding the container here matters because an earlier bind may have shown it for
            // another ad.
            ltAdContainerBinding.ltAdContainer.visible(false)
        }
    }

    fun bindForecastDescription(model: ForecastModel, txtBetComment: ExpandableTextView) {
        with(model) {
            description.let { desc ->
                if (desc.isNullOrEmpty().not() && complained.not()) {
                    txtBetComment.visible(true)
                    bindDescription(txtBetComment, desc ?: "", isExpanded)
                } else {
                    txtBetComment.visible(false)
                }
            }
        }
    }

    /**
     * Makes the view visible and sets the text, then restores the expanded or collapsed state from
     * the flag. Callers therefore keep that state outside the view.
     */
    fun bindDescription(txtBetDescription: ExpandableTextView, description: String, expanded: Boolean) {
        with(txtBetDescription) {
            visible(true)
            setText(description)
            if (expanded) {
                expandTextInit()
            } else {
                collapseTextInit()
            }
        }
    }

    fun bindMakeBet(
        model: ForecastModel,
        btnMakeBet: TextView,
        flMakeBet: FrameLayout,
        view: TextView? = null
    ) {
        // isVisible is the inverse of isButtonBetInvisible and decides both visibility and whether
        // the label is written.
        val isVisible = !isButtonBetInvisible(model)
        // When the optional view is not gone it takes the longer label and the frame is hidden;
        // it is made invisible while the bet is not available.
        // Otherwise the button inside the frame takes the short label.
        val (view2, strId) = if (view != null && view.visibility != View.GONE) {
            flMakeBet.visible(false)
            view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            view to R.string.repeat_bet
        } else {
            flMakeBet.visible(isVisible)
            btnMakeBet to R.string.repeat_bet_short
        }
        view2.apply {
            // While the bet is unavailable the label is left untouched, so the target keeps its
            // earlier text.
            if (isVisible) {
                // The rate title comes from odds.rate and coeffWriteType. When odds is null, a
                // null format argument is passed.
                text = btnMakeBet.context?.getString(
                    strId,
                    model.odds?.let { getRateTitle(it.rate, model.coeffWriteType) }
                )
            }
        }
    }

    /**
     * Either the stake and result texts are shown or the short make-bet button is, never both. The
     * texts win for the user's own forecast or when the bet can't be made.
     */
    fun bindProfileMakeBet(
        model: ForecastModel,
        btnMakeBet: TextView,
        flMakeBet: FrameLayout,
        txtBenefit: TextView,
        txtBet: TextView
    ) {
        if (model.selfForecast || isButtonBetInvisible(model)) {
            flMakeBet.visible(false)
            bindBetProfileStatusNew(txtBet, txtBenefit, model)
            txtBenefit.visible(true)
            txtBet.visible(true)
        } else {
            txtBenefit.visible(false)
            txtBet.visible(false)
            btnMakeBet.text =
                btnMakeBet.context?.getString(
                    R.string.repeat_bet_short,
                    model.odds?.let { getRateTitle(it.rate, model.coeffWriteType) }
                )
            flMakeBet.visible(true)
        }
    }

    /**
     * view gets the stake, shown on a tinted background. view1 gets the outcome text. Both views
     * use the same state-dependent text color.
     */
    private fun bindBetProfileStatusNew(view: TextView, view1: TextView, model: ForecastModel) {
        with(view.context) {
            val (value, textColorResId, bgColorResId) = when {
                // Branch order matters: each LOSE branch is tried before RETURN and WIN. A zero
                // amountWin is taken first, since 0 % 1 == 0 would also match the next branch.
                model.state == BetState.LOSE && model.amountWin == 0.0f -> {
                    Triple(
                        first = getString(R.string.forecast_loss_int, model.amount),
                        second = R.color.clErrorMain,
                        third = R.color.clErrorMainAlpha10
                    )
                }
                // A whole-number partial win uses the integer format. For example, amount 100 and
                // amountWin 40.0 give 60.
                model.state == BetState.LOSE && model.amountWin % 1 == 0f -> {
                    val intAmountWin = model.amountWin.toInt()
                    Triple(
                        first = getString(R.string.forecast_loss_int, (model.amount - intAmountWin)),
                        second = R.color.clErrorMain,
                        third = R.color.clErrorMainAlpha10
                    )
                }
                // A fractional amountWin uses the float format. For example, amount 100 and
                // amountWin 40.5 give 59.5.
                model.state == BetState.LOSE -> {
                    Triple(
                        first = getString(R.string.forecast_loss_float, (model.amount - model.amountWin)),
                        second = R.color.clErrorMain,
                        third = R.color.clErrorMainAlpha10
                    )
                }
                model.state == BetState.RETURN -> {
                    Triple(
                        first = getString(R.string.forecast_bet, model.amount),
                        second = R.color.clSecondaryDark,
                        third = R.color.clSecondaryDarkAlpha10
                    )
                }
                // A win shows amountWin as the counted benefit in the success colors.
                model.state == BetState.WIN -> {
                    Triple(
                        first = getString(R.string.forecast_benefit_counted, model.amountWin),
                        second = R.color.clSuccessMain,
                        third = R.color.clSuccessLightAlpha10
                    )
                }
                else -> {
                    // Any other state, such as OPEN, shows the potential benefit as amount × rate
                    // truncated to Int. For example, 15 × 1.85 = 27.75 shows as 27.
                    val amountWin = (model.amount * model.rate).toInt()
                    Triple(
                        first = getString(R.string.forecast_benefit, amountWin),
                        second = R.color.clPrimaryMain,
                        third = R.color.clPrimaryDarkAlpha10
                    )
                }
            }
            view1.textColorResource(textColorResId)
            view1.text = value
            view.textColorResource(textColorResId)
            view.setBackgroundColor(ContextCompat.getColor(this, bgColorResId))
            // The stake text is the same for every state, and only its colors change.
            view.text = getString(R.string.forecast_bet, model.amount)
        }
    }

    /**
     * An empty list hides the whole group. Otherwise the title is plural only for two or more
     * facts, and the facts are separated by a blank line. For example, ["a", "b"] becomes
     * "a\n\nb".
     */
    fun bindFacts(facts: List<String>, gpFacts: Group, txtFacts: TextView, txtFactsTitle: TextView) {
        if (facts.isEmpty()) {
            gpFacts.visible(false)
        } else {
            txtFactsTitle.text = txtFactsTitle.context.getString(
                if (facts.size > 1) {
                    R.string.forecast_facts
                } else {
                    R.string.forecast_fact
                }
            )
            txtFacts.text = facts.joinToString("\n\n")
            gpFacts.visible(true)
        }
    }

    /**
     * Elvis binds tighter than ||, so this is true when the state is not OPEN, when odds is null,
     * or when odds is disabled.
     */
    fun isButtonBetInvisible(model: ForecastModel) = model.state != BetState.OPEN || model.odds?.disabled ?: true
}
