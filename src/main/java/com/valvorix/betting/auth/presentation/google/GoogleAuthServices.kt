/*
 * Abstracts Google sign-in for screens: launching the sign-in activity, reading its result intent,
 * extracting an access token, signing out and releasing the client.
 */
package com.valvorix.betting.auth.presentation.google

import android.app.Activity
import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignInResult

interface GoogleAuthServices {

    fun auth(activity: Activity?, requestCode: Int)

    fun getToken(result: GoogleSignInResult?): String?

    fun getAuthResult(intent: Intent?): GoogleSignInResult?

    fun logOut(activity: Activity?)

    fun destroy()
}
