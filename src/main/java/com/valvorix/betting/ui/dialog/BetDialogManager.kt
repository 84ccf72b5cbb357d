package com.valvorix.betting.ui.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.data.body.BetPlaceRequestBody

/**
 * Owns one progress dialog. Every result dialog dismisses it first, so the two are never shown
 * together.
 */
class BetDialogManager(private val context: Context) {

    /**
     * Created on first use and then reused for each bet attempt.
     */
    private val betProgressDialog: MaterialDialog by lazy {
        getBetProgressDialog(context)
    }

    fun showBetProgressDialog() {
        betProgressDialog.show()
    }

    fun dismissBetProgressDialog() {
        betProgressDialog.dismiss()
    }

    fun showSuccessDialog(showAds: Boolean, adsModel: AdsModel, adsClickListener: () -> Unit) {
        betProgressDialog.dismiss()
        showBetPlaceSuccessDialog(context, adsModel, showAds, adsClickListener)
    }

    fun showBetClosedAd(adsModel: AdsModel, adsClickListener: () -> Unit) {
        betProgressDialog.dismiss()
        showBetClosedAdDialog(context, adsModel, adsClickListener)
    }

    fun showNotEnoughMoneyDialog(amount: Int) {
        betProgressDialog.dismiss()
        showBetPlaceErrorNotEnoughMoneyDialog(context, amount)
    }

    fun showBetErrorServerFailDialog(repeatBetListener: () -> Unit) {
        betProgressDialog.dismiss()
        // A retry shows the progress dialog again before repeating the bet, so it stays visible
        // while the request runs.
        showBetPlaceErrorServerFailDialog(context) {
            betProgressDialog.show()
            repeatBetListener()
        }
    }

    fun showBetErrorNoInternetDialog(repeatBetListener: () -> Unit) {
        betProgressDialog.dismiss()
        showBetPlaceErrorNoInternetDialog(context) {
            betProgressDialog.show()
            repeatBetListener()
        }
    }

    fun showBetErrorMatchStartedDialog(finishClickListener: () -> Unit) {
        betProgressDialog.dismiss()
        showBetPlaceErrorMatchStartedDialog(context, finishClickListener)
    }

    fun showBetErrorMatchEndedDialog(finishClickListener: () -> Unit) {
        betProgressDialog.dismiss()
        showBetPlaceErrorMatchFinishedDialog(context, finishClickListener)
    }

    fun showBetErrorRateChangedDialog(
        rate: Float,
        betPlaceRequestBody: BetPlaceRequestBody,
        repeatBetListener: () -> Unit) {
        betProgressDialog.dismiss()
        // A retry after a rate change shows the progress dialog again, as the other retry paths
        // do.
        showBetPlaceErrorRateChangedDialog(
            context = context,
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
        showBetPlaceErrorBetLimitDialog(context)
    }
}
