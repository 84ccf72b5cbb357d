/*
 * Keeps one Cicerone per string tag, creating it on the first request and returning that same
 * instance on every later call with the tag.
 */
package com.valvorix.betting.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

class LocalCiceroneHolder {
    private val containers: HashMap<String, Cicerone<Router>> = HashMap()

    fun cicerone(tag: String): Cicerone<Router> {
        if (!containers.containsKey(tag))
            containers[tag] = Cicerone.create()

        return containers[tag] ?: Cicerone.create()
    }

    companion object
}
