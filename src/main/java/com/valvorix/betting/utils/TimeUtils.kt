/*
 * Turns Unix timestamps into display strings and same-day checks, using the device's default time
 * zone and locale throughout. Most methods take seconds and multiply by 1000 before handing the
 * value to Calendar or a formatter. The relative formatters build fresh midnight boundaries on
 * every call and choose a localized resource string by how far the event lies from now. A few
 * formatters share one SimpleDateFormat and re-apply their pattern on each call, because the
 * instance keeps whichever pattern was set last.
 */
package com.valvorix.betting.utils

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.format.DateFormat
import com.valvorix.betting.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    val currentYear: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar.get(Calendar.YEAR)
        }

    @SuppressLint("SimpleDateFormat")
    fun showDate(time: Long, withSeparator: Boolean = false): String {
        val millis = (time * 1000)
        val calendar = Calendar.getInstance()
        // The current year is read before the calendar is moved to the timestamp; reading it
        // afterwards would give the event's own year and a difference of zero.
        val currYear = calendar[Calendar.YEAR]
        calendar.timeInMillis = millis
        val yearDifference = currYear - calendar[Calendar.YEAR]
        val format: SimpleDateFormat =
            if (yearDifference > 0) SimpleDateFormat("d MMMM yyyy HH:mm", Locale.getDefault()) else
                if (withSeparator) SimpleDateFormat("d MMMM  |  HH:mm", Locale.getDefault()) else
                    SimpleDateFormat("d MMMM HH:mm", Locale.getDefault())
        return format.format(Date(millis))
    }

    /**
     * Moments after today's midnight plus 1 ms show only HH:mm, which includes any later day; an
     * event at exactly 00:00:00.000 today gets the longer form.
     */
    fun showTime(timestamp: Int): String {
        var time: String
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp * 1000L
        val calendar2 = Calendar.getInstance()
        calendar2[Calendar.HOUR_OF_DAY] = 0
        calendar2[Calendar.MINUTE] = 0
        calendar2[Calendar.SECOND] = 0
        calendar2[Calendar.MILLISECOND] = 1
        time = if (calendar.timeInMillis > calendar2.timeInMillis) {
            val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            dateFormat.format(calendar.time)
        } else {
            val dateFormat = SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault())
            dateFormat.format(calendar.time)
        }
        return time
    }

    /**
     * Takes seconds. Elapsed time is now minus the event, and Long division truncates toward zero,
     * so anything from just under an hour ahead to just under six hours ago gets a relative
     * phrase; other times are labelled by calendar day.
     */
    fun showTimeBefore(resources: Resources, time: Long): String {
        var result: String
        val eventCalendar = Calendar.getInstance()
        eventCalendar.timeInMillis = time * 1000
        val nowCalendar = Calendar.getInstance()

        val seconds = (nowCalendar.timeInMillis - eventCalendar.timeInMillis) / 1000
        val hours = seconds / 3600
        val minutes = seconds / 60

        val endOfDayTimeStamp = Calendar.getInstance()
        endOfDayTimeStamp.timeInMillis = time
        endOfDayTimeStamp[Calendar.HOUR_OF_DAY] = 23
        endOfDayTimeStamp[Calendar.MINUTE] = 59
        endOfDayTimeStamp[Calendar.SECOND] = 59
        endOfDayTimeStamp[Calendar.MILLISECOND] = 999

        val todayCalendar = Calendar.getInstance()
        todayCalendar[Calendar.HOUR_OF_DAY] = 0
        todayCalendar[Calendar.MINUTE] = 0
        todayCalendar[Calendar.SECOND] = 0
        todayCalendar[Calendar.MILLISECOND] = 1

        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.add(Calendar.DATE, -1)
        yesterdayCalendar[Calendar.HOUR_OF_DAY] = 0
        yesterdayCalendar[Calendar.MINUTE] = 0
        yesterdayCalendar[Calendar.SECOND] = 0
        yesterdayCalendar[Calendar.MILLISECOND] = 1

        // Example: an event 150 s ago gives minutes 2 and hours 0, so the minutes plural is used
        // with 2; at 7200 s hours is 2. A future event within the hour reaches the seconds plural
        // with a negative count.
        result = when (hours) {
            in 0L..5L -> when (hours) {
                in 1L..5L -> resources.getQuantityString(
                    R.plurals.hours_after_time,
                    hours.toInt(),
                    hours
                )
                else -> when {
                    minutes > 0 -> resources.getQuantityString(
                        R.plurals.minutes_after_time,
                        minutes.toInt(),
                        minutes
                    )
                    else -> resources.getQuantityString(
                        R.plurals.seconds_after_time,
                        seconds.toInt(),
                        seconds
                    )
                }
            }
            else -> when {
                (eventCalendar.timeInMillis < todayCalendar.timeInMillis)
                        && (eventCalendar.timeInMillis > yesterdayCalendar.timeInMillis) -> {
                    // Both bounds sit 1 ms after midnight, so an event at 00:00:00.000 today
                    // counts as yesterday, while one at exactly 00:00:00.001 of either day drops
                    // to the plain date.
                    resources.getString(
                        R.string.time_yesterday_at,
                        SimpleDateFormat(
                            "HH:mm",
                            Locale.getDefault()
                        ).format(eventCalendar.time)
                    )
                }
                // Any moment after today's boundary matches, later days included.
                eventCalendar.timeInMillis > todayCalendar.timeInMillis -> {
                    resources.getString(
                        R.string.time_today_at, SimpleDateFormat(
                            "HH:mm",
                            Locale.getDefault()
                        ).format(eventCalendar.time)
                    )
                }
                else -> {
                    // No year is shown, so dates from other years look like this year's.
                    SimpleDateFormat(
                        "dd MMMM",
                        Locale.getDefault()
                    ).format(eventCalendar.time)
                }
            }
        }

        return result
    }

    fun showTimeForecast(resources: Resources, time: Long): String {
        var result: String
        val eventCalendar = Calendar.getInstance()
        eventCalendar.timeInMillis = time * 1000
        val nowCalendar = Calendar.getInstance()

        val seconds = (nowCalendar.timeInMillis - eventCalendar.timeInMillis) / 1000
        // 31449600 s is 52 weeks of 604800 s, so the year branch, reached only at 52 weeks or
        // more, always gets years of at least 1.
        val years = seconds / 31449600
        val weeks = seconds / 604800
        val days = seconds / 86400
        val hours = seconds / 3600
        val minutes = seconds / 60


        // Takes seconds and picks the largest whole unit of time since the event; every future
        // event has negative counts and lands in the first branch. Example: 90 minutes ago gives
        // hours 1; 10 days ago gives weeks 1.
        result = when {
            minutes < 1 -> resources.getString(R.string.less_then_five_minutes_time_after_forecast)
            minutes in 1..59 -> resources.getQuantityString(
                R.plurals.minutes_after_time_forecast,
                minutes.toInt(), minutes
            )
            else -> when (hours) {
                in 1..23 -> resources.getQuantityString(
                    R.plurals.hours_after_time_forecast,
                    hours.toInt(),
                    hours
                )
                else -> when (days) {
                    in 1..6 -> resources.getQuantityString(
                        R.plurals.days_after_time_forecast,
                        days.toInt(),
                        days
                    )
                    else -> when (weeks) {
                        in 1..51 -> resources.getString(
                            R.string.weeks_after_time_forecast,
                            weeks
                        )
                        else -> resources.getQuantityString(
                            R.plurals.years_after_time_forecast,
                            years.toInt(),
                            years
                        )
                    }
                }
            }
        }
        return result
    }

    /**
     * Takes seconds and applies the same calendar-day split and midnight-plus-1 ms boundaries as
     * the fallback in showTimeBefore, without relative phrases.
     */
    fun showTimeBlogList(resources: Resources, time: Long): String {
        var result: String
        val eventCalendar = Calendar.getInstance()
        eventCalendar.timeInMillis = time * 1000

        val todayCalendar = Calendar.getInstance()
        todayCalendar[Calendar.HOUR_OF_DAY] = 0
        todayCalendar[Calendar.MINUTE] = 0
        todayCalendar[Calendar.SECOND] = 0
        todayCalendar[Calendar.MILLISECOND] = 1

        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.add(Calendar.DATE, -1)
        yesterdayCalendar[Calendar.HOUR_OF_DAY] = 0
        yesterdayCalendar[Calendar.MINUTE] = 0
        yesterdayCalendar[Calendar.SECOND] = 0
        yesterdayCalendar[Calendar.MILLISECOND] = 1

        result = when {
            (eventCalendar.timeInMillis < todayCalendar.timeInMillis)
                    && (eventCalendar.timeInMillis > yesterdayCalendar.timeInMillis) -> {
                resources.getString(
                    R.string.time_yesterday,
                    SimpleDateFormat(
                        "HH:mm",
                        Locale.getDefault()
                    ).format(eventCalendar.time)
                )
            }
            eventCalendar.timeInMillis > todayCalendar.timeInMillis -> {
                resources.getString(
                    R.string.time_today, SimpleDateFormat(
                        "HH:mm",
                        Locale.getDefault()
                    ).format(eventCalendar.time)
                )
            }
            else -> {
                SimpleDateFormat(
                    "dd MMMM",
                    Locale.getDefault()
                ).format(eventCalendar.time)
            }
        }

        return result
    }

    /**
     * Used by showBanUntilTime, formatTimeToDateTime, getTime and init; each sets its pattern
     * right before formatting, since the pattern persists between calls.
     */
    private val dateFormat = SimpleDateFormat()
    /**
     * Assigned in init, which must stay after dateFormat's declaration because an object's
     * initializers run top to bottom.
     */
    private val zoneId: String

    /**
     * Here time is epoch milliseconds and is not scaled; null yields an empty string. Example:
     * 90,000 ms leaves remainder 30,000, so 120,000 is formatted, while an exact minute is left
     * unchanged.
     */
    fun showBanUntilTime(time: Long?): String {
        return time?.let {
            var l = it
            // Round up to the next full minute
            val OVER_CEIL = 60 * 1000
            val v = l % OVER_CEIL
            if (v != 0L)
                l += OVER_CEIL - v
            dateFormat.applyPattern("dd.MM.yy HH:mm")
            dateFormat.format(l)
        } ?: ""
    }

    /**
     * Captured once at initialization, so it does not follow a zone change made while the process
     * lives.
     */
    val timeZone: String
        get() = zoneId

    /**
     * Pads each value to at least two digits, e.g. 5, 3, 9 gives 05:03:09; values of 100 or more
     * print wider.
     */
    fun formatTime(hour: Long, minute: Long, second: Long): String =
        String.format("%02d:%02d:%02d", hour, minute, second)

    fun formatTimeToDateTime(time: Long): String {
        dateFormat.applyPattern("HH:mm dd.MM.yy")
        return dateFormat.format(time * 1000)
    }

    fun getTime(time: Long): String {
        dateFormat.applyPattern("HH:mm")
        return dateFormat.format(time * 1000)
    }

    /**
     * Takes seconds; the year comes from the device time zone, so near a year boundary it can
     * differ from the UTC year.
     */
    fun getYear(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time * 1000)
        return calendar.get(Calendar.YEAR).toString()
    }

    /**
     * Calendar.add rolls over month and year ends, which is why year, month and day must all
     * match.
     */
    fun isTomorrow(time: Long): Boolean {
        val calendarTomorrow = Calendar.getInstance()
        calendarTomorrow.add(Calendar.DATE, 1)
        val calendarTime = Calendar.getInstance()
        calendarTime.timeInMillis = time * 1000
        return calendarTomorrow[Calendar.YEAR] == calendarTime[Calendar.YEAR] && calendarTomorrow[Calendar.MONTH] == calendarTime[Calendar.MONTH] && calendarTomorrow[Calendar.DATE] == calendarTime[Calendar.DATE]
    }

    fun isToday(time: Long): Boolean {
        val calendarCurrentDate = Calendar.getInstance()
        val calendarTime = Calendar.getInstance()
        calendarTime.timeInMillis = time * 1000
        return calendarCurrentDate[Calendar.YEAR] == calendarTime[Calendar.YEAR] && calendarCurrentDate[Calendar.MONTH] == calendarTime[Calendar.MONTH] && calendarCurrentDate[Calendar.DATE] == calendarTime[Calendar.DATE]
    }

    /**
     * Today's date in the device zone, with a leading zero on single-digit months and days.
     */
    fun currentMCFormatDate(): String =
        DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString()

    init {
        // Pattern ZZZZZ formats the device's UTC offset at this moment.
        dateFormat.applyPattern("ZZZZZ")
        zoneId = dateFormat.format(Date())
    }
}
