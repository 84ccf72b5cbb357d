/*
 * Dagger subcomponent that injects a FollowersListFragment's members using the bindings of
 * FollowersListModule.
 */
package com.valvorix.betting.di.subcomponent.followers.list

import com.valvorix.betting.fragment.FollowersListFragment
import dagger.Subcomponent

@FollowersListScope
@Subcomponent(modules = [(FollowersListModule::class)])
interface FollowersListComponent {

    fun injectTo(fragment: FollowersListFragment)
}
