/*
 * Dagger subcomponent that injects the bindings from SubscribeModule into either a
 * SubscribeActivity or a SubscribeFragment.
 */
package com.valvorix.betting.di.subcomponent.subscribe

import com.valvorix.betting.activity.SubscribeActivity
import com.valvorix.betting.fragment.SubscribeFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(SubscribeModule::class))
interface SubscribeComponent {

    fun injectTo(activity: SubscribeActivity)

    fun injectTo(fragment: SubscribeFragment)

}
