/*
 * Registers Koin definitions for the two splash activities, each in its own activity scope. Within
 * a scope, one presenter and one interactor are created and then reused by later lookups.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.interactor.SplashInteractor
import com.valvorix.betting.interactor.impl.SplashInteractorImpl
import com.valvorix.betting.splash.NewSplashActivity
import com.valvorix.betting.splash.SplashActivity
import com.valvorix.betting.splash.SplashView
import com.valvorix.betting.splash.presenter.SplashPresenter
import com.valvorix.betting.splash.presenter.SplashPresenterImpl
import org.koin.dsl.module

val splashModule = module {
    scope<SplashActivity> {
        // The view is not held in the container, so callers must pass it as a parameter when first
        // resolving the presenter.
        scoped { (view: SplashView) -> SplashPresenterImpl(get(), view) as SplashPresenter }
        scoped { SplashInteractorImpl(get(), get(), get(), get()) as SplashInteractor }
    }
    scope<NewSplashActivity> {
        scoped { (view: SplashView) -> SplashPresenterImpl(get(), view) as SplashPresenter }
        scoped { SplashInteractorImpl(get(), get(), get(), get()) as SplashInteractor }
    }
}
