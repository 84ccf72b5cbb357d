/*
 * Shows a rounded MaterialDialog for one day's sponsor prize and returns it. The entry is chosen
 * from the list by its day field. The custom layout is bound once, and the chosen entry fills its
 * labels and logo. Button clicks and the dialog's show, cancel and dismiss callbacks are forwarded
 * to the caller's lambdas.
 */
package com.valvorix.betting.ui.dialog

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.databinding.DialogDailySponsorPrizeBinding
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.replaceSpaceWithThinSpace

fun Context.showSponsorDailyPrizeDialog(
    prizeList: List<SponsorDailyPrizeModel>,
    day: Int,
    browseSponsorListener: (SponsorDailyPrizeModel) -> Unit,
    analyticsEvenListener: (Map<String, Any>) -> Unit,
    showListener: () -> Unit,
    dismissListener: () -> Unit = {}
): MaterialDialog {
    return MaterialDialog(this).show {
        customView(R.layout.dialog_daily_sponsor_prize, noVerticalPadding = true)
        cornerRadius(6f)

        val view = getCustomView()
        val binding = DialogDailySponsorPrizeBinding.bind(view)
        val maxDay = prizeList.size
        // If no entry has this day, the last entry is used. An empty list makes last() throw
        // NoSuchElementException.
        val currentModel = prizeList.find { it.day == day } ?: prizeList.last()

        updateCurrentModel(binding, view, currentModel)

        // The last-day subtitle is chosen by comparing day with the list size, not with the
        // entries' day values. For example, with 7 entries and day 7 it picks the last-day text,
        // whatever the matching entry says.
        binding.txtPrizeSubtitle.setText(
            if (day == maxDay) {
                R.string.daily_prize_subtitle_last_day
            } else R.string.daily_prize_subtitle
        )

        // Passes the resolved entry, which may be the fallback, rather than the requested day.
        binding.btnGetMoney.setOnClickListener {
            browseSponsorListener(currentModel)
            this.dismiss()
        }

        binding.btnClose.setOnClickListener {
            // The close button sends this event itself, and onCancel below sends the same event
            // when the dialog is cancelled.
            analyticsEvenListener(Event.POPUP_DAILY_BONUS.applyWithParam("close"))
            this.dismiss()
        }

        binding.imgDisclaimer.setOnClickListener {
            // The popup is as wide as the dialog's content view and is opened with 0 as the last
            // argument.
            binding.imgDisclaimer.createDropDownPopupWindow(
                currentModel.disclaimerText,
                view.width,
                0
            )
        }

        onShow { showListener() }
        onCancel { analyticsEvenListener(Event.POPUP_DAILY_BONUS.applyWithParam("close")) }
        onDismiss { dismissListener() }
    }
}

private fun updateCurrentModel(
    binding: DialogDailySponsorPrizeBinding,
    view: View,
    currentModel: SponsorDailyPrizeModel
) {
    // The day is both the plural quantity and the format argument, so day 1 selects the singular
    // form.
    binding.txtDay.text = view.resources.getQuantityString(
        R.plurals.number_day,
        currentModel.day,
        currentModel.day
    )
    // Spaces in the amount are swapped for thin spaces before display.
    binding.txtPrizeAmount.text = currentModel.amount.replaceSpaceWithThinSpace()
    binding.ivSponsorLogo.loadLogo(currentModel.sponsorLogo, R.color.transparent)
    binding.txtPrizeDescription.text = currentModel.sponsorText
}
