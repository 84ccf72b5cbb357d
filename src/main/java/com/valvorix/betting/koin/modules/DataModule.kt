/*
 * Registers one shared Gson instance and a review helper built from the Android context that Koin
 * was started with.
 */
package com.valvorix.betting.koin.modules

import com.google.gson.Gson
import com.valvorix.betting.review_helper.AppReviewHelper
import com.valvorix.betting.review_helper.AppReviewHelperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dataModule = module {
    single<Gson> { Gson() }
    single<AppReviewHelper> { AppReviewHelperImpl(androidContext()) }
}
