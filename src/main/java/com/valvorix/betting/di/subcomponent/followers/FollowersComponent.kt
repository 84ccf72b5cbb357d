/*
 * Dagger subcomponent that injects a FollowersActivity's members from FollowersModule's bindings.
 */
package com.valvorix.betting.di.subcomponent.followers

import com.valvorix.betting.activity.FollowersActivity
import dagger.Subcomponent

@FollowersScope
@Subcomponent(modules = [(FollowersModule::class)])
interface FollowersComponent {
    fun injectTo(followersActivity: FollowersActivity)
}
