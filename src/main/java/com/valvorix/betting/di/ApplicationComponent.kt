/*
 * Declares how the application-wide graph opens child graphs. Every member is a plus operator that
 * takes one feature's module and returns that feature's component, covering auth, profile,
 * matches, forecasts, favorites, odds, search, rating, followers, settings and statistics. Because
 * the functions are operators, a caller writes the parent plus a module, such as appComponent +
 * SessionModule(...), to get the child. All members share one name, so Kotlin picks the overload
 * by the module's static type.
 */
package com.valvorix.betting.di

import com.valvorix.betting.di.subcomponent.common.CommonComponent
import com.valvorix.betting.di.subcomponent.common.CommonModule
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListComponent
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule
import com.valvorix.betting.di.subcomponent.feedback.FeedbackComponent
import com.valvorix.betting.di.subcomponent.feedback.FeedbackModule
import com.valvorix.betting.di.subcomponent.followers.FollowersComponent
import com.valvorix.betting.di.subcomponent.followers.FollowersModule
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListComponent
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListModule
import com.valvorix.betting.di.subcomponent.forecast.list.ForecastListComponent
import com.valvorix.betting.di.subcomponent.forecast.list.ForecastListModule
import com.valvorix.betting.di.subcomponent.match.history.HistoryMatchListComponent
import com.valvorix.betting.di.subcomponent.match.history.HistoryMatchListModule
import com.valvorix.betting.di.subcomponent.match.info.MatchComponent
import com.valvorix.betting.di.subcomponent.match.info.MatchModule
import com.valvorix.betting.di.subcomponent.match.list.MatchListComponent
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule
import com.valvorix.betting.di.subcomponent.match.statistic.MatchStatisticComponent
import com.valvorix.betting.di.subcomponent.match.statistic.MatchStatisticModule
import com.valvorix.betting.di.subcomponent.odds.OddsComponent
import com.valvorix.betting.di.subcomponent.odds.OddsModule
import com.valvorix.betting.di.subcomponent.personal.PersonalComponent
import com.valvorix.betting.di.subcomponent.personal.PersonalModule
import com.valvorix.betting.di.subcomponent.rating.RatingComponent
import com.valvorix.betting.di.subcomponent.rating.RatingModule
import com.valvorix.betting.di.subcomponent.search.SearchComponent
import com.valvorix.betting.di.subcomponent.search.SearchModule
import com.valvorix.betting.di.subcomponent.settings.SettingsComponent
import com.valvorix.betting.di.subcomponent.settings.SettingsModule
import com.valvorix.betting.di.subcomponent.subscribe.SubscribeComponent
import com.valvorix.betting.di.subcomponent.subscribe.SubscribeModule
import com.valvorix.betting.di.subcomponent.user.auth.email.EmailComponent
import com.valvorix.betting.di.subcomponent.user.auth.email.EmailModule
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionComponent
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule
import com.valvorix.betting.di.subcomponent.user.auth.social.SocialComponent
import com.valvorix.betting.di.subcomponent.user.auth.social.SocialModule
import com.valvorix.betting.di.subcomponent.user.password.change.ChangeComponent
import com.valvorix.betting.di.subcomponent.user.password.change.ChangeModule
import com.valvorix.betting.di.subcomponent.user.password.reset.ResetComponent
import com.valvorix.betting.di.subcomponent.user.password.reset.ResetModule
import com.valvorix.betting.di.subcomponent.user.profile.edit.EditComponent
import com.valvorix.betting.di.subcomponent.user.profile.edit.EditModule
import com.valvorix.betting.di.subcomponent.user.profile.get.UserComponent
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule
import com.valvorix.betting.di.subcomponent.user.registration.RegistrationComponent
import com.valvorix.betting.di.subcomponent.user.registration.RegistrationModule
import com.valvorix.betting.di.subcomponent.user.statistic.StatisticComponent
import com.valvorix.betting.di.subcomponent.user.statistic.StatisticModule

/**
 * Each module type may appear only once, because a second overload taking the same module type
 * would clash with the first. A new screen therefore needs its own module class.
 */
interface ApplicationComponent {
    /**
     * The auth entry points are session, registration, social and email sign-in, and each one gets
     * its own component built from its own module.
     */
    operator fun plus(module: SessionModule): SessionComponent
    operator fun plus(module: RegistrationModule): RegistrationComponent
    operator fun plus(module: SocialModule): SocialComponent
    operator fun plus(module: EmailModule): EmailComponent
    /**
     * EditModule covers profile editing, while UserModule two lines down yields the component that
     * reads a profile. Both come from the user.profile package.
     */
    operator fun plus(module: EditModule): EditComponent
    operator fun plus(module: FeedbackModule): FeedbackComponent
    operator fun plus(module: UserModule): UserComponent
    /**
     * The match screens are the list, a single match and past matches. They are separate child
     * graphs, and each is built from a module instance passed in by its caller.
     */
    operator fun plus(module: MatchListModule): MatchListComponent
    operator fun plus(module: MatchModule): MatchComponent
    operator fun plus(module: HistoryMatchListModule): HistoryMatchListComponent
    /**
     * The favorites, forecast and personal lists each map to their own component, even though they
     * all show lists.
     */
    operator fun plus(module: FavoritesListModule): FavoritesListComponent
    operator fun plus(module: ForecastListModule): ForecastListComponent
    operator fun plus(module: PersonalModule): PersonalComponent
    operator fun plus(module: SettingsModule): SettingsComponent
    /**
     * Changing a password here and resetting one through ResetModule further down come from
     * different packages and remain separate components.
     */
    operator fun plus(module: ChangeModule): ChangeComponent
    /**
     * CommonModule is the only pairing here whose package is not named after a single feature.
     */
    operator fun plus(module: CommonModule): CommonComponent
    operator fun plus(module: OddsModule): OddsComponent
    operator fun plus(module: SubscribeModule): SubscribeComponent
    operator fun plus(module: SearchModule): SearchComponent
    operator fun plus(module: RatingModule): RatingComponent
    operator fun plus(module: MatchStatisticModule): MatchStatisticComponent
    /**
     * FollowersModule and FollowersListModule are distinct types, so the followers screen and its
     * list resolve to different overloads.
     */
    operator fun plus(module: FollowersModule): FollowersComponent
    operator fun plus(module: FollowersListModule): FollowersListComponent
    operator fun plus(module: ResetModule): ResetComponent
    /**
     * StatisticComponent comes from the user package, while MatchStatisticComponent above comes
     * from the match package. The similar names map to different modules.
     */
    operator fun plus(module: StatisticModule): StatisticComponent


}
