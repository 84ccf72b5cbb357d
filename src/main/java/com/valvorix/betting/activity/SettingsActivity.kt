/*
 * Declares SettingsActivity as a concrete BaseSettingsActivity that adds nothing of its own.
 */
package com.valvorix.betting.activity

class SettingsActivity : BaseSettingsActivity() {

    companion object {

    }
}
