/*
 * Manages the dialogs around placing a bet. One progress dialog shows while a request runs, and
 * each outcome method dismisses it before opening the matching result or error dialog. Retry
 * actions reopen progress before calling the caller's listener, so a repeated request shows as in
 * progress again. The success, limit and match-state outcomes leave progress closed.
 */
package com.valvorix.betting.ui.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.data.body.BetPlaceRequestBody

class BetDialogManager(private val context: Context) {

    /**
     * Built on first use and then reused for every show and dismiss, so the same instance is
     * toggled across repeated bets.
     */
    private val betProgressDialog: MaterialDialog by lazy {
        context.getBetProgressDialog()
    }

    fun showBetProgressDialog() {
        betProgressDialog.show()
    }

    fun dismissBetProgressDialog() {
        betProgressDialog.dismiss()
    }

    fun showSuccessDialog(showAds: Boolean, adsModel: AdsModel, adsClickListener: () -> Unit) {
        betProgressDialog.dismiss()
        context.showBetPlaceSuccessDialog(adsModel, showAds, adsClickListener)
    }

    fun showBetClosedAd(adsModel: AdsModel, adsClickListener: () -> Unit) {
        betProgressDialog.dismiss()
        context.showBetClosedAdDialog(adsModel, adsClickListener)
    }

    fun showNotEnoughMoneyDialog(amount: Int) {
        betProgressDialog.dismiss()
        context.showBetPlaceErrorNotEnoughMoneyDialog(amount)
    }

    fun showBetErrorServerFailDialog(repeatBetListener: () -> Unit) {
        betProgressDialog.dismiss()
        // The retry handler reopens progress first and then hands control back to the caller to
        // send the bet again.
        context.showBetPlaceErrorServerFailDialog {
            betProgressDialog.show()
            repeatBetListener()
        }
    }

    fun showBetErrorNoInternetDialog(repeatBetListener: () -> Unit) {
        betProgressDialog.dismiss()
        context.showBetPlaceErrorNoInternetDialog {
            betProgressDialog.show()
            repeatBetListener()
        }
    }

    fun showBetErrorMatchStartedDialog(finishClickListener: () -> Unit) {
        betProgressDialog.dismiss()
        context.showBetPlaceErrorMatchStartedDialog(finishClickListener)
    }

    fun showBetErrorMatchEndedDialog(finishClickListener: () -> Unit) {
        betProgressDialog.dismiss()
        context.showBetPlaceErrorMatchFinishedDialog(finishClickListener)
    }

    /**
     * The rate and request body are passed to the dialog, and only its retry path reopens progress
     * before calling repeatBetListener.
     */
    fun showBetErrorRateChangedDialog(
        rate: Float,
        betPlaceRequestBody: BetPlaceRequestBody,
        repeatBetListener: () -> Unit) {
        betProgressDialog.dismiss()
        context.showBetPlaceErrorRateChangedDialog(
            rate = rate,
            betPlaceRequestBody = betPlaceRequestBody,
            repeatBetListener = {
                betProgressDialog.show()
                repeatBetListener()
            }
        )
    }

    fun showBetLimitErrorDialog() {
        betProgressDialog.dismiss()
        context.showBetPlaceErrorBetLimitDialog()
    }
}
