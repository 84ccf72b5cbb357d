/*
 * Abstract Moxy dialog fragment base that owns a Koin fragment scope, created lazily on first
 * access to scope, and lazily injects analytics as an AnalyticsScreen.
 */
package com.valvorix.betting.base

import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.AnalyticsScreen
import moxy.MvpAppCompatDialogFragment
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope

abstract class BaseMvpDialogFragment : MvpAppCompatDialogFragment(), AndroidScopeComponent, AnalyticsScreen {

    override val scope: Scope by fragmentScope()

    open val analytics: Analytics by inject()
}
