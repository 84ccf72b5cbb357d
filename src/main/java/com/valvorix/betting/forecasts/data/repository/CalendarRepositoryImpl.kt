/*
 * Writes a list of matches into the device calendar as events, each with a ten-minute alert
 * reminder, and records when this should next be offered. addMatchInCalendar drives the flow:
 * getCalendarId picks the target calendar, saveMatchesEvents inserts one event per match and
 * returns their IDs, and createReminders bulk-inserts reminders for those IDs. Each stage's result
 * count is compared with the input count, and any mismatch ends the Completable with an error
 * instead of completing.
 */
package com.valvorix.betting.forecasts.data.repository

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.valvorix.betting.R
import com.valvorix.betting.forecasts.domain.repository.CalendarRepository
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Completable
import java.util.Locale
import java.util.TimeZone

class CalendarRepositoryImpl(
    private val applicationContext: Context,
    private val utils: PreferenceUtils
) : CalendarRepository {

    /**
     * Captured once at construction, so every event this instance inserts carries this zone's ID
     * even if the device zone later changes.
     */
    private val timeZone: TimeZone = TimeZone.getDefault()

    @SuppressLint("MissingPermission")
    override fun addMatchInCalendar(matches: List<MatchModel>): Completable {
        // The work runs only when the Completable is subscribed; tryOnError is used so an error
        // after disposal is dropped rather than sent to the global error handler.
        return Completable.create { emitter ->
            val calendarId = getCalendarId(applicationContext)
            if (calendarId == null || calendarId == -1L) {
                emitter.tryOnError(NullPointerException("calendar is null"))
                return@create
            }
            val savedEventsIds = saveMatchesEvents(matches, calendarId)
            // An empty match list also fails here because no IDs come back; a failed insert drops
            // out of the ID list, so the sizes differ.
            if (savedEventsIds.isEmpty() || savedEventsIds.size != matches.size) {
                emitter.tryOnError(RuntimeException("save events error"))
                return@create
            }
            // bulkInsert reports how many reminder rows went in, and anything short of one per
            // event is an error.
            if (createReminders(savedEventsIds) != savedEventsIds.size) {
                emitter.tryOnError(RuntimeException("saved reminders error"))
                return@create
            }
            emitter.onComplete()
        }
    }

    private fun createReminders(eventIds: List<String>): Int {
        val values = mutableListOf<ContentValues>()
        // One reminder row per event ID, in the same order as the events.
        eventIds.map { eventID ->
            val reminderValues = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventID);
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                // The alert fires 10 minutes before the event's DTSTART.
                put(CalendarContract.Reminders.MINUTES, 10)
            }
            values.add(reminderValues)
        }
        return applicationContext.contentResolver.bulkInsert(
            CalendarContract.Reminders.CONTENT_URI,
            values.toTypedArray()
        )
    }

    override fun updateNextShowingDate() {
        // 1000 × 60 × 60 × 24 × 2 = 172,800,000 ms, which still fits in Int before being added to
        // the Long timestamp.
        val twoDays = 1000 * 60 * 60 * 24 * 2
        utils.nextTimeAddCalendarMatchesDate = System.currentTimeMillis() + twoDays
    }

    private fun saveMatchesEvents(matches: List<MatchModel>, calendarId: Long): List<String> {
        // Match time is taken as seconds and scaled to the milliseconds DTSTART expects; for
        // example 1,000 s becomes 1,000,000 ms.
        val eventsIds = matches.map { matchModel ->
            val time = matchModel.time * 1000
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(
                    CalendarContract.Events.TITLE,
                    applicationContext.getString(
                        R.string.two_matches,
                        matchModel.homeTeam?.team?.name ?: "",
                        matchModel.awayTeam?.team?.name ?: ""
                    )
                )
                put(CalendarContract.Events.EVENT_LOCATION, matchModel.tournament?.name ?: "")
                put(
                    CalendarContract.Events.DESCRIPTION,
                    applicationContext.getString(
                        R.string.match_url_template,
                        LocaleUtils.getNetworkLanguage().lowercase(Locale.ENGLISH), matchModel.id
                    )
                )
                put(CalendarContract.Events.DTSTART, time)
                // Every event lasts two hours: 60 × 60 × 1000 × 2 = 7,200,000 ms after the start.
                put(CalendarContract.Events.DTEND, time + 60 * 60 * 1000 * 2)
                put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
                put(CalendarContract.Events.HAS_ALARM, 1)
            }
            // The returned row URI ends in the new event ID; a null URI, when the insert is
            // refused, yields null here.
            val url = applicationContext.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            url?.lastPathSegment
        }
        // Drops the nulls, so the list is shorter than matches whenever an insert failed.
        return eventsIds.filterIsInstance<String>()
    }

    /**
     * Returns the lowest _ID among visible primary calendars, or among all visible ones if none is
     * primary; null when nothing matches or the query returns no cursor.
     */
    private fun getCalendarId(context: Context): Long? {
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
        )
        var calendarCursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, projection, "${CalendarContract.Calendars.VISIBLE} = 1 AND ${CalendarContract.Calendars.IS_PRIMARY} = 1",
            null, "${CalendarContract.Calendars._ID} ASC"
        )
        // No primary calendar: fall back to any visible one
        if (calendarCursor != null && calendarCursor.count <= 0) {
            calendarCursor.close()
            calendarCursor = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI, projection, "${CalendarContract.Calendars.VISIBLE} =1",
                null, "${CalendarContract.Calendars._ID} ASC"
            )
        }
        // The ascending sort makes the first row the lowest ID.
        if (calendarCursor != null && calendarCursor.moveToFirst()) {
            val calId = calendarCursor.getString(calendarCursor.getColumnIndex(projection[0])).toLong()
            calendarCursor.close()
            return calId
        }
        // Reached with no usable row; closes whichever cursor is still open.
        calendarCursor?.close()
        return null
    }
}
