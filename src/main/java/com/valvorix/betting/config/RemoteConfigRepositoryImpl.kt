/*
 * Fetches Firebase Remote Config, copies its values into PreferenceUtils, and parses the JSON
 * entries with Gson into app models. initAndLoadAdsSettings sets the fetch interval and defaults,
 * fetches and activates, then writes the ad settings through initAds. syncSettingsAfterStartApp
 * and the getters read whatever the shared FirebaseRemoteConfig instance holds as active at call
 * time. Called before the fetch completes, they therefore see defaults or values activated
 * earlier. ConfigKeysProvider chooses the keys for the JSON entries, while ConfigKey names the
 * scalar ones.
 */
package com.valvorix.betting.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valvorix.betting.BuildConfig
import com.valvorix.betting.R
import com.valvorix.betting.exceptions.FirebaseNotFetchedException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.mapper.NotificationModelDataMapper
import com.valvorix.betting.model.InitSubscribesLocalesModel
import com.valvorix.betting.model.NotificationLocaleModel
import com.valvorix.betting.model.NotificationModel
import com.valvorix.betting.model.ad.AdConfigModel
import com.valvorix.betting.model.ad.AdEnablerModel
import com.valvorix.betting.model.ad.AdLocaleEnablerModel
import com.valvorix.betting.users_rating.data.model.MoneyRatingLocaleEntity
import com.valvorix.betting.users_rating.domain.model.MoneyRatingModel
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Completable
import io.reactivex.Single

