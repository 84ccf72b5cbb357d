package com.valvorix.betting.ui.dialog

/**
 * Declares two abstract hooks, one for cancel and one for action.
 */
abstract class BetPlaceDialogResultCallback {
	abstract fun onCancel()
	abstract fun onAction()
}
