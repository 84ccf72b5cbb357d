/*
 * Builds a Koin module that binds singleton providers for dispatchers and the app-wide coroutine
 * scope.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.coroutines.app_scope_provider.AppScopeProvider
import com.valvorix.betting.coroutines.app_scope_provider.AppScopeProviderImpl
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.coroutines.dispatcher.DispatchersProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

/**
 * Each call creates a new default scope; its SupervisorJob keeps one failed child from cancelling
 * the others, and its work runs on Dispatchers.IO.
 */
fun coroutinesModule(appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)) = module {
    single<DispatchersProvider> { DispatchersProviderImpl() }
    single<AppScopeProvider> { AppScopeProviderImpl(appScope) }
}
