package com.valvorix.betting.koin.modules

import com.valvorix.betting.blog.domain.repository.BlogPostRepository
import com.valvorix.betting.blog.domain.repository.RecommenderRepository
import com.valvorix.betting.chat.domain.repository.ChatRepository
import com.valvorix.betting.config.RemoteConfigRepository
import com.valvorix.betting.followers.repository.FollowersRepository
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
import com.valvorix.betting.users_rating.domain.repository.RatingRepository
import org.koin.dsl.module

/**
 * Every repository here is built with a no-argument constructor, so none depends on another
 * definition, and the order of these lines does not matter. Each type may be declared only once; a
 * second definition for the same type would clash or override.
 */
val repositoryModule = module {
    // A single is created on first request and then shared by every caller for the life of the
    // Koin container.
    single { OddsRepository() }
    single { BetRepository() }
    single { UserRepository() }
    single { MatchRepository() }
    single { RatingRepository() }
    single { CommentsRepository() }
    single { ForecastRepository() }
    // A factory builds a fresh instance on every get or inject, so callers never share one.
    factory { FeedbackRepository() }
    factory { SettingsRepository() }
    single { FavoritesRepository() }
    factory { UserEventRepository() }
    factory { FollowersRepository() }
    single { UserStatisticRepository() }
    factory { TournamentTableRepository() }
    single { BlogPostRepository() }
    single { ChatRepository() }
    factory { CheckSessionRepository() }
    factory { AuthSocialRepository() }
    factory { AuthEmailRepository() }
    factory { SignUpRepository() }
    single { ComplaintRepository() }
    factory { TeaserMatchesRepository() }
    factory { UnsubscribeRepository() }
    single { RecommenderRepository() }
    factory { TopBooksRepository() }
    factory { SearchRepository() }
    single { RemoteConfigRepository() }
}
