/*
 * Info event payload whose type and name become the tracked category and action.
 */
package com.valvorix.betting.analytics.event

class InfoAnalyticsModel(val type: String? = null, val name: String? = null)
