/*
 * Opens ForecastActivity for one forecast and returns an updated ForecastModel plus a
 * remove-description flag through forecastResult. startForResult hands createIntent the forecast,
 * the optional id, the user id, the scroll flag and the forecast's nonFootballForecast value. The
 * registered callback reads the forecast back when the activity finishes. As with the other
 * launchers, onCreate must run before startForResult.
 */
package com.valvorix.betting.result_api

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.utils.createIntent

class ForecastActivityResult(
    private val registry: ActivityResultRegistry,
    private val forecastResult: (
        removeDescription: Boolean,
        forecastModel: ForecastModel,
    ) -> Unit,
) : DefaultLifecycleObserver {

    private lateinit var getForecastResult: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        getForecastResult = registry.register(
            RESULT_REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            // Any result carrying a forecast is delivered, regardless of the result code
            val forecastModel =
                result.data?.extras?.getParcelable<ForecastModel>(FORECAST_BUNDLE_KEY)
            if (forecastModel != null) {
                // A missing flag, or missing data or extras, yields false.
                val removeDescription =
                    result.data?.extras?.getBoolean(EXTRA_KEY_REMOVE_DESCRIPTION) ?: false
                forecastResult.invoke(removeDescription, forecastModel)
            }
        }
    }

    fun startForResult(
        activity: Activity,
        forecast: ForecastModel,
        userId: String,
        id: String? = null,
        isScroll: Boolean = false,
    ) {
        getForecastResult.launch(
            activity.createIntent(
                ForecastActivity::class.java,
                KEY_FORECAST_MODEL to forecast,
                ID to id,
                USER_ID to userId,
                KEY_SCROLL_TO_COMMENTS to isScroll,
                KEY_NON_FOOTBALL_FORECAST to forecast.nonFootballForecast,
            ),
        )
    }

    companion object {

        private const val RESULT_REGISTRY_KEY = "forecast_result_registry_key"
        /**
         * Holds the same string as KEY_FORECAST_MODEL, so the returned forecast is read under the
         * key used to send it.
         */
        private const val FORECAST_BUNDLE_KEY = "key_forecast"
        private const val EXTRA_KEY_REMOVE_DESCRIPTION = "key_remove_description"
        private const val KEY_FORECAST_MODEL = "key_forecast"
        private const val ID = "id"
        private const val USER_ID = "key_user_id"
        private const val KEY_SCROLL_TO_COMMENTS = "key_scroll_to_comments"
        private const val KEY_NON_FOOTBALL_FORECAST = "key_non_football_forecast"
    }
}
