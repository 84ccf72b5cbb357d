/*
 * Opens BetFilterActivity with the current lines and calls filtersResult when it returns
 * RESULT_OK. No data is read back, so the caller must reload its filters itself. Registration
 * happens in onCreate, which must run before startForResult touches the lateinit launcher.
 */
package com.valvorix.betting.result_api

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvorix.betting.activity.BetFilterActivity
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.utils.createIntent
import java.util.ArrayList

class BetFilterActivityResult(
    private val registry: ActivityResultRegistry,
    private val filtersResult: () -> Unit,
) : DefaultLifecycleObserver {

    private lateinit var updateStatisticFilters: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        updateStatisticFilters = registry.register(
            RESULT_REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                filtersResult.invoke()
            }
        }
    }

    /**
     * The lines are copied into a new ArrayList before being handed to createIntent, so later
     * changes to the caller's list do not reach the launched intent.
     */
    fun startForResult(activity: Activity, lines: List<LineModel>) {
        updateStatisticFilters.launch(
            activity.createIntent(
                BetFilterActivity::class.java,
                KEY_LINES to ArrayList<LineModel>(lines),
            ),
        )
    }

    companion object {

        private const val RESULT_REGISTRY_KEY = "update_bet_filters_registry_key"
        private const val KEY_LINES = "key_lines"
    }
}
