/*
 * Builds an ActivityMatchBinding from an activity by finding the view with the given id and
 * binding it. It acts as a (ComponentActivity) -> binding function.
 */
package com.valvorix.betting.match.presentation.screen.main

import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import com.valvorix.betting.databinding.ActivityMatchBinding

internal class ActivityMatchViewBinder(
    @IdRes private val viewBindingRootId: Int,
) : Function1<ComponentActivity, ActivityMatchBinding> {

    override fun invoke(activity: ComponentActivity): ActivityMatchBinding {
        // requireViewById throws when no view has this id, so the content view must already be
        // set.
        val rootView = ActivityCompat.requireViewById<View>(activity, viewBindingRootId)
        return ActivityMatchBinding.bind(rootView)
    }
}
