/*
 * Shows a cancelable rating dialog from one of two layouts and reports the user's choice to a
 * RateCallback; each public method inflates its layout and hands it to showDialog, which wires the
 * buttons to call back and then dismiss the dialog.
 */
package com.valvorix.betting.utils

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.RateCallback
import org.jetbrains.anko.layoutInflater

class DialogUtils(private val context: Context) {
    fun showFullRateDialog(callback: RateCallback) {
        val view = context.layoutInflater.inflate(R.layout.dialog_full_rate, null)
        showDialog(view, callback)
    }

    fun showShortRateDialog(callback: RateCallback) {
        val view = context.layoutInflater.inflate(R.layout.dialog_short_rate, null)
        showDialog(view, callback)
    }

    private fun showDialog(view: View, callback: RateCallback) {
        val alertDialog = with(AlertDialog.Builder(context)) {
            setView(view)
            setCancelable(true)
            show()
        }

        // Both layouts must hold btnLike and btnDislike, or the !! throws after the dialog is
        // already showing.
        val likeIcon: View = view.findViewById(R.id.btnLike)!!
        val dislikeIcon: View = view.findViewById(R.id.btnDislike)!!
        val cancelIcon: View? = view.findViewById(R.id.btnCancel)

        likeIcon.setOnClickListener {
            callback.onLikeClick()
            alertDialog.dismiss()
        }

        dislikeIcon.setOnClickListener {
            callback.onDislikeClick()
            alertDialog.dismiss()
        }

        cancelIcon?.setOnClickListener {
            callback.onCancelClick()
            alertDialog.dismiss()
        }

        // Catches cancelling without a button, such as the back key; dismiss() from the buttons
        // does not fire it, so onCancelClick is not reported twice.
        alertDialog.setOnCancelListener {
            callback.onCancelClick()
        }
    }
}
