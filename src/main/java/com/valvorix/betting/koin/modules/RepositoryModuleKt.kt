package com.valvorix.betting.koin.modules

import com.valvorix.betting.blog.data.repository.BlogPostRepositoryImpl
import com.valvorix.betting.blog.domain.repository.BlogPostRepository
import com.valvorix.betting.chat.data.repository.ChatRepositoryImpl
import com.valvorix.betting.chat.domain.repository.ChatRepository
import com.valvorix.betting.followers.repository.FollowersRepository
import com.valvorix.betting.followers.repository.FollowersRepositoryImpl
import com.valvorix.betting.repository.AuthEmailRepository
import com.valvorix.betting.repository.AuthSocialRepository
import com.valvorix.betting.repository.BetRepository
import com.valvorix.betting.repository.CheckSessionRepository
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.OddsRepository
import com.valvorix.betting.repository.SignUpRepository
import com.valvorix.betting.repository.TournamentTableRepository
import com.valvorix.betting.repository.UserEventRepository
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
import org.koin.dsl.module

/**
 * Binds each repository interface to its implementation. Every get() is resolved by the
 * constructor parameter's type from any loaded module; a missing definition fails only when that
 * repository is first requested, not when the module loads.
 */
val repositoryModule = module {

    // factory: a new instance on each request, so callers never share state through it.
    factory<SignUpRepository> {
        SignUpRepositoryImpl(
            apolloClient = get()
        )
    }

    factory<AuthEmailRepository> {
        AuthEmailRepositoryImpl(
            apolloClient = get()
        )
    }

    factory<AuthSocialRepository> {
        AuthSocialRepositoryImpl(
            apolloClient = get()
        )
    }

    factory<CheckSessionRepository> {
        CheckSessionRepositoryImpl(
            apolloClient = get()
        )
    }

    // single: one instance is shared by every caller for the life of the Koin container, so any
    // state it holds is seen app-wide.
    single<ChatRepository> {
        ChatRepositoryImpl(
            apolloClient = get(),
            preferenceUtils = get()
        )
    }

    single<BlogPostRepository> {
        BlogPostRepositoryImpl(
            apolloClient = get(),
            preferenceUtils = get(),
            pageInfoModelDataMapper = get(),
            blogPostModelDataMapper = get(),
            commentModelDataMapper = get()
        )
    }

    factory<TournamentTableRepository> {
        TournamentTableRepositoryImpl(
            rest = get()
        )
    }

    factory<UserEventRepository> {
        UserEventRepositoryImpl(apolloClient = get(), preferenceUtils = get(), userEventModelDataMapper = get())
    }

    single<FavoritesRepository> {
        FavoritesRepositoryImpl(apolloClient = get(), preferenceUtils = get(), favoritesModelDataMapper = get())
    }

    single<UserStatisticRepository> {
        UserStatisticRepositoryImpl(rest = get(), preferenceUtils = get())
    }

    single<BetRepository> {
        BetRepositoryImpl(apolloClient = get())
    }

    // matchRepository is not bound in this module, so another loaded module must provide it or
    // resolving OddsRepository fails.
    single<OddsRepository> {
        OddsRepositoryImpl(
            rest = get(),
            preferenceUtils = get(),
            matchRepository = get(),
            apolloClient = get(),
            mapper = get(),
            gson = get()
        )
    }

    factory<FollowersRepository> {
        FollowersRepositoryImpl(apolloClient = get())
    }
}
