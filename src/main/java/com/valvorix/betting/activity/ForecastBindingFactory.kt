/*
 * Builds an ActivityForecastBinding for an activity by finding the view with the configured id and
 * binding the generated class to that view.
 */
package com.valvorix.betting.activity

import android.view.View

import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat

import com.valvorix.betting.databinding.ActivityForecastBinding

class ForecastBindingFactory(@IdRes private val viewBindingRootId: Int) : (ComponentActivity) -> ActivityForecastBinding {
    override fun invoke(activity: ComponentActivity): ActivityForecastBinding {
        // requireViewById throws rather than returning null when the id is missing, so the
        // activity's content view must already be set.
        val rootView = ActivityCompat.requireViewById<View>(activity, viewBindingRootId)
        return ActivityForecastBinding.bind(rootView)
    }
}
