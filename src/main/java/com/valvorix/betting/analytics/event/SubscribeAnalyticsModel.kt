/*
 * Subscription event payload whose type and id are joined as type/id to form the tracked action.
 */
package com.valvorix.betting.analytics.event

class SubscribeAnalyticsModel(val id: String? = null, val type: String? = null)
