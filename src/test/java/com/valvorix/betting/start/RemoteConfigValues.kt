package com.valvorix.betting.start

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import java.util.concurrent.Executors

/**
 * Firebase Remote Config's values as its console hands them down: Firebase keeps the last fetched
 * and activated template in the app's files, and the app reads its values from there. The local
 * server stands in for the app's own backend only, so a test puts the template there itself.
 */
object RemoteConfigValues {

  private fun activated(): ConfigCacheClient {
    val firebase = FirebaseApp.getInstance()
    val file = "frc_${firebase.options.applicationId}_firebase_activate.json"
    return ConfigCacheClient.getInstance(
        Executors.newSingleThreadExecutor(), ConfigStorageClient.getInstance(firebase.applicationContext, file))
  }

  fun activate(values: Map<String, String>) {
    val put = activated().put(ConfigContainer.newBuilder().replaceConfigsWith(values).build())
    while (!put.isComplete) Thread.sleep(10)
  }

  /** Back to no template fetched, as on a new install. */
  fun clear() = activated().clear()
}
