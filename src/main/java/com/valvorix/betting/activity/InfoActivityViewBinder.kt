/*
 * Function object handed to the view-binding delegate: it binds ActivityInfoBinding to the view
 * with the given root id, and requireViewById throws if that view is missing.
 */
package com.valvorix.betting.activity

import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import com.valvorix.betting.databinding.ActivityInfoBinding

class InfoActivityViewBinder(private val viewBindingRootId: Int) : (ComponentActivity) -> ActivityInfoBinding {

    override fun invoke(activity: ComponentActivity): ActivityInfoBinding =
        ActivityInfoBinding.bind(ActivityCompat.requireViewById(activity, viewBindingRootId))
}