class RemoteConfigRepositoryImpl(
    private val utils: PreferenceUtils,
    private val mapper: NotificationModelDataMapper,
    private val configKeysProvider: ConfigKeysProvider,
    private val gson: Gson
) : RemoteConfigRepository {

    override fun initAndLoadAdsSettings(): Completable {
        return Completable.create { emitter ->
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
                // Within 200 seconds of the last successful fetch, fetchAndActivate reuses cached
                // values instead of contacting the server.
                setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL_SECONDS)
            }.build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_default)
            // The Completable never signals an error: whether the fetch succeeds or fails, initAds
            // writes the ad settings from whatever values are then active.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    initAds()
                    emitter.onComplete()
                }
                .addOnFailureListener { error ->
                    AppLogger.error(error)
                    initAds()
                    emitter.onComplete()
                }
        }
    }

    override fun syncSettingsAfterStartApp(): Completable {
        // This runs on subscription and copies each scalar entry from the active config into
        // preferences.
        return Completable.fromCallable {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            utils.setMatchesUpdateIntervalSeconds(remoteConfig.getLong(ConfigKey.MATCH_UPDATES_INTERVAL.key))
            utils.setFeedListType(remoteConfig.getLong(ConfigKey.AB_SMART_FEED_TYPE.key).toInt())
            utils.setShowAddToCalendarTopMatches(
                remoteConfig.getBoolean(ConfigKey.SHOW_ADD_TO_CALENDAR_TOP_MATCHES.key)
            )

            utils.setBooleanSettings(
                ConfigKey.AB_SHOW_AUTH_FIRST_RUN,
                remoteConfig.getBoolean(ConfigKey.AB_SHOW_AUTH_FIRST_RUN.key)
            )

            utils.setBooleanSettings(
                ConfigKey.AB_SHOW_ON_BOARDING,
                remoteConfig.getBoolean(ConfigKey.AB_SHOW_ON_BOARDING.key)
            )

            utils.setIntSettings(
                ConfigKey.DAILY_PRIZES_UPDATE_INTERVAL_HOURS,
                remoteConfig.getLong(ConfigKey.DAILY_PRIZES_UPDATE_INTERVAL_HOURS.key).toInt()
            )

            utils.setBooleanSettings(
                ConfigKey.AB_DAILY_PRIZES_AVAILABLE,
                remoteConfig.getBoolean(ConfigKey.AB_DAILY_PRIZES_AVAILABLE.key)
            )

            utils.setBooleanSettings(
                ConfigKey.NEED_PHONE_VERIFICATION,
                remoteConfig.getBoolean(ConfigKey.NEED_PHONE_VERIFICATION.key)
            )

            utils.setBooleanSettings(
                ConfigKey.SHOW_RELEASE_NOTES,
                remoteConfig.getBoolean(ConfigKey.SHOW_RELEASE_NOTES.key)
            )
            utils.setStringSettings(
                ConfigKey.SHOW_GIFT_PLACEMENT,
                remoteConfig.getString(ConfigKey.SHOW_GIFT_PLACEMENT.key)
            )
        }
    }


    override fun getNotifications(): Single<List<NotificationModel>> {
        // Malformed JSON makes fromJson throw, and fromCallable turns that into an error signal,
        // so the empty-list fallback below is not used.
        return Single.fromCallable {
            // Builds other than the main application read the reserve notifications config
            FirebaseRemoteConfig.getInstance().getString(
                configKeysProvider.getNotificationsKey(BuildConfig.APPLICATION_ID != MAIN_APPLICATION_ID)
            )
                .let { gson.fromJson(it, NotificationLocaleModel::class.java) }
                ?.let {
                    mapper.transform(it)
                }
                ?: kotlin.run {
                    // Reached when parsing or the mapper gives null, for example when the key has
                    // no value. The failure is logged and an empty list is emitted.
                    AppLogger.error(FirebaseNotFetchedException())
                    emptyList<NotificationModel>()
                }
        }
    }

    override fun getRatingPaidModel(): Single<MoneyRatingModel> {
        return Single.fromCallable {
            // Only the ruRating part of the parsed entity is mapped. When parsing gives null,
            // mapper.transform receives null, so its handling of null decides the emitted model.
            FirebaseRemoteConfig.getInstance().getString(configKeysProvider.getMoneyRatingModelKey())
                .let { gson.fromJson(it, MoneyRatingLocaleEntity::class.java) }
                .let { mapper.transform(it?.ruRating) }
        }
    }

    override fun getInitSubscribesLocale(): InitSubscribesLocalesModel {
        // Unlike the other readers, this runs synchronously on the caller's thread, and a JSON
        // error throws straight to the caller. An empty string skips parsing and returns
        // createEmpty().
        val string = FirebaseRemoteConfig.getInstance().getString(configKeysProvider.getAutoSubscribeLocalesKey())
        return if (string.isEmpty()) {
            InitSubscribesLocalesModel.createEmpty()
        } else {
            gson.fromJson(string, InitSubscribesLocalesModel::class.java)
        }
    }

    private fun initAds() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Only JsonSyntaxException is caught. A null parse, or a missing app or locale section,
        // also leaves localeConfig null, and every setting below then falls back to its default.
        val localeConfig = try {
            remoteConfig.getString(configKeysProvider.getAdConfigKey())
                .let { gson.fromJson(it, AdConfigModel::class.java) }
                ?.getAppConfig()
                ?.getLocaleConfig()
        } catch (e: JsonSyntaxException) {
            AppLogger.error(e)
            null
        }

        // Ads are turned off (and the age request turned on) for the version code named in the config
        utils.setBooleanSettings(
            PreferencesKey.IS_AD_AVAILABLE,
            localeConfig?.run {
                // Example: disableCodeVersion 317 or null gives IS_AD_AVAILABLE true and
                // AGE_REQUEST false, while 318 gives false and true. Whenever localeConfig exists,
                // the two flags are opposite.
                disableCodeVersion == null || disableCodeVersion != APP_VERSION_CODE
            } ?: PreferencesKey.IS_AD_AVAILABLE.defValue as Boolean
        )

        utils.setBooleanSettings(
            PreferencesKey.AGE_REQUEST,
            localeConfig?.run {
                disableCodeVersion == APP_VERSION_CODE
            } ?: PreferencesKey.AGE_REQUEST.defValue as Boolean
        )

        utils.setIntSettings(
            PreferencesKey.SESSIONS_WITHOUT_AD,
            localeConfig?.sessionsWithoutAdvertisement ?: Integer.MAX_VALUE
        )
        utils.setMarketplaceEnabled(
            localeConfig?.isMarketplaceEnabled ?: false
        )

        // When localeConfig is null, each of these setters receives null.
        utils.setForecastsNativeAdsFreqModel(localeConfig?.forecastsNativeAdsFreqModel)
        utils.setForecastsNativeAdsFreqProfileModel(localeConfig?.forecastsNativeAdsProfileFreqModel)
        utils.setForecastsRBFreqModel(localeConfig?.forecastsRBFreqModel)
        utils.setPostNativeAdsFeedFreqModel(localeConfig?.postNativeAdsFeedFreqModel)
        utils.setTeaserAdsFreqModel(localeConfig?.teaserAdsFreqModel)
        // Only active games contribute their gameId, and duplicates collapse in the set. For
        // example, games (a, active), (b, inactive) and (a, active) give {a}. With no config the
        // set is empty.
        utils.setGamesIds(localeConfig?.games?.filter { it.active }?.map { it.gameId }?.toSet() ?: setOf())
        utils.setIntSettings(
            PreferencesKey.ADS_LOADING_TIMEOUT,
            localeConfig?.adsTimeout ?: (PreferencesKey.ADS_LOADING_TIMEOUT.defValue as Int)
        )
        utils.setBooleanSettings(
            PreferencesKey.GOOGLE_ADS_SOURCE,
            localeConfig?.googleAdsSource ?: PreferencesKey.GOOGLE_ADS_SOURCE.defValue as Boolean
        )
    }

    private fun AdConfigModel.getAppConfig(): AdLocaleEnablerModel? {
        // Either section may be absent, which yields null and leaves initAds on its defaults.
        return if (utils.isAdBuild()) reserveAppAdEnabler else mainAppAdEnabler
    }

    private fun AdLocaleEnablerModel.getLocaleConfig(): AdEnablerModel? {
        // A Russian locale reads the Ru block; every other locale reads the En block.
        return if (LocaleUtils.isRussianLocale()) adEnablerModelRu else adEnablerModelEn
    }

    private companion object {
        const val MINIMUM_FETCH_INTERVAL_SECONDS = 200L
        /**
         * Compared with BuildConfig.APPLICATION_ID to decide between the reserve and the main
         * notifications key.
         */
        const val MAIN_APPLICATION_ID = "com.valvorix.betting"
        /**
         * Compared with the config's disableCodeVersion in initAds.
         */
        const val APP_VERSION_CODE = 318
    }
}
