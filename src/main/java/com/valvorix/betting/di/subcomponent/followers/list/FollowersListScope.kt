package com.valvorix.betting.di.subcomponent.followers.list

import javax.inject.Scope

/**
 * Scope of FollowersListComponent: a binding marked with it is made once per instance of that subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FollowersListScope
