/*
 * Builds the bet-placement dialogs. getDialog picks a layout by DialogEnum, wires that layout's
 * buttons to the optional callback, and returns an AlertDialog that is created but not yet shown.
 * Control runs from the caller's type through one when branch into the builder, so the caller must
 * still call show() and handle dismissal. The callback is the only path back to the caller: taps
 * reach onAction or onCancel, and nothing here closes the dialog on those taps.
 */
package com.valvorix.betting.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.valvorix.betting.R
import org.jetbrains.anko.layoutInflater

object DialogFactory {

    /**
     * Every call inflates fresh views, so each returned dialog carries its own listeners. The
     * callback defaults to null, and then the wired buttons do nothing when tapped.
     */
    fun getDialog(context: Context, type: DialogEnum, callback: BetPlaceDialogResultCallback? = null): AlertDialog {

        val dialog = AlertDialog.Builder(context)
        val dialogView: View
        val inflater = context.layoutInflater

        when (type) {

            // Progress is the only case that sets cancelable to false, so back press or an outside
            // tap cannot close it. Code holding the returned dialog must dismiss it.
            DialogEnum.DIALOG_BET_PLACE_PROGRESS -> {
                // Inflating with a null root drops the layout params of the layout's own root
                // view, and the dialog sizes the view itself.
                dialogView = inflater.inflate(R.layout.dialog_bet_place_progress, null)
                dialog.setView(dialogView)
                dialog.setCancelable(false)
            }

            // Success and odds-not-found attach no listeners, so any callback passed for these
            // types is never called.
            DialogEnum.DIALOG_BET_PLACE_SUCCESS -> {
                dialogView = inflater.inflate(R.layout.dialog_bet_place_success, null)
                dialog.setView(dialogView)
                dialog.setCancelable(true)
            }

            DialogEnum.DIALOG_BET_PLACE_ERROR_ODDS_NOT_FOUND -> {
                dialogView = inflater.inflate(R.layout.dialog_bet_place_error_odds_not_found, null)
                dialog.setView(dialogView)
                dialog.setCancelable(true)
            }

            DialogEnum.DIALOG_BET_PLACE_ERROR_MATCH_STARTED -> {
                dialogView = inflater.inflate(R.layout.dialog_bet_place_error_match_started, null)

                // The !! throws if this layout lacks the id. For match-started and match-finished,
                // the action button is txtToMatchCenter rather than a retry.
                dialogView.findViewById<View>(R.id.txtToMatchCenter)!!.setOnClickListener {
                    callback?.onAction()
                }

                dialogView.findViewById<View>(R.id.txtCancel)!!.setOnClickListener {
                    callback?.onCancel()
                }

                dialog.setView(dialogView)
                dialog.setCancelable(true)
            }

            DialogEnum.DIALOG_BET_PLACE_ERROR_MATCH_FINISHED -> {
                dialogView = inflater.inflate(R.layout.dialog_bet_place_error_match_finished, null)

                dialogView.findViewById<View>(R.id.txtToMatchCenter)!!.setOnClickListener {
                    callback?.onAction()
                }

                dialogView.findViewById<View>(R.id.txtCancel)!!.setOnClickListener {
                    callback?.onCancel()
                }

                dialog.setView(dialogView)
                dialog.setCancelable(true)
            }

            // Not-enough-money, server-fail, rate-changed and no-internet share the same wiring:
            // txtRepeatBet maps to onAction and txtCancel maps to onCancel.
            DialogEnum.DIALOG_BET_PLACE_ERROR_NOT_ENOUGH_MONEY -> {
                dialogView = inflater.inflate(R.layout.dialog_bet_place_error_not_enough_money, null)

                dialogView.findViewById<View>(R.id.txtRepeatBet)!!.setOnClickListener {
                    callback?.onAction()
                }

                dialogView.findViewById<View>(R.id.txtCancel)!!.setOnClickListener {
                    callback?.onCancel()
                }

                dialog.setView(dialogView)
                dialog.setCancelable(true)
            }

            DialogEnum.DIALOG_BET_PLACE_ERROR_SERVER_FAIL -> {
                dialogView = inflater.inflate(R.layout.dialog_bet_place_error_server_fail, null)

                dialogView.findViewById<View>(R.id.txtRepeatBet)!!.setOnClickListener {
                    callback?.onAction()
                }

                dialogView.findViewById<View>(R.id.txtCancel)!!.setOnClickListener {
                    callback?.onCancel()
                }

                dialog.setView(dialogView)
                dialog.setCancelable(true)
            }

            DialogEnum.DIALOG_BET_PLACE_ERROR_RATE_CHANGED -> {
                dialogView = inflater.inflate(R.layout.dialog_bet_place_error_rate_changed, null)

                dialogView.findViewById<View>(R.id.txtRepeatBet)!!.setOnClickListener {
                    callback?.onAction()
                }

                dialogView.findViewById<View>(R.id.txtCancel)!!.setOnClickListener {
                    callback?.onCancel()
                }

                dialog.setView(dialogView)
                dialog.setCancelable(true)
            }

            DialogEnum.DIALOG_BET_PLACE_ERROR_NO_INTERNET -> {
                dialogView = inflater.inflate(R.layout.dialog_bet_place_error_no_internet, null)

                dialogView.findViewById<View>(R.id.txtRepeatBet)!!.setOnClickListener {
                    callback?.onAction()
                }

                dialogView.findViewById<View>(R.id.txtCancel)!!.setOnClickListener {
                    callback?.onCancel()
                }

                dialog.setView(dialogView)
                dialog.setCancelable(true)
            }
        }

        // create() builds the dialog from the configured builder without showing it.
        return dialog.create()
    }
}
