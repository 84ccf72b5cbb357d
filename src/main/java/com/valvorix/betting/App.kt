/*
 * Sets up the whole app once per start, but only in the app's main process. attachBaseContext runs
 * before onCreate: it sets the static instance, starts the preferences engine and applies the
 * locale. onCreate then starts Firebase and Koin, writes derived preference values and wires
 * analytics, Rx error handling, crash reporting, the crash screen and third-party SDKs. analytics
 * and preferenceUtils come from Koin, so nothing may touch them before initKoin. deviceId, user
 * and profile read preferences afresh on each access.
 */
package com.valvorix.betting

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Process
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kochava.base.Tracker
import com.valvorix.betting.activity.ErrorActivity
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.config.BuildApiType
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.koin.modules.KoinModulesInitializer
import com.valvorix.betting.koin.modules.PreferenceModule
import com.valvorix.betting.koin.modules.coroutinesModule
import com.valvorix.betting.koin.modules.getNetworkModule
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.RateModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.utils.LocaleManager
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.vk.sdk.VKSdk
import com.yandex.mobile.ads.common.MobileAds
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext

class App : Application() {

  /**
   * Resolved from Koin on first use, so it needs the Koin context that initKoin starts.
   */
  private val analytics: Analytics
      by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

  private val preferenceUtils: PreferenceUtils
      by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

  /**
   * Falls back to an empty string while no id is stored.
   */
  val deviceId: String
      get() = preferenceUtils.getDeviceId() ?: ""

  val user: UserSessionModel?
      get() = preferenceUtils.getUser()

  val profile: ProfileExtendedModel?
      get() = preferenceUtils.getUserProfile()

  override fun onCreate() {
    super.onCreate()
    // Any other process of the app skips all setup. getProcess returns "" when lookup fails, and
    // that also counts as not main.
    if (!isMainProcess()) {
      return
    }

    initFirebase()
    // Koin must start here, before checkAppId and createDeviceId, because both resolve
    // preferenceUtils through Koin.
    initKoin()
    checkAppId()
    createDeviceId()
    analytics.init(instance)

    // Undeliverable errors are passed on unless they come from a connection failure
    RxJavaPlugins.setErrorHandler { error: Throwable ->
      AppLogger.error(
          error,
          "Undeliverable exception received, parent ${error.cause}"
      )

      // A null cause makes the let yield null, and null != true, so the error is forwarded. Only a
      // cause that UtilsFunctions.isConnectionError accepts stops it here.
      if (error.cause?.let { UtilsFunctions.isConnectionError(it) } != true) {
        Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
            Thread.currentThread(), error
        )
      }
    }
    initTimber()
    initCrashlytic()
    initSocial()
    initKochava()
    initCrashActivity()
    updateRateCount()
    initYandexAds()
  }

  private fun initYandexAds() {
    MobileAds.initialize(this) {}
  }

  private fun createDeviceId() {
    // Keeps an existing id across launches and replaces only a null or empty one.
    if (preferenceUtils.getDeviceId().isNullOrEmpty()) {
      preferenceUtils.setDeviceId(UtilsFunctions.getRandomId())
    }
  }

  private fun checkAppId() {
    // Any application id that differs from this literal, such as one with a flavour suffix, marks
    // the build as an ad build.
    preferenceUtils.setAdBuild(BuildConfig.APPLICATION_ID != "com.valvorix.betting")
  }

  private fun initCrashActivity() {
    CaocConfig.Builder.create()
        .backgroundMode(1)
        .minTimeBetweenCrashesMs(2000)
        .errorActivity(ErrorActivity::class.java)
        .apply()
  }

  private fun initCrashlytic() {
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
  }

  private fun initFirebase() {
    FirebaseApp.initializeApp(this)
  }

  private fun initKochava() {
    Tracker.configure(
        Tracker.Configuration(applicationContext)
            .setAppGuid(getString(R.string.kochava_guid))
            .setLogLevel(3)
    )
  }

  private fun initKoin() {
    GlobalContext.startKoin {
      androidContext(this@App)
      // The stored int picks the network module by its index in BuildApiType.values(), so 0
      // selects the first constant. This read needs the engine from attachBaseContext.
      modules(KoinModulesInitializer.getModules()
          + getNetworkModule(BuildApiType.values()[PreferenceModule.preferencesEngine.getIntSettings(PreferencesKey.BUILD_API_TYPE)])
          + PreferenceModule.getPreferenceModule()
          + coroutinesModule()
      )
    }
  }

  private fun initSocial() {
    VKSdk.initialize(applicationContext)
  }

  private fun updateRateCount() {
    // Each main-process start adds one to the stored count, so 4 becomes 5.
    val rateModel = preferenceUtils.getRateModel()
    preferenceUtils.setRateModel(rateModel.copy(count = rateModel.count + 1))
  }

  private fun initTimber() {}

  override fun attachBaseContext(base: Context) {
    // This runs before onCreate in every process, so instance and the preferences engine exist
    // before initKoin reads them.
    instance = this
    PreferenceModule.initPreferencesEngine(base)
    super.attachBaseContext(LocaleManager.setLocale(base))
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    LocaleManager.setLocale(this)
  }

  private fun isMainProcess(): Boolean {
    return this.packageName == this.getProcess()
  }

  private fun getProcess(): String {
    val manager = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
    val myPid = Process.myPid()
    // Returns "" when the service or its process list is unavailable, or when no entry has this
    // pid.
    for (process in manager?.runningAppProcesses
        ?: return "") {
      if (process.pid == myPid) {
        return process.processName ?: ""
      }
    }
    return ""
  }

  companion object {
    lateinit var instance: App
  }
}
