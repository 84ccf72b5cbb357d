/*
 * Callback contract for social sign-in, with a success and a connection-error callback for each of
 * three providers; every success delivers the user paired with a StateResponse.
 */
package com.valvorix.betting.view

import com.valvorix.betting.data.net.response.StateResponse
import com.valvorix.betting.model.UserModel
import kotlin.Pair

interface AuthSocialView : ErrorView {
    fun onAuthViaFacebook(result: Pair<UserModel, StateResponse>)
    fun onAuthViaFacebookConnectionError()

    fun onAuthViaGoogle(result: Pair<UserModel, StateResponse>)
    fun onAuthViaGoogleConnectionError()

    fun onAuthViaVK(result: Pair<UserModel, StateResponse>)
    fun onAuthViaVKConnectionError()
}
