/*
 * Declares startup steps as Completables: install settings, ad settings, remote language detection
 * and settings sync. It also declares a query that returns a pair of flags.
 */
package com.valvorix.betting.interactor

import io.reactivex.Completable
import io.reactivex.Single

interface SplashInteractor {

    fun initAppInstallSettings(): Completable

    fun initAndLoadAdsSettings(): Completable

    fun needShowAuthOrAgeRequestScreen(): Single<Pair<Boolean, Boolean>>

    fun remoteDetectLanguageCode(): Completable

    fun syncSettingsAfterStartApp(): Completable
}
