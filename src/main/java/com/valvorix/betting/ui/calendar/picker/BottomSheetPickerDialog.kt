package com.valvorix.betting.ui.calendar.picker

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A picker shown as a bottom sheet. The close listener hears when the sheet goes away, whatever
 * closed it.
 */
abstract class BottomSheetPickerDialog : BottomSheetDialogFragment() {

    private var closeListener: BottomSheetDialogCloseListener? = null

    fun setOnCloseListener(listener: BottomSheetDialogCloseListener) {
        closeListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.onClose()
    }
}
