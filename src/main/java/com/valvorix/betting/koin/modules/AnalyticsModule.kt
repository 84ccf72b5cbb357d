/*
 * Provides the app-wide Analytics singleton by combining the analytics engine with the preference
 * helper.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.AnalyticsImpl
import com.valvorix.betting.analytics.engine.AnalyticsEngine
import com.valvorix.betting.utils.preference.PreferenceUtils
import org.koin.dsl.module

val analyticsModule = module {
    // AnalyticsEngine and PreferenceUtils must be registered in some loaded module, or the first
    // lookup fails.
    single<Analytics> { AnalyticsImpl(get<AnalyticsEngine>(), get<PreferenceUtils>()) }
}
