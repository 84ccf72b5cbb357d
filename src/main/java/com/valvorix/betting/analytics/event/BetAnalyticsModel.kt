/*
 * Bet event payload; when value is set, GoogleTracker uses it in place of action.
 */
package com.valvorix.betting.analytics.event

class BetAnalyticsModel(val action: String? = null, val value: String? = null)
