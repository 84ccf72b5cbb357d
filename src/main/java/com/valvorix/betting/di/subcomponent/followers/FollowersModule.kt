/*
 * Adds a FollowersListFragment binding to the ActivityModule bindings for the followers activity.
 */
package com.valvorix.betting.di.subcomponent.followers

import com.valvorix.betting.activity.FollowersActivity
import com.valvorix.betting.di.ActivityModule
import com.valvorix.betting.fragment.FollowersListFragment
import dagger.Module
import dagger.Provides

@Module
@FollowersScope
class FollowersModule(activity: FollowersActivity) : ActivityModule(activity){

    /**
     * Because this binding is scoped, one FollowersComponent creates the fragment once and hands
     * that same instance to every injection.
     */
    @Provides
    @FollowersScope
    fun provideFollowersListFragment(): FollowersListFragment = FollowersListFragment()

}
