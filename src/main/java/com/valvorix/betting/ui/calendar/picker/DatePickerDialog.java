/*
 * Declares an abstract bottom-sheet date picker and the callback that receives the chosen
 * Calendar.
 */
package com.valvorix.betting.ui.calendar.picker;

import java.util.Calendar;

public abstract class DatePickerDialog extends BottomSheetPickerDialog {

	public interface OnDateChangedListener {
	}

	public interface OnDateSetListener {
		void onDateSet(DatePickerDialog view, Calendar calendar);
	}


}
