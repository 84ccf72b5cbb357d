/*
 * Implements AppScopeProvider by returning the scope given at construction, so every read yields
 * that same instance.
 */
package com.valvorix.betting.coroutines.app_scope_provider

import kotlinx.coroutines.CoroutineScope

class AppScopeProviderImpl(
    private val appScope: CoroutineScope
) : AppScopeProvider {
    override val appBackgroundScope: CoroutineScope
        get() = appScope
}
