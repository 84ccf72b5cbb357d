package com.valvorix.betting.ui.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

class RefundDialogManager(private val context: Context) {

    private val refundProgressDialog: MaterialDialog by lazy {
        getRefundProgressDialog(context)
    }

    fun showRefundDialog(
        onRefund: () -> Unit,
        onCancelClickListener: () -> Unit
    ) {
        // Progress is shown only when the user confirms, and before onRefund starts.
        showCanRefundDialog(
            context = context,
            onRefund = {
                refundProgressDialog.show()
                onRefund()
            },
            onCancelClickListener = onCancelClickListener
        )
    }

    fun showRefundErrorNoInternetDialog(onRefund: () -> Unit, onCancelClickListener: () -> Unit) {
        refundProgressDialog.dismiss()
        // Retrying shows the progress dialog again before repeating the refund.
        showErrorNoInternetDialog(
            context = context,
            onActionClickListener = {
                refundProgressDialog.show()
                onRefund()
            },
            onCancelClickListener = onCancelClickListener,
            actionIsErrorDependant = false
        )
    }

    fun showRefundSuccessDialog(dismissListener: () -> Unit) {
        refundProgressDialog.dismiss()
        // The two arguments resolve this call to the package-level function, not back to this
        // method.
        showRefundSuccessDialog(context, dismissListener)
    }
}
