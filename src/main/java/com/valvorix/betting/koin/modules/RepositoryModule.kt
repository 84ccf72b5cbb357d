/*
 * Builds the Koin definitions for the repositories listed below. Singles keep one instance per
 * container, and factories build a new one on every request. Most entries construct an
 * implementation inline. The rest hand the resolving scope and call-site parameters to a named
 * helper that returns the repository.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.blog.data.repository.BlogPostRepositoryImpl
import com.valvorix.betting.blog.domain.repository.BlogPostRepository
import com.valvorix.betting.blog.domain.repository.RecommenderRepository
import com.valvorix.betting.chat.data.repository.ChatRepositoryImpl
import com.valvorix.betting.chat.domain.repository.ChatRepository
import com.valvorix.betting.config.RemoteConfigRepository
import com.valvorix.betting.data.dataset.impl.CloudFavoritesDataSet
import com.valvorix.betting.followers.repository.FollowersRepository
import com.valvorix.betting.followers.repository.FollowersRepositoryImpl
import com.valvorix.betting.forecasts.domain.repository.ForecastRepository
import com.valvorix.betting.repository.AuthEmailRepository
import com.valvorix.betting.repository.AuthSocialRepository
import com.valvorix.betting.repository.BetRepository
import com.valvorix.betting.repository.CheckSessionRepository
import com.valvorix.betting.repository.CommentsRepository
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.FeedbackRepository
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.OddsRepository
import com.valvorix.betting.repository.SearchRepository
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.repository.SignUpRepository
import com.valvorix.betting.repository.TeaserMatchesRepository
import com.valvorix.betting.repository.TopBooksRepository
import com.valvorix.betting.repository.TournamentTableRepository
import com.valvorix.betting.repository.UnsubscribeRepository
import com.valvorix.betting.repository.UserEventRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.repository.UserStatisticRepository
import com.valvorix.betting.repository.impl.AuthEmailRepositoryImpl
import com.valvorix.betting.repository.impl.AuthSocialRepositoryImpl
import com.valvorix.betting.repository.impl.BetRepositoryImpl
import com.valvorix.betting.repository.impl.CheckSessionRepositoryImpl
import com.valvorix.betting.repository.impl.FavoritesRepositoryImpl
import com.valvorix.betting.repository.impl.OddsRepositoryImpl
import com.valvorix.betting.repository.impl.SignUpRepositoryImpl
import com.valvorix.betting.repository.impl.TournamentTableRepositoryImpl
import com.valvorix.betting.repository.impl.UserEventRepositoryImpl
import com.valvorix.betting.repository.impl.UserStatisticRepositoryImpl
import com.valvorix.betting.users_rating.domain.repository.RatingRepository
import org.koin.dsl.module

/**
 * Binds each repository interface to its implementation, inline or through the
 * *RepositoryFactory / *RepositoryDefinition objects beside this file. Every get() is resolved by
 * the constructor parameter's type from any loaded module; a missing definition fails only when
 * that repository is first requested, not when the module loads. The order of these lines does
 * not matter. Each type may be declared only once; a second definition for the same type would
 * clash or override.
 */
val repositoryModule = module {
    // A single is created on first request and then shared by every caller for the life of the
    // Koin container.
    // matchRepository is bound below through MatchRepositoryFactory.
    single<OddsRepository> {
        // Because MatchRepository is also a single, the instance passed in here is the same one
        // every other caller of MatchRepository receives.
        OddsRepositoryImpl(
            api = get(),
            preferenceUtils = get(),
            matchRepository = get(),
            service = get(),
            mapper = get(),
            gson = get()
        )
    }
    single<BetRepository> {
        BetRepositoryImpl(service = get())
    }
    // Each helper gets the current Koin Scope (this) and the ParametersHolder (it) from the call
    // site. For a single, only the parameters of the first request, the one that builds it, take
    // effect. Later requests get the cached instance, and their parameters are ignored.
    single<UserRepository> { UserRepositoryFactory(this, it) }
    single<MatchRepository> { MatchRepositoryFactory(this, it) }
    single<RatingRepository> { RatingRepositoryFactory(this, it) }
    single<CommentsRepository> { CommentsRepositoryFactory(this, it) }
    single<ForecastRepository> { ForecastRepositoryDefinition(this, it) }
    // A factory, unlike a single, runs its definition again on every request. Each caller gets its
    // own FeedbackRepository, and no state is shared between them. The same holds for every other
    // factory line here.
    factory<FeedbackRepository> { FeedbackRepositoryDefinition(this, it) }
    factory<SettingsRepository> { SettingsRepositoryDefinition(this, it) }
    single<FavoritesRepository> {
        // CloudFavoritesDataSet is constructed here rather than resolved from the container, and
        // its one argument is found by type through get(). Since the repository is a single, this
        // data set is created once and is held only by that repository.
        FavoritesRepositoryImpl(service = get(), preferenceUtils = get(), mapper = get(), favoritesDataSet = CloudFavoritesDataSet(get()))
    }
    factory<UserEventRepository> {
        UserEventRepositoryImpl(service = get(), preferenceUtils = get(), mapper = get())
    }
    factory<FollowersRepository> {
        FollowersRepositoryImpl(service = get())
    }
    // UserStatisticRepository is a single, so one instance, built once from the api and
    // preferenceUtils it resolves, serves every caller.
    single<UserStatisticRepository> {
        UserStatisticRepositoryImpl(api = get(), preferenceUtils = get())
    }
    factory<TournamentTableRepository> {
        TournamentTableRepositoryImpl(
            api = get()
        )
    }
    // The three mapper arguments are each resolved by their declared parameter type. Each one
    // therefore needs its own definition of exactly that type somewhere in the loaded modules, or
    // this single fails when first requested.
    single<BlogPostRepository> {
        BlogPostRepositoryImpl(
            service = get(),
            preferenceUtils = get(),
            pageInfoMapper = get(),
            mapper = get(),
            commentModelDataMapper = get()
        )
    }
    single<ChatRepository> {
        ChatRepositoryImpl(
            service = get(),
            preferenceUtils = get()
        )
    }
    // Session checking, social and email auth, and sign-up are all factories. Each injection gets
    // a fresh object wrapping whatever service definition get() resolves.
    factory<CheckSessionRepository> {
        CheckSessionRepositoryImpl(
            service = get()
        )
    }
    factory<AuthSocialRepository> {
        AuthSocialRepositoryImpl(
            service = get()
        )
    }
    factory<AuthEmailRepository> {
        AuthEmailRepositoryImpl(
            service = get()
        )
    }
    factory<SignUpRepository> {
        SignUpRepositoryImpl(
            service = get()
        )
    }
    // Among these helper-backed bindings, ComplaintRepository, RecommenderRepository and
    // RemoteConfigRepository are singles, and the other four are factories. Switching one between
    // single and factory changes whether the state inside the returned object outlives a single
    // request.
    single<ComplaintRepository> { ComplaintRepositoryFactory(this, it) }
    factory<TeaserMatchesRepository> { TeaserMatchesRepositoryFactory(this, it) }
    factory<UnsubscribeRepository> { UnsubscribeRepositoryFactory(this, it) }
    single<RecommenderRepository> { RecommenderRepositoryFactory(this, it) }
    factory<TopBooksRepository> { TopBooksRepositoryFactory(this, it) }
    factory<SearchRepository> { SearchRepositoryFactory(this, it) }
    // As a single, RemoteConfigRepository is built at most once per container. Whatever it holds
    // after creation is seen by every class that injects it.
    single<RemoteConfigRepository> { RemoteConfigRepositoryFactory(this, it) }
}
