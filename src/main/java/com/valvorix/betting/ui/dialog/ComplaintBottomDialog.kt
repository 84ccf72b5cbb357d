/*
 * Shows a bottom sheet of complaint reasons and reports the one chosen. Each reason row passes its
 * fixed ComplaintType to complaintClickListener and then dismisses the sheet. The close icon calls
 * the optional close listener and then dismisses. The layout is inflated and bound in property
 * initialisers, which run before the init block adds the click handlers and sets the layout as
 * content.
 */
package com.valvorix.betting.ui.dialog

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvorix.betting.R
import com.valvorix.betting.databinding.DialogComplaintReasonBinding
import com.valvorix.betting.enums.ComplaintType

class ComplaintBottomDialog(
    context: Context,
    private val complaintClickListener: (complaintType: ComplaintType) -> Unit,
    private val complaintCloseClickListener: (() -> Unit)? = null
) : BottomSheetDialog(context) {

    private val view: View = View.inflate(context, R.layout.dialog_complaint_reason, null)
    private val binding = DialogComplaintReasonBinding.bind(view)

    init {
        with(binding) {
            txtSpam.setOnClickListener {
                complaintClickListener.invoke(ComplaintType.SPAM)
                dismiss()
            }
            txtUserCensor.setOnClickListener {
                complaintClickListener.invoke(ComplaintType.USER_CENSOR)
                dismiss()
            }
            txtSwears.setOnClickListener {
                complaintClickListener.invoke(ComplaintType.SWEARS)
                dismiss()
            }
            txtFraud.setOnClickListener {
                complaintClickListener.invoke(ComplaintType.FRAUD)
                dismiss()
            }
            txtOther.setOnClickListener {
                complaintClickListener.invoke(ComplaintType.OTHER)
                dismiss()
            }

            // The close listener may be null, in which case the icon only dismisses the sheet.
            imgClose.setOnClickListener {
                complaintCloseClickListener?.invoke()
                dismiss()
            }
        }
        setContentView(binding.root)
    }
}
