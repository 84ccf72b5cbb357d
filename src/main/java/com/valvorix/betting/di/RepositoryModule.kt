/*
 * Builds every repository as a Dagger singleton while taking most constructor arguments from Koin.
 * Cloud data sets are created here around the Api that Dagger injects. Each bare get() resolves,
 * through Koin, the type of the constructor parameter it fills. Those types therefore need Koin
 * definitions that are loaded before Dagger first calls the provider. Because Dagger caches each
 * result, the get() calls in a provider run only once for each component.
 */
package com.valvorix.betting.di

import com.valvorix.betting.data.dataset.impl.CloudFollowersDataSet
import com.valvorix.betting.data.dataset.impl.CloudForecastDataSet
import com.valvorix.betting.data.dataset.impl.CloudMatchDataSet
import com.valvorix.betting.data.dataset.impl.CloudRatingDataSet
import com.valvorix.betting.data.dataset.impl.CloudSubscribeDataSet
import com.valvorix.betting.data.dataset.impl.CloudTournamentDataSet
import com.valvorix.betting.data.dataset.impl.CloudUserDataSet
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.repository.BetRepository
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.FeedbackRepository
import com.valvorix.betting.repository.FileRepository
import com.valvorix.betting.repository.FollowersRepository
import com.valvorix.betting.repository.ForecastRepository
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.OddsRepository
import com.valvorix.betting.repository.RatingRepository
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.repository.TournamentRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.repository.UserStatisticRepository
import com.valvorix.betting.repository.impl.BetRepositoryImpl
import com.valvorix.betting.repository.impl.FavoritesRepositoryImpl
import com.valvorix.betting.repository.impl.FeedbackRepositoryImpl
import com.valvorix.betting.repository.impl.FileRepositoryImpl
import com.valvorix.betting.repository.impl.FollowersRepositoryImpl
import com.valvorix.betting.repository.impl.ForecastRepositoryImpl
import com.valvorix.betting.repository.impl.MatchRepositoryImpl
import com.valvorix.betting.repository.impl.OddsRepositoryImpl
import com.valvorix.betting.repository.impl.RatingRepositoryImpl
import com.valvorix.betting.repository.impl.SettingsRepositoryImpl
import com.valvorix.betting.repository.impl.SubscribeRepositoryImpl
import com.valvorix.betting.repository.impl.TournamentRepositoryImpl
import com.valvorix.betting.repository.impl.UserRepositoryImpl
import com.valvorix.betting.repository.impl.UserStatisticRepositoryImpl

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Implementing KoinComponent is what makes the bare get() calls below resolve through Koin.
 */
@Module
class RepositoryModule : KoinComponent {
    /**
     * The tournament repository is built purely from Api, wrapped in its cloud data set.
     */
    @Provides
    @Singleton
    fun provideTournamentRepository(service: Api): TournamentRepository =
            TournamentRepositoryImpl(CloudTournamentDataSet(service))

    @Provides
    @Singleton
    fun provideMatchRepository(service: Api): MatchRepository =
            MatchRepositoryImpl(get(), get(), get(), get(), get(), get(), CloudMatchDataSet(service))

    @Provides
    @Singleton
    fun provideBetRepository(service: Api): BetRepository =
            BetRepositoryImpl(get())

    @Provides
    @Singleton
    fun provideOddsRepository(service: Api): OddsRepository =
            OddsRepositoryImpl(get(), get(), get(), get(), get(), get())

    @Provides
    @Singleton
    fun provideForecastRepository(service: Api): ForecastRepository =
            ForecastRepositoryImpl(CloudForecastDataSet(service))

    /**
     * This provider mixes both sources: three values come from Koin, and the data set is built
     * here from Api.
     */
    @Provides
    @Singleton
    fun provideUserRepository(service: Api): UserRepository =
            UserRepositoryImpl(get(), get(), get(), CloudUserDataSet(service))

    @Provides
    @Singleton
    fun provideFavoritesRepository(service: Api): FavoritesRepository =
            FavoritesRepositoryImpl(get(), get(), get())

    /**
     * This repository takes all four arguments from Koin.
     */
    @Provides
    @Singleton
    fun provideSettingsRepository(service: Api): SettingsRepository =
            SettingsRepositoryImpl(get(), get(), get(), get())

    /**
     * The subscribe and rating repositories each wrap a cloud data set built from Api, the same
     * pattern used for tournaments and forecasts.
     */
    @Provides
    @Singleton
    fun provideSubscribeRepository(service: Api): SubscribeRepository =
            SubscribeRepositoryImpl(CloudSubscribeDataSet(service))

    @Provides
    @Singleton
    fun provideRatingRepository(service: Api): RatingRepository =
            RatingRepositoryImpl(CloudRatingDataSet(service))

    @Provides
    @Singleton
    fun provideFileRepository(service: Api): FileRepository =
            FileRepositoryImpl(get(), get())

    @Provides
    @Singleton
    fun provideUserStatisticRepository(service: Api): UserStatisticRepository =
            UserStatisticRepositoryImpl(get(), get())

    @Provides
    @Singleton
    fun provideFeedbackRepository(service: Api): FeedbackRepository =
            FeedbackRepositoryImpl(get())

    /**
     * Like the subscribe and rating repositories, the followers repository is built only from its
     * cloud data set around Api.
     */
    @Provides
    @Singleton
    fun provideFollowersRepository(service: Api): FollowersRepository =
            FollowersRepositoryImpl(CloudFollowersDataSet(service))


}
