/*
 * Lazily supplies an AppReviewHelper: each call to invoke resolves one from the Koin scope of the
 * given component, using the stored qualifier and parameters.
 */
package com.valvorix.betting.activity

import android.content.ComponentCallbacks

import com.valvorix.betting.review_helper.AppReviewHelper

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class ForecastAppReviewHelperProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppReviewHelper {
    /**
     * The opt-in covers the use of Koin internal API in this lookup.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppReviewHelper {
        // Nothing is cached in this class, so every invoke queries the scope again.
        return component.getKoinScope().get(qualifier, parameters)
    }
}
