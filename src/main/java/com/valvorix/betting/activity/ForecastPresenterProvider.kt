/*
 * Supplies a ForecastActivityPresenter on demand by resolving it from the Koin scope of the given
 * component, using the stored qualifier and parameters.
 */
package com.valvorix.betting.activity

import android.content.ComponentCallbacks

import com.valvorix.betting.presenter.ForecastActivityPresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class ForecastPresenterProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ForecastActivityPresenter {
    /**
     * The opt-in covers the use of Koin internal API in this lookup.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ForecastActivityPresenter {
        // The lookup happens at call time rather than at construction, and this class keeps no
        // instance between calls.
        return component.getKoinScope().get(qualifier, parameters)
    }
}
