/*
 * Moxy activity base owning its own Koin scope, created lazily and closed in onDestroy before the
 * superclass tears down.
 */
package com.valvorix.betting.base

import org.koin.android.scope.AndroidScopeComponent
import org.koin.android.scope.newScope
import org.koin.core.scope.Scope

abstract class BaseMvpScopedActivity(layoutRes: Int) : BaseMvpActivity(layoutRes), AndroidScopeComponent {

    override val scope: Scope by newScope()

    override fun onDestroy() {
        scope.close()
        super.onDestroy()
    }
}
