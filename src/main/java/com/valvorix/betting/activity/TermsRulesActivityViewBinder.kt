/*
 * Supplies the view-binding delegate with a function that binds ActivityTermsConditionsBinding to
 * the view with the given root id; requireViewById throws when no such view exists.
 */
package com.valvorix.betting.activity

import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import com.valvorix.betting.databinding.ActivityTermsConditionsBinding

class TermsRulesActivityViewBinder(private val viewBindingRootId: Int) : (ComponentActivity) -> ActivityTermsConditionsBinding {

    override fun invoke(activity: ComponentActivity): ActivityTermsConditionsBinding =
        ActivityTermsConditionsBinding.bind(ActivityCompat.requireViewById(activity, viewBindingRootId))
}
