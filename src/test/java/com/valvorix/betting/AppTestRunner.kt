package com.valvorix.betting

import com.valvorix.betting.stub.LocalBackend
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner with the local backend (stubs/server) beside the app: its classes stay out
 * of the sandbox, and it listens where BuildConfig.BACKEND_URL points before any test runs.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

  init {
    LocalBackend.start(BuildConfig.BACKEND_URL)
  }

  override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
      InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
          .doNotAcquirePackage("com.valvorix.betting.stub")
          .build()
}
