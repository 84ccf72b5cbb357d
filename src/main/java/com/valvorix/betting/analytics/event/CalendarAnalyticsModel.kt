/*
 * Calendar event payload whose type and action become the tracked category and action.
 */
package com.valvorix.betting.analytics.event

class CalendarAnalyticsModel(val type: String? = null, val action: String? = null)
