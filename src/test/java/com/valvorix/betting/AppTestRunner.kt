package com.valvorix.betting

import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.valvorix.betting.stub.LocalBackend
import java.lang.reflect.Method
import org.greenrobot.eventbus.EventBus
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.GlobalContext
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner with the local backend (stubs/server) beside the app: its classes stay out
 * of the sandbox, and it listens where BuildConfig.BACKEND_URL points before any test runs. Each
 * test is a new start of the app, so the Koin that App started goes with the test. As Android
 * does, the manifest's content providers (Picasso's, Firebase's, ...) are created before App.onCreate.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

  init {
    LocalBackend.start(BuildConfig.BACKEND_URL)
  }

  override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
      InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
          .doNotAcquirePackage("com.valvorix.betting.stub")
          .build()

  override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
    val environment = (sandbox as AndroidSandbox).testEnvironment
    environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
    super.beforeTest(sandbox, method, bootstrappedMethod)
  }

  override fun getTestLifecycleClass(): Class<out TestLifecycle> = AppTestLifecycle::class.java
}

class AppTestLifecycle : DefaultTestLifecycle() {
  /** An error that ends the app (its crash handler exits the JVM) is printed first, so the run says why. */
  override fun beforeTest(method: Method) {
    super.beforeTest(method)
    val appHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, error ->
      error.printStackTrace()
      appHandler?.uncaughtException(thread, error)
    }
  }

  /**
   * Closes each screen still open, as leaving the app does, so its timers and calls stop before Koin goes; the
   * process's sticky events go with it, as the next test is a new start.
   */
  override fun afterTest(method: Method) {
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED)) {
      for (activity in monitor.getActivitiesInStage(stage).toList()) {
        activity.finish()
        if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
        if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) instrumentation.callActivityOnStop(activity)
        instrumentation.callActivityOnDestroy(activity)
      }
    }
    // Koin and the sticky events go even when the closing screens throw, so that one test's error does not fail the next one's start.
    try {
      Screens.idle()
    } finally {
      EventBus.getDefault().removeAllStickyEvents()
      GlobalContext.stopKoin()
      super.afterTest(method)
    }
  }
}
