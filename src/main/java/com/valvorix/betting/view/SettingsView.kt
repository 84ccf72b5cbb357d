/*
 * A single settings callback; SettingsActivityView declares the same one separately.
 */
package com.valvorix.betting.view

interface SettingsView {

    fun onSettings()
}
