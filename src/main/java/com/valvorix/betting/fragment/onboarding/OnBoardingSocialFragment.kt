package com.valvorix.betting.fragment.onboarding

import com.valvorix.betting.R
import com.valvorix.betting.fragment.SocialFragment

/**
 * Social sign-in inside onboarding. It only supplies its layout and button ids to SocialFragment.
 */
class OnBoardingSocialFragment : SocialFragment() {

    override val vkResId: Int? = R.id.btnOnBoardingVk

    override val googleResId: Int? = R.id.btnOnBoardingGoogle

    override val emailResId: Int? = R.id.btnOnBoardingEmail

    override val facebookResId: Int? = R.id.btnOnBoardingFacebook

    override fun getLayoutResource(): Int {
        return R.layout.fragment_onboarding_social
    }

}
