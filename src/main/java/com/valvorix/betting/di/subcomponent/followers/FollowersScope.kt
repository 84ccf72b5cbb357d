package com.valvorix.betting.di.subcomponent.followers

import javax.inject.Scope

/**
 * Scope of FollowersComponent: a binding marked with it is made once per instance of that subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FollowersScope
