/*
 * Callback the splash presenter uses to hand its routing decision back.
 */
package com.valvorix.betting.splash

interface SplashView {
    fun loadNextScreen(showAuth: Boolean, showAgeRequest: Boolean)
}
