/*
 * Moxy fragment base that inflates the constructor's layout and lazily injects an overridable
 * analytics instance from Koin.
 */
package com.valvorix.betting.base

import androidx.annotation.LayoutRes
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.AnalyticsScreen
import moxy.MvpAppCompatFragment
import org.koin.android.ext.android.inject

abstract class BaseMvpFragment(@LayoutRes layoutRes: Int) : MvpAppCompatFragment(layoutRes), AnalyticsScreen {

    open val analytics: Analytics by inject()
}
