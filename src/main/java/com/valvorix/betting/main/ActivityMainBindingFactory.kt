/*
 * Binds the activity's main layout by finding the view with the stored root id and wrapping it in
 * an ActivityMainBinding.
 */
package com.valvorix.betting.main

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import com.valvorix.betting.databinding.ActivityMainBinding

class ActivityMainBindingFactory(
    private val viewBindingRootId: Int
) : Function1<ComponentActivity, ViewBinding> {

    override fun invoke(activity: ComponentActivity): ViewBinding {
        // requireViewById throws if no view has that id, so the activity's content view must
        // already be set when this runs.
        return ActivityMainBinding.bind(
            ActivityCompat.requireViewById<View>(
                activity
            , viewBindingRootId)
        )
    }
}
