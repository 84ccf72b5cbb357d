/*
 * Date-change event payload whose date becomes the action of a change_date event.
 */
package com.valvorix.betting.analytics.event

class ChangeDateAnalyticsModel(val date: String? = null)
