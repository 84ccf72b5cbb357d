package com.valvorix.betting.listeners

/**
 * Combines the auth result callback with its related analytics events.
 */
interface OnAuthListener {
    fun onAuth(auth: Boolean)
    fun sendAuthViaAnalytics(screenAnalytics: String)
    fun sendSignInViaMailAnalytics()
    fun sendSignUpViaAnalytics(screenAnalytics: String)
}
