/*
 * Wraps Google Play services sign-in. The client is built on the first auth call and kept until
 * destroy clears it. The sign-in screen is started for a result, and the returned intent is parsed
 * into a result. That result's account is exchanged for an OAuth token with the profile and email
 * scope.
 */
package com.valvorix.betting.auth.presentation.google

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.valvorix.betting.R

class GoogleAuthServicesImpl(private val applicationContext: Context) : GoogleAuthServices {

    /**
     * Null until auth runs and again after destroy; logOut does nothing while it is null.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    override fun auth(activity: Activity?, requestCode: Int) {
        if (activity == null) return

        if (googleSignInClient == null) {
            googleSignInClient = GoogleSignIn.getClient(
                applicationContext,
                googleSignInOptions(applicationContext)
            )
        }

        val intent = googleSignInClient?.signInIntent
        intent?.let { activity.startActivityForResult(intent, requestCode) }
    }

    override fun getToken(result: GoogleSignInResult?): String? {
        val account = result?.signInAccount?.account ?: return null

        // GoogleAuthUtil.getToken makes a blocking network call and throws on failure, so it must
        // not run on the main thread.
        return GoogleAuthUtil.getToken(applicationContext, account, AUTH_SCOPE)
    }

    /**
     * Returns null for a null intent instead of passing it to the sign-in API.
     */
    override fun getAuthResult(intent: Intent?): GoogleSignInResult? = intent?.let {
        Auth.GoogleSignInApi.getSignInResultFromIntent(
            it
        )
    }

    override fun logOut(activity: Activity?) {
        googleSignInClient?.signOut()
    }

    override fun destroy() {
        googleSignInClient = null
    }

    /**
     * Adds email and a server auth code to the default sign-in fields; the server client id for
     * that code comes from string resources.
     */
    private fun googleSignInOptions(context: Context) =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestServerAuthCode(context.getString(R.string.server_client_id))
            .build()

    private companion object {
        const val AUTH_SCOPE = "oauth2:profile email"
    }
}
