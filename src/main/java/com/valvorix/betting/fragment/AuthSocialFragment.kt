/*
 * Configures SocialFragment for the sign-in screen by supplying its layout and the ids of its four
 * sign-in buttons.
 */
package com.valvorix.betting.fragment

import com.valvorix.betting.R

class AuthSocialFragment: SocialFragment() {

    override fun getVkResId(): Int? = R.id.btnAuthVk

    override fun getGoogleResId(): Int? = R.id.btnAuthGoogle

    override fun getEmailResId(): Int? = R.id.btnAuthEmail

    override fun getFacebookResId(): Int? = R.id.btnAuthFacebook

    override fun getLayoutResource() = R.layout.fragment_auth_social

}
