/*
 * Dagger subcomponent that injects a FeedbackActivity's members from the bindings of
 * FeedbackModule.
 */
package com.valvorix.betting.di.subcomponent.feedback

import com.valvorix.betting.activity.FeedbackActivity
import dagger.Subcomponent

@FeedbackScope
@Subcomponent(modules = [(FeedbackModule::class)])
interface FeedbackComponent {

    fun injectTo(activity: FeedbackActivity)

}
