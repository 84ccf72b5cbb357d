package com.valvorix.betting.di.subcomponent.feedback

import javax.inject.Scope

/**
 * Scope of FeedbackComponent: a binding marked with it is made once per instance of that subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedbackScope
