/*
 * Formats a single instant as text through Android's DateUtils, reusing one shared buffer and
 * formatter for every call.
 */
package com.valvorix.betting.ui.calendar.picker;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

final class DateFormatHelper {

	private final static StringBuilder STRINGBUILDER = new StringBuilder(50);
	/**
	 * The locale is fixed once, when the class loads.
	 */
	private final static Formatter FORMATTER = new Formatter(STRINGBUILDER, Locale.getDefault());

	static String formatDate(Calendar calendar, int flags)
	{
		return formatDate(calendar.getTimeInMillis(), flags);
	}

	static String formatDate(long time, int flags)
	{
		// Clears the last result, since formatDateRange appends to the shared buffer.
		STRINGBUILDER.setLength(0);
		return DateUtils.formatDateRange(null, FORMATTER, time, time, flags, TimeZone.getDefault().getID()).toString();
	}
}
