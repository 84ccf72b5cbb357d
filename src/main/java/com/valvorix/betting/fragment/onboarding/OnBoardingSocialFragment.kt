/*
 * Reuses the SocialFragment sign-in screen for onboarding by supplying its own layout and the ids
 * of its four provider buttons: Vk, Google, email and Facebook.
 */
package com.valvorix.betting.fragment.onboarding

import com.valvorix.betting.R
import com.valvorix.betting.fragment.SocialFragment

class OnBoardingSocialFragment : SocialFragment() {

    override fun getVkResId(): Int? = R.id.btnOnBoardingVk

    override fun getGoogleResId(): Int? = R.id.btnOnBoardingGoogle

    override fun getEmailResId(): Int? = R.id.btnOnBoardingEmail

    override fun getFacebookResId(): Int? = R.id.btnOnBoardingFacebook

    override fun getLayoutResource(): Int {
        return R.layout.fragment_onboarding_social
    }

}
