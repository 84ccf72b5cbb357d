/*
 * Gives an activity a Koin scope that is looked up or created on first access to scope and closed
 * in onDestroy before the base class finishes destroying.
 */
package com.valvorix.betting.base

import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.scope.createScope
import org.koin.androidx.scope.getScopeOrNull
import org.koin.core.scope.Scope

abstract class BaseScopedActivity(layout: Int) : BaseActivity(layout),
    AndroidScopeComponent {

    override val scope: Scope
        @OptIn(KoinInternalApi::class)
        get() = getScopeOrNull() ?: createScope()

    override fun onDestroy() {
        scope.close()

        super.onDestroy()
    }
}
