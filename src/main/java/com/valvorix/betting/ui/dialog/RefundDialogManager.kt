/*
 * Runs the refund dialogs around a single progress dialog that is created on first use. Confirming
 * a refund, or retrying after a connection error, shows progress and then calls onRefund. The
 * success and no-internet paths dismiss progress first.
 */
package com.valvorix.betting.ui.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

class RefundDialogManager(private val context: Context) {

    private val refundProgressDialog: MaterialDialog by lazy {
        context.getRefundProgressDialog()
    }

    /**
     * Progress is not dismissed here, because it is only shown once the user confirms.
     */
    fun showRefundDialog(
        onRefund: () -> Unit,
        onCancelClickListener: () -> Unit
    ) {
        context.showCanRefundDialog(
            refundClickListener = {
                refundProgressDialog.show()
                onRefund()
            },
            onCancelClickListener = onCancelClickListener
        )
    }

    /**
     * The retry dialog is shown with its cancel option hidden, though onCancelClickListener is
     * still passed to it.
     */
    fun showRefundErrorNoInternetDialog(onRefund: () -> Unit, onCancelClickListener: () -> Unit) {
        refundProgressDialog.dismiss()
        context.showErrorNoInternetDialog(
            repeatClickListener = {
                refundProgressDialog.show()
                onRefund()
            },
            onCancelClickListener = onCancelClickListener,
            isCancelVisible = false
        )
    }

    fun showRefundSuccessDialog(dismissListener: () -> Unit) {
        refundProgressDialog.dismiss()
        // Called on the context, this resolves to the package-level function, not back to this
        // method.
        context.showRefundSuccessDialog(dismissListener)
    }
}
