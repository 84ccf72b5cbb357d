/*
 * Builds the navigation destinations for the sign-in and sign-up flow. The fragment destinations
 * are created by the Cicerone router only when it navigates to them, and each one passes its flags
 * to that fragment's factory, while the terms and onboarding destinations start separate
 * activities.
 */
package com.valvorix.betting.auth.presentation.navigation

import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.valvorix.betting.activity.TermsRulesActivity
import com.valvorix.betting.auth.presentation.screen.email_sign_in.EmailSignInFragment
import com.valvorix.betting.auth.presentation.screen.email_sign_up.EmailSignUpFragment
import com.valvorix.betting.auth.presentation.screen.reset_password.ResetPasswordFragment
import com.valvorix.betting.auth.presentation.screen.sign_in_main.SignInMainFragment
import com.valvorix.betting.auth.presentation.screen.sign_up_main.SignUpMainFragment
import com.valvorix.betting.search.presentation.screen.on_boarding.OnBoardingSearchActivity
import com.valvorix.betting.utils.createIntent

object AuthScreens {

    /**
     * Both flags are passed unchanged to the main sign-in fragment, and the lambda runs at
     * navigation time, so each navigation builds a new fragment.
     */
    fun mainAuthScreen(fromHomeLoginScreen: Boolean, isOnBoarding: Boolean) =
        FragmentScreen { SignInMainFragment.newInstance(fromHomeLoginScreen, isOnBoarding) }

    fun emailSignUpScreen(fromHomeLoginScreen: Boolean) =
        FragmentScreen { EmailSignUpFragment.newInstance(fromHomeLoginScreen) }

    fun signUpMainScreen(isOnBoarding: Boolean) =
        FragmentScreen { SignUpMainFragment.newInstance(isOnBoarding) }

    fun emailSignInScreen(fromHomeLoginScreen: Boolean) =
        FragmentScreen { EmailSignInFragment.newInstance(fromHomeLoginScreen) }

    fun resetPasswordScreen(fromHomeLoginScreen: Boolean) =
        FragmentScreen { ResetPasswordFragment.newInstance(fromHomeLoginScreen) }

    /**
     * The router supplies the context at launch, and type goes along paired with the key "type"
     * for the terms activity.
     */
    fun termsAndRulesScreen(type: String) =
        ActivityScreen { context ->
            createIntent(
                context,
                TermsRulesActivity::class.java,
                "type" to type
            )
        }

    /**
     * Takes no arguments, so the onboarding activity starts from a plain intent.
     */
    fun onBoardingScreen() = ActivityScreen { Intent(it, OnBoardingSearchActivity::class.java) }
}
