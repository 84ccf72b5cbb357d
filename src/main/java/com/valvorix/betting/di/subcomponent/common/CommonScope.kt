package com.valvorix.betting.di.subcomponent.common

import javax.inject.Scope

/**
 * Scope of CommonComponent: a binding marked with it is made once per instance of that subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CommonScope
