package com.valvorix.betting.analytics

import com.valvorix.betting.App

interface Analytics {
    fun init(app: App)

    fun screen(screen: Map<String, Any>)

    /**
     * Events get an empty screen map when no screen is given.
     */
    fun event(event: Map<String, Any>, screen: Map<String, Any> = mapOf())
}
