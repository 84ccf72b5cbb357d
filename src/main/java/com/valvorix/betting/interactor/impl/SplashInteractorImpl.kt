/*
 * Runs the splash-screen startup steps by wrapping repository calls so that each one completes
 * even when it fails, which keeps the startup chain going. Language loading and settings sync log
 * their errors before completing. Ads setup completes silently on error. It also resets the
 * per-launch preference state when it is subscribed, before the remote ads work starts. The
 * auth/age decision comes from stored preference flags and clears the first-run flag when no auth
 * screen is due.
 */
package com.valvorix.betting.interactor.impl

import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.config.RemoteConfigRepository
import com.valvorix.betting.interactor.SplashInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Completable
import io.reactivex.Single

class SplashInteractorImpl(
    private val settingsRepository: SettingsRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val userRepository: UserRepository,
    private val utils: PreferenceUtils
) : SplashInteractor {

    /**
     * An error from loading the language is logged and then turned into completion, so a failure
     * here never stops the caller.
     */
    override fun remoteDetectLanguageCode(): Completable {
        return settingsRepository
            .loadLanguage()
            .doOnError { AppLogger.error(it) }
            .onErrorComplete()
    }

    override fun syncSettingsAfterStartApp(): Completable {
        return remoteConfigRepository.syncSettingsAfterStartApp()
            .doOnError { AppLogger.error(it) }
            .onErrorComplete()
    }

    /**
     * initStartData runs on subscription, before the upstream work, and errors complete without
     * being logged, unlike the two methods above.
     */
    override fun initAndLoadAdsSettings(): Completable {
        return remoteConfigRepository.initAndLoadAdsSettings()
            .doOnSubscribe { initStartData() }
            .onErrorComplete()
    }

    /**
     * The first value is true only when the auth flag is on and this is the first run; in that
     * case FIRST_RUN stays set, so the same answer comes back until something else clears it.
     */
    override fun needShowAuthOrAgeRequestScreen(): Single<Pair<Boolean, Boolean>> {
        return Single.fromCallable {
            val internalAuth = utils.getBooleanSettings(ConfigKey.AB_SHOW_AUTH_FIRST_RUN)
            val firstRun = utils.getBooleanSettings(PreferencesKey.FIRST_RUN)
            // Example: auth flag false and firstRun true, so FIRST_RUN is cleared and the first
            // value is false.
            if (!internalAuth && firstRun) {
                utils.setBooleanSettings(PreferencesKey.FIRST_RUN, false)
            }
            // The second value is true when the age request is enabled but has not yet been done.
            val needRequestAge = utils.getBooleanSettings(PreferencesKey.AGE_REQUEST) &&
                !utils.getBooleanSettings(PreferencesKey.AGE_REQUESTED)
            Pair(internalAuth && firstRun, needRequestAge)
        }
    }

    override fun initAppInstallSettings(): Completable {
        return userRepository.initAppVersionUpdates()
    }

    /**
     * Resets the five complaint sets to empty and marks ads unavailable for this launch.
     */
    private fun initStartData() {
        utils.setComplainedFootballForecasts(HashSet())
        utils.setComplainedNonFootballForecasts(HashSet())
        utils.setComplainedComments(HashSet())
        utils.setComplainedChatMessages(HashSet())
        utils.setComplainedBookReviews(HashSet())
        utils.setBooleanSettings(PreferencesKey.IS_AD_AVAILABLE, false)
        // The counter is read again after the increment, so a stored 4 becomes 5 and 5 > 4 turns
        // the chat ad on; this code only ever raises the counter.
        utils.setChatAdCounter(utils.getChatAdCounter() + 1)
        utils.setBooleanSettings(PreferencesKey.NEED_TO_SHOW_CHAT_AD, utils.getChatAdCounter() > 4)
    }
}
