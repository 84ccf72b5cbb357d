/*
 * Single-method callback that asks an implementer to load its data again.
 */
package com.valvorix.betting.listeners

interface ReloadDataListener {
    fun reloadData()
}
