/*
 * Fetches an AppReviewHelper from the Koin scope of the given ComponentCallbacks owner each time
 * it is invoked. The stored qualifier and parameter supplier are passed through unchanged.
 */
package com.valvorix.betting.main

import android.content.ComponentCallbacks
import com.valvorix.betting.review_helper.AppReviewHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppReviewHelperInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<AppReviewHelper> {

    /**
     * getKoinScope is marked as internal Koin API, so calling it needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppReviewHelper {
        // A null qualifier selects the unqualified definition, and a null supplier means no
        // parameters are passed.
        return (
                (thisInject).getKoinScope()
                    .get(
                        AppReviewHelper::class,
                        qualifier,
                        parameters
                    )
                )
    }
}
