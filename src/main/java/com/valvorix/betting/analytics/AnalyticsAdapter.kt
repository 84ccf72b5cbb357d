/*
 * Contract for a backend that records screen views and events, each sent with a properties map.
 */
package com.valvorix.betting.analytics

interface AnalyticsAdapter {
    fun screen(screen: Map<String, Any>, properties: Map<String, Any>)

    fun event(event: Map<String, Any>, screen: Map<String, Any>, properties: Map<String, Any>)
}
