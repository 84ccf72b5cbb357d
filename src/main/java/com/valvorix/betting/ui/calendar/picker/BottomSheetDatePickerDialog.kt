/*
 * newInstance stores the listener and initial date before any view exists. onCreateView builds a
 * DatePicker, applies the year range and opens it at the initial date. Its change callback copies
 * the date back into initial, notifies the listener and dismisses. setYearRange works before or
 * after the view exists.
 */
package com.valvorix.betting.ui.calendar.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import java.util.Calendar

/**
 * A date picker in a bottom sheet. Picking a day reports it to the listener and closes the sheet;
 * the days offered lie within the year range.
 */
class BottomSheetDatePickerDialog : DatePickerDialog() {

    private var listener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Also updated on each pick, so a recreated view opens at the last chosen day.
     */
    private val initial = Calendar.getInstance()
    /**
     * 0 means unset. The range applies only when both bounds are non-zero.
     */
    private var minYear = 0
    private var maxYear = 0
    private var picker: DatePicker? = null

    companion object {
        @JvmStatic
        fun newInstance(listener: DatePickerDialog.OnDateSetListener, year: Int, monthOfYear: Int, dayOfMonth: Int) =
            BottomSheetDatePickerDialog().apply {
                this.listener = listener
                // monthOfYear is zero-based, like Calendar.MONTH.
                initial.set(year, monthOfYear, dayOfMonth)
            }
    }

    fun setYearRange(minYear: Int, maxYear: Int) {
        this.minYear = minYear
        this.maxYear = maxYear
        // Applies at once if the view exists; otherwise onCreateView applies it later.
        picker?.let(::applyYearRange)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DatePicker(requireContext()).apply {
            picker = this
            applyYearRange(this)
            // Fires on every date change in the picker, so any change counts as the pick and
            // closes the sheet.
            init(initial[Calendar.YEAR], initial[Calendar.MONTH], initial[Calendar.DAY_OF_MONTH]) { _, year, month, day ->
                val picked = Calendar.getInstance().apply { set(year, month, day) }
                initial.time = picked.time
                listener?.onDateSet(this@BottomSheetDatePickerDialog, picked)
                dismiss()
            }
        }

    override fun onDestroyView() {
        // Drops the reference so setYearRange after the view is gone does not touch a dead picker.
        picker = null
        super.onDestroyView()
    }

    private fun applyYearRange(picker: DatePicker) {
        if (minYear == 0 || maxYear == 0) return
        // For a range of 2000 to 2010, the bounds are 1 Jan 2000 00:00:00 and 31 Dec 2010
        // 23:59:59, local time.
        picker.minDate = Calendar.getInstance().apply { set(minYear, Calendar.JANUARY, 1, 0, 0, 0) }.timeInMillis
        picker.maxDate = Calendar.getInstance().apply { set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59) }.timeInMillis
    }
}
