/*
 * Gathers the Koin modules of every app feature into one list for the Koin container. Shared
 * layers (data, repositories, interactors, analytics, navigation) come first, then per-screen and
 * per-feature modules.
 */
package com.valvorix.betting.koin

import com.valvorix.betting.ads.di.adsModule
import com.valvorix.betting.age_request.presentation.koin.ageRequestModule
import com.valvorix.betting.auth.presentation.koin.authModule
import com.valvorix.betting.chat.di.chatModule
import com.valvorix.betting.daily_prizes.koin.dailyPrizesModule
import com.valvorix.betting.forecasts.presentation.koin.forecastModule
import com.valvorix.betting.game_platform.di.koin.gamePlatformModule
import com.valvorix.betting.kinds_of_sports.presentation.koin.kindsOfSportsModule
import com.valvorix.betting.koin.modules.NavigationModule
import com.valvorix.betting.koin.modules.analyticsEngineModule
import com.valvorix.betting.koin.modules.analyticsModule
import com.valvorix.betting.koin.modules.betModule
import com.valvorix.betting.koin.modules.bettorModule
import com.valvorix.betting.koin.modules.blogCategoriesModule
import com.valvorix.betting.koin.modules.blogsListModule
import com.valvorix.betting.koin.modules.dataModule
import com.valvorix.betting.koin.modules.editProfileModule
import com.valvorix.betting.koin.modules.favoritesModule
import com.valvorix.betting.koin.modules.feedbackModule
import com.valvorix.betting.koin.modules.followersModule
import com.valvorix.betting.koin.modules.forecastActivityModule
import com.valvorix.betting.koin.modules.interactorModule
import com.valvorix.betting.koin.modules.mainActivityModule
import com.valvorix.betting.koin.modules.mapperModule
import com.valvorix.betting.koin.modules.matchCenterModule
import com.valvorix.betting.koin.modules.matchModule
import com.valvorix.betting.koin.modules.oddsModule
import com.valvorix.betting.koin.modules.repositoryModule
import com.valvorix.betting.koin.modules.settingsActivityModule
import com.valvorix.betting.koin.modules.settingsModule
import com.valvorix.betting.koin.modules.splashModule
import com.valvorix.betting.koin.modules.subscribeModule
import com.valvorix.betting.koin.modules.tournamentTableModule
import com.valvorix.betting.koin.modules.userModule
import com.valvorix.betting.more.presentation.koin.moreModule
import com.valvorix.betting.rb.presentation.koin.booksRatingsModule
import com.valvorix.betting.release_notes.presentation.koin.releaseNotesModule
import com.valvorix.betting.search.presentation.koin.searchModule
import com.valvorix.betting.stories.presentation.koin.storiesModule
import com.valvorix.betting.users_rating.presentation.koin.ratingModule
import com.valvorix.betting.verification.presentation.koin.verificationModule
import org.koin.core.module.Module

/**
 * Stateless holder, so the module list can be fetched wherever the container is set up, without
 * building an instance first.
 */
object KoinModulesEngine {

    /**
     * Koin resolves definitions lazily, when an instance is first requested. So a module may rely
     * on types another module defines, whatever the order in this list, as long as both are
     * loaded. Order matters only when two modules define the same type. Then the outcome depends
     * on load order and Koin's override setting. The list is rebuilt on each call, and
     * navigationModule() runs again each time, while the other entries are existing top-level
     * values. A module left out of this list makes its definitions fail to resolve at runtime, not
     * at compile time.
     */
    fun getModules(): List<Module> = listOf(
        dataModule,
        repositoryModule,
        interactorModule,
        analyticsEngineModule,
        analyticsModule,
        NavigationModule.navigationModule(),
        betModule,
        adsModule,
        forecastModule,
        editProfileModule,
        matchModule,
        ratingModule,
        feedbackModule,
        followersModule,
        subscribeModule,
        bettorModule,
        forecastActivityModule,
        settingsModule,
        oddsModule,
        userModule,
        tournamentTableModule,
        chatModule,
        matchCenterModule,
        authModule,
        blogsListModule,
        searchModule,
        splashModule,
        mainActivityModule,
        blogCategoriesModule,
        mapperModule,
        booksRatingsModule,
        settingsActivityModule,
        storiesModule,
        favoritesModule,
        moreModule,
        dailyPrizesModule,
        verificationModule,
        releaseNotesModule,
        ageRequestModule,
        kindsOfSportsModule,
        gamePlatformModule,
    )
}
