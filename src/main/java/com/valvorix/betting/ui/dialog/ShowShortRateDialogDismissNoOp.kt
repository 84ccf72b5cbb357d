/*
 * Singleton that implements a no-argument function type and does nothing when invoked.
 */
package com.valvorix.betting.ui.dialog

internal object ShowShortRateDialogDismissNoOp : () -> Unit {
    override fun invoke() {
    }
}
