/*
 * Resolves a MatchPresenter from the component's Koin scope on each invoke, passing the optional
 * qualifier and parameters. The OptIn is needed because getKoinScope is Koin internal API.
 */
package com.valvorix.betting.match.presentation.screen.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

internal class MatchPresenterProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameter: (() -> ParametersHolder)?
) : Function0<MatchPresenter> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): MatchPresenter {
        val scope = componentCallbacks.getKoinScope()
        return scope.get(MatchPresenter::class, qualifier, parameter)
    }
}
