/*
 * Runs the splash startup chain and reports where to go next. Ads settings load first; then
 * app-install setup, the post-start settings sync and language detection run together. Only after
 * all of them finish is the auth/age-request decision fetched and passed to the view.
 */
package com.valvorix.betting.splash.presenter

import com.valvorix.betting.interactor.SplashInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.splash.SplashView
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SplashPresenterImpl(
    private val splashInteractor: SplashInteractor,
    private val view: SplashView
) : SplashPresenter {

    override val disposables: CompositeDisposable = CompositeDisposable()

    override fun loadData() {
        launch {
            splashInteractor.initAndLoadAdsSettings()
                .andThen(
                    Completable.mergeArray(
                        initAppVersionUpdates().subscribeOn(Schedulers.io()),
                        initNonAdsSettings().subscribeOn(Schedulers.io()),
                        detectLanguageCode()
                    ).subscribeOn(Schedulers.io())
                ).andThen(
                    splashInteractor.needShowAuthOrAgeRequestScreen()
                ).onErrorResumeNext { t ->
                    AppLogger.error(t)
                    // Any earlier failure is logged and the decision is fetched again, so failed
                    // setup still leads to navigation; if this fetch fails too, the error handler
                    // below only logs it and no screen opens.
                    splashInteractor.needShowAuthOrAgeRequestScreen()
                }.subscribeIoObserveMain()
                .subscribe({ (showAuth, showAgeRequest) ->
                    view.loadNextScreen(showAuth, showAgeRequest)
                }, { t ->
                    AppLogger.error(t)
                })
        }
    }

    private fun detectLanguageCode(): Completable {
        return splashInteractor.remoteDetectLanguageCode()
    }

    private fun initNonAdsSettings(): Completable {
        return splashInteractor.syncSettingsAfterStartApp()
    }

    private fun initAppVersionUpdates(): Completable {
        return splashInteractor.initAppInstallSettings()
    }
}
