/*
 * Koin definition function that builds the feedback repository from the scope's ApiRest client.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.repository.FeedbackRepository
import com.valvorix.betting.repository.impl.FeedbackRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackRepositoryDefinition : Function2<Scope, ParametersHolder, FeedbackRepository> {
    /**
     * Constructs a new FeedbackRepositoryImpl on each call and never reads the parameters holder,
     * so callers need not pass any parameters.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = FeedbackRepositoryImpl(api = scope.get<ApiRest>())
}
