/*
 * Abstract fragment base that inflates the layout given to its constructor and marks itself as an
 * AnalyticsScreen; preferences and analytics come lazily from Koin on first access.
 */
package com.valvorix.betting.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.AnalyticsScreen
import com.valvorix.betting.utils.preference.PreferenceUtils
import org.koin.android.ext.android.inject

abstract class BaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes), AnalyticsScreen {

    private val utils: PreferenceUtils by inject()

    open val analytics: Analytics by inject()
}
