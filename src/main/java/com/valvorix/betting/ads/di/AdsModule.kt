/*
 * Koin wiring for the ads layer. It binds the two data sources under string qualifiers and passes
 * them to the repository in that order.
 */
package com.valvorix.betting.ads.di

import com.valvorix.betting.ads.data.mapper.AdsDataMapper
import com.valvorix.betting.ads.data.repository.AdsRepositoryImpl
import com.valvorix.betting.ads.data.source.AdFoxAdsSourceImpl
import com.valvorix.betting.ads.data.source.GoogleAdsSourceImpl
import com.valvorix.betting.ads.domain.AdsDataSource
import com.valvorix.betting.ads.domain.repository.AdsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

val adsModule = module {

    single<AdsRepository> {
        AdsRepositoryImpl(
            get(named("google_ads_source")),
            get(named("ad_fox_ads_source")),
            get()
        )
    }

    // Bound as a single, so its ad caches last as long as the Koin container.
    single<AdsDataSource>(named("google_ads_source")) { GoogleAdsSourceImpl(mapper = get(), preferenceUtils = get()) }
    single<AdsDataSource>(named("ad_fox_ads_source")) { AdFoxAdsSourceImpl(androidApplication(), get()) }
    // A factory, so every get() builds a new mapper.
    factory { AdsDataMapper(get()) }
}
