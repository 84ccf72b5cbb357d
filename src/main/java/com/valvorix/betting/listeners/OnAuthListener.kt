package com.valvorix.betting.listeners

/**
 * Combines the auth result callback with its related analytics events.
 * Today's auth screens use the first four members; the old auth screens (activity/AuthActivity,
 * MainActivity, OnBoardingActivity and their fragments) the last three. Each side implements only
 * its own, so every member has an empty default.
 */
interface OnAuthListener {
    fun onAuth(auth: Boolean) {}
    fun sendAuthViaAnalytics(screenAnalytics: String) {}
    fun sendSignInViaMailAnalytics() {}
    fun sendSignUpViaAnalytics(screenAnalytics: String) {}

    /** Old screens: the person signed in to an account that already has a profile. */
    fun onAuthExist(userId: String?) {}

    /** Old screens: a new account was made; its profile is still to be created from these. */
    fun onAuthCreated(userId: String?, avatar: String? = null, name: String? = null, email: String? = null) {}

    /** Old screens: the person went back out of the sign-in screens. */
    fun onBackAuth() {}
}
