/*
 * Declares one read-only coroutine scope, appBackgroundScope, for callers to launch into.
 */
package com.valvorix.betting.coroutines.app_scope_provider

import kotlinx.coroutines.CoroutineScope

interface AppScopeProvider {
    val appBackgroundScope: CoroutineScope
}
