/*
 * Single-method contract for anything that is handed a back press and reports a Boolean result.
 */
package com.valvorix.betting.navigation

interface BackPressedListener {
    fun onBackPressed(): Boolean
}
