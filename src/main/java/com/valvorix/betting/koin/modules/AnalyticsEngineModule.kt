/*
 * Registers one Koin singleton: an AnalyticsEngine built as AnalyticsEngineImpl from the
 * container's Gson.
 */
package com.valvorix.betting.koin.modules

import com.google.gson.Gson
import com.valvorix.betting.analytics.engine.AnalyticsEngine
import com.valvorix.betting.analytics.engine.AnalyticsEngineImpl
import org.koin.dsl.module

val analyticsEngineModule = module {

    single<AnalyticsEngine> { AnalyticsEngineImpl(get<Gson>()) }
}
