/*
 * Declares one no-argument callback, onClose, which an implementer supplies to be told of a close.
 */
package com.valvorix.betting.ui.calendar.picker

interface BottomSheetDialogCloseListener {
    fun onClose()
}
