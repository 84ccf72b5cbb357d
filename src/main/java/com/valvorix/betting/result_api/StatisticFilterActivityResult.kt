/*
 * Opens StatisticFilterActivity for a result and calls resultOk when it returns RESULT_OK. Add the
 * instance as a lifecycle observer before calling startForResult. onCreate registers the launcher
 * under a fixed key, and until it runs the lateinit launcher is unset, so launching earlier
 * throws.
 */
package com.valvorix.betting.result_api

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvorix.betting.match.presentation.screen.statistics_filter.StatisticFilterActivity
import com.valvorix.betting.utils.createIntent

class StatisticFilterActivityResult(
    private val registry: ActivityResultRegistry,
    private val resultOk: () -> Unit
) : DefaultLifecycleObserver {

    private lateinit var updateStatisticFilters: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with the owner ties the callback to its lifecycle. The registry unregisters
        // it when the owner is destroyed, and a cancelled or other non-OK result is dropped.
        updateStatisticFilters = registry.register(
            UPDATE_STATISTIC_FILTERS_REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                resultOk()
            }
        }
    }

    fun startForResult(activity: Activity) {
        updateStatisticFilters.launch(
            createIntent(
                activity = activity,
                cls = StatisticFilterActivity::class.java
            )
        )
    }

    private companion object {
        private const val UPDATE_STATISTIC_FILTERS_REGISTRY_KEY = "update_statistic_filters_registry_key"
    }
}
