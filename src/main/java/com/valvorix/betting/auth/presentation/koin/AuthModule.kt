/*
 * Koin module that builds the presenters for the authentication screens. Each screen class gets
 * its own scope holding one presenter, which lives as long as that screen's scope. Every presenter
 * is built from a Router looked up by the auth router name, plus either the auth interactors or,
 * for password reset, the user repository. AuthInteractor and GoogleAuthServices are factories, so
 * every lookup builds a new instance.
 */
package com.valvorix.betting.auth.presentation.koin

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.valvorix.betting.auth.domain.interactor.auth.AuthInteractor
import com.valvorix.betting.auth.domain.interactor.auth.AuthInteractorImpl
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.auth.presentation.google.GoogleAuthServices
import com.valvorix.betting.auth.presentation.google.GoogleAuthServicesImpl
import com.valvorix.betting.auth.presentation.screen.email_sign_in.EmailSignInFragment
import com.valvorix.betting.auth.presentation.screen.email_sign_in.EmailSignInPresenter
import com.valvorix.betting.auth.presentation.screen.email_sign_up.EmailSignUpFragment
import com.valvorix.betting.auth.presentation.screen.email_sign_up.EmailSignUpPresenter
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.auth.presentation.screen.main.AuthPresenter
import com.valvorix.betting.auth.presentation.screen.reset_password.ResetPasswordFragment
import com.valvorix.betting.auth.presentation.screen.reset_password.ResetPasswordPresenter
import com.valvorix.betting.auth.presentation.screen.sign_in_main.SignInMainFragment
import com.valvorix.betting.auth.presentation.screen.sign_up_main.SignUpMainFragment
import com.valvorix.betting.auth.presentation.screen.social.AuthSocialPresenter
import com.valvorix.betting.config.RemoteConfigRepository
import com.valvorix.betting.repository.AuthEmailRepository
import com.valvorix.betting.repository.AuthSocialRepository
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.repository.SignUpRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import android.content.Context
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier strings that must match where the Router and NavigatorHolder are declared. If either
 * string differs, Koin cannot resolve the dependency and fails when the presenter is first
 * created. Every presenter here asks for the Router under this same name.
 */
private const val AUTH_NAVIGATION_ROUTER = "auth_navigationRouter"

private const val AUTH_NAVIGATION_HOLDER = "auth_navigationHolder"

val authModule = module {
    // AuthPresenter is the only presenter in this module that receives the NavigatorHolder. Each
    // of the other presenters gets only the Router.
    scope<AuthActivity> {
        // With a null qualifier this is the single unnamed AuthPresenter definition in the
        // AuthActivity scope. Repeated lookups within one scope return the same instance.
        scoped(qualifier = null) {
            val interactor = get<AuthInteractor>()
            val router = get<Router>(named(AUTH_NAVIGATION_ROUTER))
            val holder = get<NavigatorHolder>(named(AUTH_NAVIGATION_HOLDER))
            AuthPresenter(interactor, holder, router)
        }
    }
    // The sign-in and sign-up main fragments use identical AuthSocialPresenter wiring. Because
    // each fragment has its own scope, each holds a separate presenter instance.
    scope<SignInMainFragment> {
        scoped(qualifier = null) {
            val interactor = get<AuthInteractor>()
            val notificationsInteractor = get<AuthNotificationsInteractor>()
            val router = get<Router>(named(AUTH_NAVIGATION_ROUTER))
            AuthSocialPresenter(interactor, notificationsInteractor, router)
        }
    }
    scope<SignUpMainFragment> {
        scoped(qualifier = null) {
            val interactor = get<AuthInteractor>()
            val notificationsInteractor = get<AuthNotificationsInteractor>()
            val router = get<Router>(named(AUTH_NAVIGATION_ROUTER))
            AuthSocialPresenter(interactor, notificationsInteractor, router)
        }
    }
    scope<EmailSignUpFragment> {
        scoped(qualifier = null) {
            val interactor = get<AuthInteractor>()
            val notificationsInteractor = get<AuthNotificationsInteractor>()
            val router = get<Router>(named(AUTH_NAVIGATION_ROUTER))
            EmailSignUpPresenter(interactor, notificationsInteractor, router)
        }
    }
    scope<EmailSignInFragment> {
        scoped(qualifier = null) {
            val interactor = get<AuthInteractor>()
            val notificationsInteractor = get<AuthNotificationsInteractor>()
            val router = get<Router>(named(AUTH_NAVIGATION_ROUTER))
            EmailSignInPresenter(interactor, notificationsInteractor, router)
        }
    }
    // This presenter calls UserRepository directly instead of going through AuthInteractor, so it
    // needs no notifications interactor.
    scope<ResetPasswordFragment> {
        scoped(qualifier = null) {
            val repository = get<UserRepository>()
            val router = get<Router>(named(AUTH_NAVIGATION_ROUTER))
            ResetPasswordPresenter(repository, router)
        }
    }
    // Declared as a factory, so each presenter resolution builds a new AuthInteractorImpl, and
    // presenters in different scopes never share one. Named arguments keep each repository bound
    // to its intended parameter.
    factory<AuthInteractor> {
        AuthInteractorImpl(
            authSocialRepository = get<AuthSocialRepository>(),
            authEmailRepository = get<AuthEmailRepository>(),
            signUpRepository = get<SignUpRepository>(),
            remoteConfigRepository = get<RemoteConfigRepository>(),
            userRepository = get<UserRepository>(),
            settingsRepository = get<SettingsRepository>(),
            favoritesRepository = get<FavoritesRepository>(),
            utils = get<PreferenceUtils>(),
            gson = get<Gson>()
        )
    }
    // Also a factory, built on each lookup. It needs a Context definition to be available in the
    // Koin container.
    factory<GoogleAuthServices> { GoogleAuthServicesImpl(applicationContext = get<Context>()) }
}
