/*
 * Opens UserEventActivity for a result and calls closed whenever it returns. Add the instance as a
 * lifecycle observer so onCreate sets the lateinit launcher before startForResult runs. The
 * forecast list is copied into an ArrayList and passed as an intent extra, together with a push
 * event id that may be null.
 */
package com.valvorix.betting.result_api

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.user.presentation.screen.event.UserEventActivity
import com.valvorix.betting.utils.createIntent

class UserEventActivityResult(
    private val registry: ActivityResultRegistry,
    private val closed: () -> Unit
) : DefaultLifecycleObserver {

    private lateinit var userEventsClosed: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        userEventsClosed = registry.register(
            USER_EVENTS_CLOSED_REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code is not checked, so closed fires on OK and on cancel alike.
            closed()
        }
    }

    fun startForResult(activity: Activity, models: List<ForecastModel>, eventIdFromPush: String?) {
        userEventsClosed.launch(
            createIntent(
                activity = activity,
                cls = UserEventActivity::class.java,
                params = arrayOf(
                    "key_events" to ArrayList(models),
                    "key_event_id_from_push" to eventIdFromPush
                )
            )
        )
    }

    companion object {
        private const val USER_EVENTS_CLOSED_REGISTRY_KEY = "user_events_closed_registry_key"
    }
}
