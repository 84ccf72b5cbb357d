/*
 * Builds the application's object graph. A root component creates the shared network chain, the
 * repositories, PreferenceUtils and Picasso. Each plus call then creates a per-screen child
 * component that builds that screen's views and presenters and passes them, with the shared root
 * objects, into an activity, fragment or service through injectTo. Modules reach the root through
 * the Builder, and the root constructor runs initialize, which assigns every provider in
 * dependency order. The child classes are inner classes that read the root's provider fields
 * directly, so all children of one root share a single Api, a single set of repositories, one
 * PreferenceUtils and one Picasso. Every provider is wrapped in DoubleCheck, so nothing is
 * constructed until a provider's first get, which here happens when a members injector runs.
 */
package com.valvorix.betting.di;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.activity.ChangePasswordActivity;
import com.valvorix.betting.activity.ChangePasswordActivity_MembersInjector;
import com.valvorix.betting.activity.EditProfileActivity;
import com.valvorix.betting.activity.EditProfileActivity_MembersInjector;
import com.valvorix.betting.activity.FeedbackActivity;
import com.valvorix.betting.activity.FeedbackActivity_MembersInjector;
import com.valvorix.betting.activity.FilterActivity;
import com.valvorix.betting.activity.FilterActivity_MembersInjector;
import com.valvorix.betting.activity.FollowersActivity;
import com.valvorix.betting.activity.FollowersActivity_MembersInjector;
import com.valvorix.betting.activity.HistoryMatchListActivity;
import com.valvorix.betting.activity.HistoryMatchListActivity_MembersInjector;
import com.valvorix.betting.activity.MainActivity;
import com.valvorix.betting.activity.MainActivity_MembersInjector;
import com.valvorix.betting.activity.MatchActivity;
import com.valvorix.betting.activity.MatchActivity_MembersInjector;
import com.valvorix.betting.activity.NotificationActivity;
import com.valvorix.betting.activity.NotificationActivity_MembersInjector;
import com.valvorix.betting.activity.SettingsActivity;
import com.valvorix.betting.activity.SettingsActivity_MembersInjector;
import com.valvorix.betting.activity.SplashActivity;
import com.valvorix.betting.activity.SplashActivity_MembersInjector;
import com.valvorix.betting.activity.SubscribeActivity;
import com.valvorix.betting.activity.SubscribeActivity_MembersInjector;
import com.valvorix.betting.data.net.Api;
import com.valvorix.betting.di.subcomponent.common.CommonComponent;
import com.valvorix.betting.di.subcomponent.common.CommonModule;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListComponent;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule_ProvideChangeFavoritesPresenterFactory;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule_ProvideChangeFavoritesViewFactory;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule_ProvideFavoritesListPresenterFactory;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule_ProvideFavoritesListViewFactory;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule_ProvideMatchListByIdsPresenterFactory;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule_ProvideMatchListByIdsViewFactory;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule_ProvideSubscribePresenterFactory;
import com.valvorix.betting.di.subcomponent.favorites.list.FavoritesListModule_ProvideSubscribeViewFactory;
import com.valvorix.betting.di.subcomponent.feedback.FeedbackComponent;
import com.valvorix.betting.di.subcomponent.feedback.FeedbackModule;
import com.valvorix.betting.di.subcomponent.feedback.FeedbackModule_FeedbackPresenterFactory;
import com.valvorix.betting.di.subcomponent.feedback.FeedbackModule_ProvideFeedbackViewFactory;
import com.valvorix.betting.di.subcomponent.feedback.FeedbackModule_ProvideFileViewFactory;
import com.valvorix.betting.di.subcomponent.feedback.FeedbackModule_ProvideSendFilePresenterFactory;
import com.valvorix.betting.di.subcomponent.followers.FollowersComponent;
import com.valvorix.betting.di.subcomponent.followers.FollowersModule;
import com.valvorix.betting.di.subcomponent.followers.FollowersModule_ProvideFollowersListFragmentFactory;
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListComponent;
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListModule;
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListModule_ProvideChangeFavoritesPresenterFactory;
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListModule_ProvideChangeFavoritesViewFactory;
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListModule_ProvideFollowersListPresenterFactory;
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListModule_ProvideFollowersListViewFactory;
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListModule_ProvideSubscribePresenterFactory;
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListModule_ProvideSubscribeViewFactory;
import com.valvorix.betting.di.subcomponent.forecast.list.ForecastListComponent;
import com.valvorix.betting.di.subcomponent.forecast.list.ForecastListModule;
import com.valvorix.betting.di.subcomponent.forecast.list.ForecastListModule_ProvideForecastListPresenterFactory;
import com.valvorix.betting.di.subcomponent.forecast.list.ForecastListModule_ProvideForecastListViewFactory;
import com.valvorix.betting.di.subcomponent.match.history.HistoryMatchListComponent;
import com.valvorix.betting.di.subcomponent.match.history.HistoryMatchListModule;
import com.valvorix.betting.di.subcomponent.match.history.HistoryMatchListModule_ProvideHistoryMatchListPresenterFactory;
import com.valvorix.betting.di.subcomponent.match.history.HistoryMatchListModule_ProvideHistoryMatchListViewFactory;
import com.valvorix.betting.di.subcomponent.match.info.MatchComponent;
import com.valvorix.betting.di.subcomponent.match.info.MatchModule;
import com.valvorix.betting.di.subcomponent.match.info.MatchModule_ProvideChangeFavoritesPresenterFactory;
import com.valvorix.betting.di.subcomponent.match.info.MatchModule_ProvideChangeFavoritesViewFactory;
import com.valvorix.betting.di.subcomponent.match.info.MatchModule_ProvideMatchGoalListPresenterFactory;
import com.valvorix.betting.di.subcomponent.match.info.MatchModule_ProvideMatchGoalListViewFactory;
import com.valvorix.betting.di.subcomponent.match.info.MatchModule_ProvideMatchPresenterFactory;
import com.valvorix.betting.di.subcomponent.match.info.MatchModule_ProvideMatchViewFactory;
import com.valvorix.betting.di.subcomponent.match.info.MatchModule_ProvideSubscribePresenterFactory;
import com.valvorix.betting.di.subcomponent.match.info.MatchModule_ProvideSubscribeViewFactory;
import com.valvorix.betting.di.subcomponent.match.list.MatchListComponent;
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule;
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule_ProvideChangeFavoritesPresenterFactory;
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule_ProvideChangeFavoritesViewFactory;
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule_ProvideMatchListPresenterFactory;
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule_ProvideMatchListViewFactory;
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule_ProvideSubscribePresenterFactory;
import com.valvorix.betting.di.subcomponent.match.list.MatchListModule_ProvideSubscribeViewFactory;
import com.valvorix.betting.di.subcomponent.match.statistic.MatchStatisticComponent;
import com.valvorix.betting.di.subcomponent.match.statistic.MatchStatisticModule;
import com.valvorix.betting.di.subcomponent.match.statistic.MatchStatisticModule_ProvideMatchTeamStatisticPresenterFactory;
import com.valvorix.betting.di.subcomponent.match.statistic.MatchStatisticModule_ProvideMatchTeamStatisticViewFactory;
import com.valvorix.betting.di.subcomponent.odds.OddsComponent;
import com.valvorix.betting.di.subcomponent.odds.OddsModule;
import com.valvorix.betting.di.subcomponent.odds.OddsModule_ProvideBetPresenterFactory;
import com.valvorix.betting.di.subcomponent.odds.OddsModule_ProvideBetViewFactory;
import com.valvorix.betting.di.subcomponent.odds.OddsModule_ProvideOddsListPresenterFactory;
import com.valvorix.betting.di.subcomponent.odds.OddsModule_ProvideOddsListViewFactory;
import com.valvorix.betting.di.subcomponent.personal.PersonalComponent;
import com.valvorix.betting.di.subcomponent.personal.PersonalModule;
import com.valvorix.betting.di.subcomponent.personal.PersonalModule_ProvideChangeFavoritesPresenterFactory;
import com.valvorix.betting.di.subcomponent.personal.PersonalModule_ProvideChangeFavoritesViewFactory;
import com.valvorix.betting.di.subcomponent.personal.PersonalModule_ProvideProfilePresenterFactory;
import com.valvorix.betting.di.subcomponent.personal.PersonalModule_ProvideProfileViewFactory;
import com.valvorix.betting.di.subcomponent.personal.PersonalModule_ProvideSubscribePresenterFactory;
import com.valvorix.betting.di.subcomponent.personal.PersonalModule_ProvideSubscribeViewFactory;
import com.valvorix.betting.di.subcomponent.rating.RatingComponent;
import com.valvorix.betting.di.subcomponent.rating.RatingModule;
import com.valvorix.betting.di.subcomponent.rating.RatingModule_ProvideRatingPresenterFactory;
import com.valvorix.betting.di.subcomponent.rating.RatingModule_ProvideRatingViewFactory;
import com.valvorix.betting.di.subcomponent.search.SearchComponent;
import com.valvorix.betting.di.subcomponent.search.SearchModule;
import com.valvorix.betting.di.subcomponent.search.SearchModule_ProvideChangeFavoritesPresenterFactory;
import com.valvorix.betting.di.subcomponent.search.SearchModule_ProvideChangeFavoritesViewFactory;
import com.valvorix.betting.di.subcomponent.search.SearchModule_ProvideSearchPresenterFactory;
import com.valvorix.betting.di.subcomponent.search.SearchModule_ProvideSearchViewFactory;
import com.valvorix.betting.di.subcomponent.search.SearchModule_ProvideSubscribePresenterFactory;
import com.valvorix.betting.di.subcomponent.search.SearchModule_ProvideSubscribeViewFactory;
import com.valvorix.betting.di.subcomponent.settings.SettingsComponent;
import com.valvorix.betting.di.subcomponent.settings.SettingsModule;
import com.valvorix.betting.di.subcomponent.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.valvorix.betting.di.subcomponent.settings.SettingsModule_ProvideSettingsViewFactory;
import com.valvorix.betting.di.subcomponent.subscribe.SubscribeComponent;
import com.valvorix.betting.di.subcomponent.subscribe.SubscribeModule;
import com.valvorix.betting.di.subcomponent.subscribe.SubscribeModule_ProvideChangeFavoritesPresenterFactory;
import com.valvorix.betting.di.subcomponent.subscribe.SubscribeModule_ProvideChangeFavoritesViewFactory;
import com.valvorix.betting.di.subcomponent.subscribe.SubscribeModule_ProvideSubscribePresenterFactory;
import com.valvorix.betting.di.subcomponent.subscribe.SubscribeModule_ProvideSubscribeViewFactory;
import com.valvorix.betting.di.subcomponent.user.auth.email.EmailComponent;
import com.valvorix.betting.di.subcomponent.user.auth.email.EmailModule;
import com.valvorix.betting.di.subcomponent.user.auth.email.EmailModule_ProvideAuthEmailPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.auth.email.EmailModule_ProvideAuthEmailViewFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionComponent;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideAuthSessionPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideAuthSessionViewFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideChangeFavoritesPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideChangeFavoritesViewFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideFavoritesListPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideFavoritesListViewFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideProfilePresenterFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideProfileViewFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideSubscribePresenterFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideSubscribeViewFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideUserListSubscribesPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule_ProvideUserListSubscribesViewFactory;
import com.valvorix.betting.di.subcomponent.user.auth.social.SocialComponent;
import com.valvorix.betting.di.subcomponent.user.auth.social.SocialModule;
import com.valvorix.betting.di.subcomponent.user.auth.social.SocialModule_ProvideAuthSocialPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.auth.social.SocialModule_ProvideAuthSocialViewFactory;
import com.valvorix.betting.di.subcomponent.user.password.change.ChangeComponent;
import com.valvorix.betting.di.subcomponent.user.password.change.ChangeModule;
import com.valvorix.betting.di.subcomponent.user.password.change.ChangeModule_ProvideChangePasswordPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.password.change.ChangeModule_ProvideProfileViewFactory;
import com.valvorix.betting.di.subcomponent.user.password.reset.ResetComponent;
import com.valvorix.betting.di.subcomponent.user.password.reset.ResetModule;
import com.valvorix.betting.di.subcomponent.user.password.reset.ResetModule_ProvideProfileViewFactory;
import com.valvorix.betting.di.subcomponent.user.password.reset.ResetModule_ProvideResetPasswordPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.profile.edit.EditComponent;
import com.valvorix.betting.di.subcomponent.user.profile.edit.EditModule;
import com.valvorix.betting.di.subcomponent.user.profile.edit.EditModule_ProvideEditProfilePresenterFactory;
import com.valvorix.betting.di.subcomponent.user.profile.edit.EditModule_ProvideEditProfileViewFactory;
import com.valvorix.betting.di.subcomponent.user.profile.edit.EditModule_ProvideFileViewFactory;
import com.valvorix.betting.di.subcomponent.user.profile.edit.EditModule_ProvideForecastListPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserComponent;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule_ProvideChangeFavoritesPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule_ProvideChangeFavoritesViewFactory;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule_ProvideCreateProfilePresenterFactory;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule_ProvideCreateProfileViewFactory;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule_ProvideProfilePresenterFactory;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule_ProvideProfileViewFactory;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule_ProvideSubscribePresenterFactory;
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule_ProvideSubscribeViewFactory;
import com.valvorix.betting.di.subcomponent.user.registration.RegistrationComponent;
import com.valvorix.betting.di.subcomponent.user.registration.RegistrationModule;
import com.valvorix.betting.di.subcomponent.user.registration.RegistrationModule_ProvideRegistrationPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.registration.RegistrationModule_ProvideRegistrationViaEmailViewFactory;
import com.valvorix.betting.di.subcomponent.user.statistic.StatisticComponent;
import com.valvorix.betting.di.subcomponent.user.statistic.StatisticModule;
import com.valvorix.betting.di.subcomponent.user.statistic.StatisticModule_ProvideUserStatisticPresenterFactory;
import com.valvorix.betting.di.subcomponent.user.statistic.StatisticModule_ProvideUserStatisticViewFactory;
import com.valvorix.betting.fragment.AllRatingFragment;
import com.valvorix.betting.fragment.AllRatingFragment_MembersInjector;
import com.valvorix.betting.fragment.BetFragment;
import com.valvorix.betting.fragment.BetFragment_MembersInjector;
import com.valvorix.betting.fragment.FavoritesFragment;
import com.valvorix.betting.fragment.FavoritesFragment_MembersInjector;
import com.valvorix.betting.fragment.FollowersListFragment;
import com.valvorix.betting.fragment.FollowersListFragment_MembersInjector;
import com.valvorix.betting.fragment.LiveFragment;
import com.valvorix.betting.fragment.LiveFragment_MembersInjector;
import com.valvorix.betting.fragment.MatchListFragment;
import com.valvorix.betting.fragment.MatchListFragment_MembersInjector;
import com.valvorix.betting.fragment.MatchStatisticFragment;
import com.valvorix.betting.fragment.MatchStatisticFragment_MembersInjector;
import com.valvorix.betting.fragment.PersonalFragment;
import com.valvorix.betting.fragment.PersonalFragment_MembersInjector;
import com.valvorix.betting.fragment.RatingIntervalFragment;
import com.valvorix.betting.fragment.RatingIntervalFragment_MembersInjector;
import com.valvorix.betting.fragment.ResetPasswordFragment;
import com.valvorix.betting.fragment.ResetPasswordFragment_MembersInjector;
import com.valvorix.betting.fragment.SearchFragment;
import com.valvorix.betting.fragment.SearchFragment_MembersInjector;
import com.valvorix.betting.fragment.SignInFragment;
import com.valvorix.betting.fragment.SignInFragment_MembersInjector;
import com.valvorix.betting.fragment.SignUpFragment;
import com.valvorix.betting.fragment.SignUpFragment_MembersInjector;
import com.valvorix.betting.fragment.SocialFragment;
import com.valvorix.betting.fragment.SocialFragment_MembersInjector;
import com.valvorix.betting.fragment.SubscribeFragment;
import com.valvorix.betting.fragment.SubscribeFragment_MembersInjector;
import com.valvorix.betting.fragment.UserFragment;
import com.valvorix.betting.fragment.UserFragment_MembersInjector;
import com.valvorix.betting.fragment.UserStatisticFragment;
import com.valvorix.betting.fragment.UserStatisticFragment_MembersInjector;
import com.valvorix.betting.fragment.forecast.ForecastListFragment;
import com.valvorix.betting.fragment.forecast.ForecastListFragment_MembersInjector;
import com.valvorix.betting.gcm.RegistrationIntentService;
import com.valvorix.betting.gcm.RegistrationIntentService_MembersInjector;
import com.valvorix.betting.presenter.impl.AuthEmailPresenterImpl;
import com.valvorix.betting.presenter.impl.AuthSessionPresenterImpl;
import com.valvorix.betting.presenter.impl.AuthSocialPresenterImpl;
import com.valvorix.betting.presenter.impl.BetPresenterImpl;
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.presenter.impl.ChangePasswordPresenterImpl;
import com.valvorix.betting.presenter.impl.CreateProfilePresenterImpl;
import com.valvorix.betting.presenter.impl.EditProfilePresenterImpl;
import com.valvorix.betting.presenter.impl.FavoritesListPresenterImpl;
import com.valvorix.betting.presenter.impl.FeedbackPresenterImpl;
import com.valvorix.betting.presenter.impl.FollowersListPresenterImpl;
import com.valvorix.betting.presenter.impl.ForecastListPresenterImpl;
import com.valvorix.betting.presenter.impl.GoalListPresenterImpl;
import com.valvorix.betting.presenter.impl.HistoryMatchListPresenterImpl;
import com.valvorix.betting.presenter.impl.MatchListByIdsPresenterImpl;
import com.valvorix.betting.presenter.impl.MatchListWithTournamentPresenterImpl;
import com.valvorix.betting.presenter.impl.MatchPresenterImpl;
import com.valvorix.betting.presenter.impl.MatchWidthTeamStatisticsPresenterImpl;
import com.valvorix.betting.presenter.impl.OddsListPresenterImpl;
import com.valvorix.betting.presenter.impl.ProfilePresenterImpl;
import com.valvorix.betting.presenter.impl.RatingPresenterImpl;
import com.valvorix.betting.presenter.impl.RegistrationPresenterImpl;
import com.valvorix.betting.presenter.impl.ResetPasswordPresenterImpl;
import com.valvorix.betting.presenter.impl.SearchPresenterImpl;
import com.valvorix.betting.presenter.impl.SendFilePresenterImpl;
import com.valvorix.betting.presenter.impl.SettingsPresenterImpl;
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.presenter.impl.UserListSubscribesPresenterImpl;
import com.valvorix.betting.presenter.impl.UserStatisticPresenterImpl;
import com.valvorix.betting.repository.BetRepository;
import com.valvorix.betting.repository.FavoritesRepository;
import com.valvorix.betting.repository.FeedbackRepository;
import com.valvorix.betting.repository.FileRepository;
import com.valvorix.betting.repository.FollowersRepository;
import com.valvorix.betting.repository.ForecastRepository;
import com.valvorix.betting.repository.MatchRepository;
import com.valvorix.betting.repository.OddsRepository;
import com.valvorix.betting.repository.RatingRepository;
import com.valvorix.betting.repository.SettingsRepository;
import com.valvorix.betting.repository.SubscribeRepository;
import com.valvorix.betting.repository.TournamentRepository;
import com.valvorix.betting.repository.UserRepository;
import com.valvorix.betting.repository.UserStatisticRepository;
import com.valvorix.betting.utils.PreferenceUtils;
import com.valvorix.betting.view.AuthEmailView;
import com.valvorix.betting.view.AuthSessionView;
import com.valvorix.betting.view.AuthSocialView;
import com.valvorix.betting.view.BetView;
import com.valvorix.betting.view.ChangeFavoritesView;
import com.valvorix.betting.view.ChangePasswordView;
import com.valvorix.betting.view.CreateProfileView;
import com.valvorix.betting.view.EditProfileView;
import com.valvorix.betting.view.FavoritesListView;
import com.valvorix.betting.view.FeedbackView;
import com.valvorix.betting.view.FileView;
import com.valvorix.betting.view.FollowersListView;
import com.valvorix.betting.view.ForecastListView;
import com.valvorix.betting.view.GlobalMatchListView;
import com.valvorix.betting.view.GoalListView;
import com.valvorix.betting.view.HistoryMatchListView;
import com.valvorix.betting.view.MatchListByIdsView;
import com.valvorix.betting.view.MatchView;
import com.valvorix.betting.view.MatchWidthTeamStatisticsView;
import com.valvorix.betting.view.OddsListView;
import com.valvorix.betting.view.ProfileView;
import com.valvorix.betting.view.RatingView;
import com.valvorix.betting.view.RegistrationViaEmailView;
import com.valvorix.betting.view.ResetPasswordView;
import com.valvorix.betting.view.SearchView;
import com.valvorix.betting.view.SettingsView;
import com.valvorix.betting.view.SubscribeView;
import com.valvorix.betting.view.UserListSubscribesView;
import com.valvorix.betting.view.UserStatisticView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. Each provider field is assigned exactly once, in initialize, and is never
 * reassigned afterwards. The child component classes below are non-static, so they use these
 * fields as shared state rather than receiving them as constructor arguments. Because every field
 * is a DoubleCheck provider, each dependency exists at most once per root instance, however many
 * children are created from it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Picasso built from the application context. Every injector that shows images receives this
   * same provider, so all those screens load through one Picasso instance.
   */
  private Provider<Picasso> providePicassoProvider;

  /**
   * Bet repository. The forecast list child and the odds child both read it, so they work on the
   * same repository object.
   */
  private Provider<BetRepository> provideBetRepositoryProvider;

  /**
   * Odds repository. Only the odds child reads it, for its odds list presenter.
   */
  private Provider<OddsRepository> provideOddsRepositoryProvider;

  /**
   * Favorites repository. It backs every ChangeFavorites presenter, and also the favorites list
   * presenters, the search presenter and the followers list presenter.
   */
  private Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  /**
   * File repository. The edit child and the feedback child each build their own
   * SendFilePresenterImpl over this one repository.
   */
  private Provider<FileRepository> provideFileRepositoryProvider;

  /**
   * Feedback repository. Only the feedback child's FeedbackPresenterImpl reads it.
   */
  private Provider<FeedbackRepository> provideFeedbackRepositoryProvider;

  /**
   * Followers repository. The followers list presenter is built from it together with the
   * favorites repository.
   */
  private Provider<FollowersRepository> provideFollowersRepositoryProvider;

  /**
   * User repository. It backs the sign-in, registration, social sign-in, session, profile,
   * create-profile, password change, password reset and profile edit presenters.
   */
  private Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * Subscribe repository. Every Subscribe presenter reads it, and so does the session child's
   * user-list-subscribes presenter.
   */
  private Provider<SubscribeRepository> provideSubscribeRepositoryProvider;

  /**
   * User statistic repository. Only the statistic child reads it.
   */
  private Provider<UserStatisticRepository> provideUserStatisticRepositoryProvider;

  /**
   * Tournament repository. The match list presenter and the forecast list presenter both receive
   * it alongside their main repository.
   */
  private Provider<TournamentRepository> provideTournamentRepositoryProvider;

  /**
   * Settings repository. It is read only by the settings child, which injects a
   * RegistrationIntentService.
   */
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  /**
   * Match repository. It feeds the match statistics, match list, match, goal list, history list
   * and match-list-by-ids presenters.
   */
  private Provider<MatchRepository> provideMatchRepositoryProvider;

  /**
   * Forecast repository. It is read only by the forecast list presenter.
   */
  private Provider<ForecastRepository> provideForecastRepositoryProvider;

  /**
   * Rating repository. It is read only by the rating child, whose single presenter serves two
   * fragments.
   */
  private Provider<RatingRepository> provideRatingRepositoryProvider;

  /**
   * Api built from the Retrofit instance. Every repository provider is created from this one
   * provider, so all repositories share a single Api object.
   */
  private Provider<Api> providesApiProvider;

  /**
   * Interceptor at the head of the network chain. Only the OkHttpClient provider consumes it.
   */
  private Provider<Interceptor> provideHttpInterceptorProvider;

  /**
   * OkHttpClient built with the interceptor. The Retrofit provider consumes it.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Retrofit instance built on the shared client. It is the only input to the Api provider.
   */
  private Provider<Retrofit> provideRestAdapterProvider;

  /**
   * PreferenceUtils built from the application context. It is passed to most screen injectors and
   * to every injector in the common child.
   */
  private Provider<PreferenceUtils> providePreferenceUtilsProvider;

  /**
   * Application context supplied by ApplicationModule. Here it is consumed only by the
   * PreferenceUtils and Picasso providers.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Private, so roots are created only through Builder.build, which always passes its own non-null
   * instance. The assert is checked only when JVM assertions are enabled. All wiring then happens
   * in initialize before the constructor returns, so every provider field is set by the time any
   * plus method can be called.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no modules set. The caller must supply
   * applicationModule before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory's create receives the current value of the provider fields
   * passed to it. If a provider were assigned after a line that passes it on, the dependent
   * factory would capture null. For example, assigning the OkHttpClient provider before the
   * interceptor provider would hand it a null interceptor provider. Wrapping in DoubleCheck does
   * not call the factory, so no object is constructed during this method.
   */
  private void initialize(final Builder builder) {
    // First link in the network chain. It must come first because the client provider on the next
    // line takes it as an argument.
    this.provideHttpInterceptorProvider = DoubleCheck.provider(DataModule_ProvideHttpInterceptorFactory.create(builder.dataModule));
    // The client depends on the interceptor provider just assigned. The Retrofit provider below
    // depends on this one.
    this.provideOkHttpClientProvider = DoubleCheck.provider(DataModule_ProvideOkHttpClientFactory.create(builder.dataModule, provideHttpInterceptorProvider));
    // Retrofit is built on the client provider. It has to be assigned before the Api provider that
    // consumes it.
    this.provideRestAdapterProvider = DoubleCheck.provider(DataModule_ProvideRestAdapterFactory.create(builder.dataModule, provideOkHttpClientProvider));
    // Api completes the chain. Every repository line below passes this provider, so the whole
    // chain must be assigned before any repository.
    this.providesApiProvider = DoubleCheck.provider(DataModule_ProvidesApiFactory.create(builder.dataModule, provideRestAdapterProvider));
    // From here on, the repositories depend only on the Api provider, never on each other, so
    // their relative order does not matter. Each is a DoubleCheck, so one repository object exists
    // per root.
    this.provideSubscribeRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSubscribeRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    this.provideFavoritesRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFavoritesRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    // The context provider must precede the PreferenceUtils and Picasso providers, which both take
    // it as input.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // PreferenceUtils is built from the context provider assigned on the line above. Its first get
    // triggers creation of the context object as well.
    this.providePreferenceUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferenceUtilsFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideMatchRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMatchRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    this.provideTournamentRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideTournamentRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    // Picasso also depends on the context provider. It is placed after it for the same capture
    // reason as the network chain.
    this.providePicassoProvider = DoubleCheck.provider(ApplicationModule_ProvidePicassoFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideForecastRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideForecastRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    // One bet repository per root. The forecast list and odds children both draw on this provider.
    this.provideBetRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBetRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    // One user repository per root. Children read this field when their own initialize runs, which
    // is always after the root constructor has finished.
    this.provideUserRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    this.provideOddsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideOddsRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSettingsRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    // The file repository provider is shared by the edit and feedback children. Each of those
    // children still builds its own send-file presenter over it.
    this.provideFileRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFileRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    this.provideRatingRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRatingRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    this.provideFeedbackRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFeedbackRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    this.provideUserStatisticRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserStatisticRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
    // The followers repository is the last to be assigned. Like the others, it depends only on the
    // Api provider assigned earlier.
    this.provideFollowersRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFollowersRepositoryFactory.create(builder.repositoryModule, providesApiProvider));
  }

  /**
   * Each plus call builds a new child with its own module and its own cached views and presenters.
   * Calling it twice yields two independent presenter sets that still share the root's
   * repositories, PreferenceUtils and Picasso. No check prevents several children of the same kind
   * from existing at once.
   */
  @Override
  public SubscribeComponent plus(SubscribeModule subscribeModule) {
    // The module's null check happens in the child's constructor. A null module therefore fails
    // here, with NullPointerException, before any provider is wired.
    return new SubscribeComponentImpl(subscribeModule);
  }

  @Override
  public MatchStatisticComponent plus(MatchStatisticModule matchStatisticModule) {
    return new MatchStatisticComponentImpl(matchStatisticModule);
  }

  @Override
  public MatchListComponent plus(MatchListModule matchListModule) {
    // The returned child serves both MatchListFragment and LiveFragment. Fragments injected
    // through this one child share its presenters.
    return new MatchListComponentImpl(matchListModule);
  }

  @Override
  public MatchComponent plus(MatchModule matchModule) {
    // This child builds the four view and presenter pairs that MatchActivity needs.
    return new MatchComponentImpl(matchModule);
  }

  @Override
  public HistoryMatchListComponent plus(HistoryMatchListModule historyMatchListModule) {
    return new HistoryMatchListComponentImpl(historyMatchListModule);
  }

  @Override
  public ForecastListComponent plus(ForecastListModule forecastListModule) {
    // The forecast list child draws on three root repositories: forecast, tournament and bet.
    return new ForecastListComponentImpl(forecastListModule);
  }

  @Override
  public EmailComponent plus(EmailModule emailModule) {
    // The email sign-in child wires the sign-in fragment to the user repository.
    return new EmailComponentImpl(emailModule);
  }

  @Override
  public RegistrationComponent plus(RegistrationModule registrationModule) {
    // The registration child also uses the user repository. Its fragment receives only the
    // registration presenter.
    return new RegistrationComponentImpl(registrationModule);
  }

  @Override
  public SocialComponent plus(SocialModule socialModule) {
    // The social sign-in child injects its presenter plus PreferenceUtils into SocialFragment.
    return new SocialComponentImpl(socialModule);
  }

  @Override
  public SessionComponent plus(SessionModule sessionModule) {
    // The session child carries six view and presenter pairs and is the child that injects
    // MainActivity.
    return new SessionComponentImpl(sessionModule);
  }

  @Override
  public OddsComponent plus(OddsModule oddsModule) {
    // The odds child gives BetFragment a bet presenter and an odds list presenter, each on its own
    // repository.
    return new OddsComponentImpl(oddsModule);
  }

  @Override
  public PersonalComponent plus(PersonalModule personalModule) {
    // The personal child builds subscribe, change-favorites and profile pairs for
    // PersonalFragment.
    return new PersonalComponentImpl(personalModule);
  }

  @Override
  public SettingsComponent plus(SettingsModule settingsModule) {
    // The settings child targets a RegistrationIntentService rather than a screen.
    return new SettingsComponentImpl(settingsModule);
  }

  @Override
  public CommonComponent plus(CommonModule commonModule) {
    // The common child builds no views or presenters. It only passes root objects into four
    // activities.
    return new CommonComponentImpl(commonModule);
  }

  @Override
  public ChangeComponent plus(ChangeModule changeModule) {
    // The change child serves ChangePasswordActivity with a presenter over the user repository.
    return new ChangeComponentImpl(changeModule);
  }

  @Override
  public ResetComponent plus(ResetModule resetModule) {
    // The reset child serves ResetPasswordFragment with a presenter over the user repository.
    return new ResetComponentImpl(resetModule);
  }

  @Override
  public FavoritesListComponent plus(FavoritesListModule favoritesListModule) {
    // The favorites list child carries four pairs, two of which rely on the favorites repository.
    return new FavoritesListComponentImpl(favoritesListModule);
  }

  @Override
  public SearchComponent plus(SearchModule searchModule) {
    // The search child builds subscribe, change-favorites and search pairs for SearchFragment.
    return new SearchComponentImpl(searchModule);
  }

  @Override
  public EditComponent plus(EditModule editModule) {
    // The edit child pairs a file-sending presenter with a profile edit presenter for
    // EditProfileActivity.
    return new EditComponentImpl(editModule);
  }

  @Override
  public UserComponent plus(UserModule userModule) {
    // The user child's four pairs include a create-profile presenter, on top of the profile pair
    // shared with other children.
    return new UserComponentImpl(userModule);
  }

  @Override
  public RatingComponent plus(RatingModule ratingModule) {
    // One rating presenter per child, shared by the interval fragment and the all-rating fragment.
    return new RatingComponentImpl(ratingModule);
  }

  @Override
  public FeedbackComponent plus(FeedbackModule feedbackModule) {
    // The feedback child pairs a file-sending presenter with a feedback presenter for
    // FeedbackActivity.
    return new FeedbackComponentImpl(feedbackModule);
  }

  @Override
  public StatisticComponent plus(StatisticModule statisticModule) {
    // The statistic child injects UserStatisticFragment with a presenter over the user statistic
    // repository.
    return new StatisticComponentImpl(statisticModule);
  }

  @Override
  public FollowersComponent plus(FollowersModule followersModule) {
    // The followers child supplies a fragment object, not a presenter, to FollowersActivity.
    return new FollowersComponentImpl(followersModule);
  }

  @Override
  public FollowersListComponent plus(FollowersListModule followersListModule) {
    // The followers list child builds a followers list presenter from two repositories, plus
    // subscribe and change-favorites pairs.
    return new FollowersListComponentImpl(followersListModule);
  }

  /**
   * The Builder holds the three root modules. Only applicationModule has a setter, so dataModule
   * and repositoryModule are always the default instances that build creates.
   */
  public static final class Builder {
    /**
     * This module is required. It supplies the application context from which PreferenceUtils and
     * Picasso are built.
     */
    private ApplicationModule applicationModule;

    /**
     * No setter exists for this module, so it stays null until build fills it with a default
     * instance.
     */
    private RepositoryModule repositoryModule;

    /**
     * Same as the repository module: build fills it with a default instance, and it then feeds the
     * network chain.
     */
    private DataModule dataModule;

    /**
     * Private, so a Builder can only be obtained from DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Defaults are filled before the required-module check. For example, builder().build() throws
     * IllegalStateException whose message starts with ApplicationModule's canonical name, while
     * builder().applicationModule(m).build() succeeds with new DataModule and RepositoryModule
     * objects. Calling build twice on one Builder yields two roots with separate cached
     * singletons, though both reuse the default modules stored by the first call.
     */
    public ApplicationComponent build() {
      // The null check means a module already stored by an earlier build call is kept rather than
      // replaced.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // This check comes after the defaults, so it is the only way build can fail. The exception
      // message uses the canonical class name, not the instance.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The Builder passes itself in, and the root reads the three module fields from it during
      // initialize.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Fails fast: checkNotNull throws NullPointerException on a null argument, so a bad value is
     * rejected here rather than at build. Returns this for chaining. A second call replaces the
     * stored module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * Child for the subscribe screens. It builds one SubscribeView and one ChangeFavoritesView from
   * its module, pairs each with a presenter over the shared subscribe or favorites repository, and
   * passes both presenters plus PreferenceUtils to an activity and a fragment. Because every
   * provider is cached per child, an activity and a fragment injected through the same child
   * receive the very same two presenter objects.
   */
  private final class SubscribeComponentImpl implements SubscribeComponent {
    /**
     * The module is stored so initialize can pass it to each factory. The constructor guarantees
     * it is non-null.
     */
    private final SubscribeModule subscribeModule;

    private Provider<SubscribeView> provideSubscribeViewProvider;

    private Provider<SubscribePresenterImpl> provideSubscribePresenterProvider;

    private Provider<ChangeFavoritesView> provideChangeFavoritesViewProvider;

    private Provider<ChangeFavoritesPresenterImpl> provideChangeFavoritesPresenterProvider;

    private MembersInjector<SubscribeActivity> subscribeActivityMembersInjector;

    private MembersInjector<SubscribeFragment> subscribeFragmentMembersInjector;

    /**
     * The null check must run before initialize, because initialize passes this field to every
     * factory. A null module throws NullPointerException here instead of failing later inside a
     * factory.
     */
    private SubscribeComponentImpl(SubscribeModule subscribeModule) {
      this.subscribeModule = Preconditions.checkNotNull(subscribeModule);
      initialize();
    }

    /**
     * Same ordering rule as the root: each view comes before the presenter that takes it, and
     * presenters come before the injectors that take them. The root providers used here were all
     * assigned in the root constructor, which has finished before any child can exist, so they are
     * never null at this point.
     */
    private void initialize() {
      this.provideSubscribeViewProvider = DoubleCheck.provider(SubscribeModule_ProvideSubscribeViewFactory.create(subscribeModule));
      // The presenter combines the root's subscribe repository with this child's view provider.
      // Its first get builds the view too, and later gets return the same presenter.
      this.provideSubscribePresenterProvider = DoubleCheck.provider(SubscribeModule_ProvideSubscribePresenterFactory.create(subscribeModule, provideSubscribeRepositoryProvider, provideSubscribeViewProvider));
      this.provideChangeFavoritesViewProvider = DoubleCheck.provider(SubscribeModule_ProvideChangeFavoritesViewFactory.create(subscribeModule));
      // The change-favorites presenter is built the same way, but from the favorites repository
      // and its own view provider.
      this.provideChangeFavoritesPresenterProvider = DoubleCheck.provider(SubscribeModule_ProvideChangeFavoritesPresenterFactory.create(subscribeModule, provideFavoritesRepositoryProvider, provideChangeFavoritesViewProvider));
      // Both injectors receive the same three providers in the same order, which is why the
      // activity and the fragment end up holding identical presenter and PreferenceUtils objects.
      this.subscribeActivityMembersInjector = SubscribeActivity_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider);
      this.subscribeFragmentMembersInjector = SubscribeFragment_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider);
    }

    /**
     * Fills the activity's injected members from the providers. The first injection through this
     * child constructs its views and presenters, plus any root objects not yet built, such as the
     * Api chain. Later injections reuse those same objects.
     */
    @Override
    public void injectTo(SubscribeActivity subscribeActivity) {
      subscribeActivityMembersInjector.injectMembers(subscribeActivity);
    }

    /**
     * Same as for the activity. A fragment injected here after the activity gets the presenters
     * the activity already holds.
     */
    @Override
    public void injectTo(SubscribeFragment subscribeFragment) {
      subscribeFragmentMembersInjector.injectMembers(subscribeFragment);
    }
  }

  /**
   * Child for match statistics. It builds one MatchWidthTeamStatisticsView and one presenter over
   * the shared match repository, and injects the presenter with PreferenceUtils into
   * MatchStatisticFragment.
   */
  private final class MatchStatisticComponentImpl implements MatchStatisticComponent {
    private final MatchStatisticModule matchStatisticModule;

    private Provider<MatchWidthTeamStatisticsView> provideMatchTeamStatisticViewProvider;

    private Provider<MatchWidthTeamStatisticsPresenterImpl> provideMatchTeamStatisticPresenterProvider;

    private MembersInjector<MatchStatisticFragment> matchStatisticFragmentMembersInjector;

    /**
     * Rejects a null module before initialize reads it, as in every child.
     */
    private MatchStatisticComponentImpl(MatchStatisticModule matchStatisticModule) {
      this.matchStatisticModule = Preconditions.checkNotNull(matchStatisticModule);
      initialize();
    }

    /**
     * The view provider must precede the presenter provider, because the presenter factory
     * captures it.
     */
    private void initialize() {
      this.provideMatchTeamStatisticViewProvider = DoubleCheck.provider(MatchStatisticModule_ProvideMatchTeamStatisticViewFactory.create(matchStatisticModule));
      // The presenter reads from the root's match repository. Other children reading the same
      // repository get the same repository object but their own presenters.
      this.provideMatchTeamStatisticPresenterProvider = DoubleCheck.provider(MatchStatisticModule_ProvideMatchTeamStatisticPresenterFactory.create(matchStatisticModule, provideMatchRepositoryProvider, provideMatchTeamStatisticViewProvider));
      // Unlike most injectors here, this one takes PreferenceUtils before the presenter. The
      // argument order follows the injector's create signature.
      this.matchStatisticFragmentMembersInjector = MatchStatisticFragment_MembersInjector.create(providePreferenceUtilsProvider, provideMatchTeamStatisticPresenterProvider);
    }

    /**
     * The first call builds the statistics view and presenter. Repeated calls on this child return
     * cached objects.
     */
    @Override
    public void injectTo(MatchStatisticFragment matchStatisticFragment) {
      matchStatisticFragmentMembersInjector.injectMembers(matchStatisticFragment);
    }
  }

  /**
   * Child shared by MatchListFragment and LiveFragment. Both injectors receive the same five
   * providers, so fragments injected through one child share one match-list presenter, one
   * subscribe presenter and one change-favorites presenter, along with PreferenceUtils and
   * Picasso.
   */
  private final class MatchListComponentImpl implements MatchListComponent {
    private final MatchListModule matchListModule;

    private Provider<SubscribeView> provideSubscribeViewProvider;

    private Provider<SubscribePresenterImpl> provideSubscribePresenterProvider;

    private Provider<ChangeFavoritesView> provideChangeFavoritesViewProvider;

    private Provider<ChangeFavoritesPresenterImpl> provideChangeFavoritesPresenterProvider;

    /**
     * Holds a GlobalMatchListView from the module. It is the view handed to the match list
     * presenter below.
     */
    private Provider<GlobalMatchListView> provideMatchListViewProvider;

    /**
     * The match list presenter type combines match data with tournament data, which matches the
     * two repositories its factory receives.
     */
    private Provider<MatchListWithTournamentPresenterImpl> provideMatchListPresenterProvider;

    private MembersInjector<MatchListFragment> matchListFragmentMembersInjector;

    private MembersInjector<LiveFragment> liveFragmentMembersInjector;

    /**
     * The module must be non-null, since all six factories in initialize receive it.
     */
    private MatchListComponentImpl(MatchListModule matchListModule) {
      this.matchListModule = Preconditions.checkNotNull(matchListModule);
      initialize();
    }

    /**
     * The subscribe and change-favorites pairs come first, then the match list pair. Each view
     * provider sits directly above the presenter provider that takes it.
     */
    private void initialize() {
      this.provideSubscribeViewProvider = DoubleCheck.provider(MatchListModule_ProvideSubscribeViewFactory.create(matchListModule));
      this.provideSubscribePresenterProvider = DoubleCheck.provider(MatchListModule_ProvideSubscribePresenterFactory.create(matchListModule, provideSubscribeRepositoryProvider, provideSubscribeViewProvider));
      this.provideChangeFavoritesViewProvider = DoubleCheck.provider(MatchListModule_ProvideChangeFavoritesViewFactory.create(matchListModule));
      this.provideChangeFavoritesPresenterProvider = DoubleCheck.provider(MatchListModule_ProvideChangeFavoritesPresenterFactory.create(matchListModule, provideFavoritesRepositoryProvider, provideChangeFavoritesViewProvider));
      this.provideMatchListViewProvider = DoubleCheck.provider(MatchListModule_ProvideMatchListViewFactory.create(matchListModule));
      // This is the only presenter in this child built from two root repositories, match and
      // tournament, along with the list view.
      this.provideMatchListPresenterProvider = DoubleCheck.provider(MatchListModule_ProvideMatchListPresenterFactory.create(matchListModule, provideMatchRepositoryProvider, provideTournamentRepositoryProvider, provideMatchListViewProvider));
      // The MatchListFragment and LiveFragment injectors receive identical provider lists. This is
      // what makes the two fragments share presenters when injected through one child.
      this.matchListFragmentMembersInjector = MatchListFragment_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider, provideMatchListPresenterProvider, providePicassoProvider);
      this.liveFragmentMembersInjector = LiveFragment_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider, provideMatchListPresenterProvider, providePicassoProvider);
    }

    @Override
    public void injectTo(MatchListFragment matchListFragment) {
      matchListFragmentMembersInjector.injectMembers(matchListFragment);
    }

    @Override
    public void injectTo(LiveFragment liveFragment) {
      liveFragmentMembersInjector.injectMembers(liveFragment);
    }
  }

  /**
   * Child for MatchActivity. It builds four view and presenter pairs: subscribe, change favorites,
   * match, and goal list. The match and goal list presenters both read the root's match
   * repository. The injector receives the four presenters plus PreferenceUtils and Picasso, six
   * providers in total.
   */
  private final class MatchComponentImpl implements MatchComponent {
    private final MatchModule matchModule;

    private Provider<SubscribeView> provideSubscribeViewProvider;

    private Provider<SubscribePresenterImpl> provideSubscribePresenterProvider;

    private Provider<ChangeFavoritesView> provideChangeFavoritesViewProvider;

    private Provider<ChangeFavoritesPresenterImpl> provideChangeFavoritesPresenterProvider;

    private Provider<MatchView> provideMatchViewProvider;

    private Provider<MatchPresenterImpl> provideMatchPresenterProvider;

    /**
     * Holds the GoalListView from the module. It is passed only to the goal list presenter.
     */
    private Provider<GoalListView> provideMatchGoalListViewProvider;

    private Provider<GoalListPresenterImpl> provideMatchGoalListPresenterProvider;

    private MembersInjector<MatchActivity> matchActivityMembersInjector;

    /**
     * Rejects a null module before the eight factories below receive it.
     */
    private MatchComponentImpl(MatchModule matchModule) {
      this.matchModule = Preconditions.checkNotNull(matchModule);
      initialize();
    }

    /**
     * Four view-then-presenter pairs, each placed so that no presenter factory captures an
     * unassigned view provider.
     */
    private void initialize() {
      this.provideSubscribeViewProvider = DoubleCheck.provider(MatchModule_ProvideSubscribeViewFactory.create(matchModule));
      this.provideSubscribePresenterProvider = DoubleCheck.provider(MatchModule_ProvideSubscribePresenterFactory.create(matchModule, provideSubscribeRepositoryProvider, provideSubscribeViewProvider));
      this.provideChangeFavoritesViewProvider = DoubleCheck.provider(MatchModule_ProvideChangeFavoritesViewFactory.create(matchModule));
      this.provideChangeFavoritesPresenterProvider = DoubleCheck.provider(MatchModule_ProvideChangeFavoritesPresenterFactory.create(matchModule, provideFavoritesRepositoryProvider, provideChangeFavoritesViewProvider));
      this.provideMatchViewProvider = DoubleCheck.provider(MatchModule_ProvideMatchViewFactory.create(matchModule));
      // The match presenter and the goal list presenter below share one match repository object
      // but have separate views.
      this.provideMatchPresenterProvider = DoubleCheck.provider(MatchModule_ProvideMatchPresenterFactory.create(matchModule, provideMatchRepositoryProvider, provideMatchViewProvider));
      this.provideMatchGoalListViewProvider = DoubleCheck.provider(MatchModule_ProvideMatchGoalListViewFactory.create(matchModule));
      this.provideMatchGoalListPresenterProvider = DoubleCheck.provider(MatchModule_ProvideMatchGoalListPresenterFactory.create(matchModule, provideMatchRepositoryProvider, provideMatchGoalListViewProvider));
      // The provider order must follow the injector's create signature. Each presenter is cached,
      // so MatchActivity instances injected through the same child share them.
      this.matchActivityMembersInjector = MatchActivity_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider, provideMatchPresenterProvider, provideMatchGoalListPresenterProvider, providePicassoProvider);
    }

    @Override
    public void injectTo(MatchActivity matchActivity) {
      matchActivityMembersInjector.injectMembers(matchActivity);
    }
  }

  /**
   * Child for HistoryMatchListActivity. It builds one history view and one presenter over the
   * match repository, and passes that presenter and Picasso to the activity.
   */
  private final class HistoryMatchListComponentImpl implements HistoryMatchListComponent {
    private final HistoryMatchListModule historyMatchListModule;

    private Provider<HistoryMatchListView> provideHistoryMatchListViewProvider;

    private Provider<HistoryMatchListPresenterImpl> provideHistoryMatchListPresenterProvider;

    private MembersInjector<HistoryMatchListActivity> historyMatchListActivityMembersInjector;

    /**
     * Stores the module after the null check, for use by the two factories in initialize.
     */
    private HistoryMatchListComponentImpl(HistoryMatchListModule historyMatchListModule) {
      this.historyMatchListModule = Preconditions.checkNotNull(historyMatchListModule);
      initialize();
    }

    /**
     * The view provider comes first, then the presenter, then the injector, which receives only
     * the presenter and Picasso.
     */
    private void initialize() {
      this.provideHistoryMatchListViewProvider = DoubleCheck.provider(HistoryMatchListModule_ProvideHistoryMatchListViewFactory.create(historyMatchListModule));
      // The presenter uses the root's match repository, the same object used by the match and
      // match list children.
      this.provideHistoryMatchListPresenterProvider = DoubleCheck.provider(HistoryMatchListModule_ProvideHistoryMatchListPresenterFactory.create(historyMatchListModule, provideMatchRepositoryProvider, provideHistoryMatchListViewProvider));
      this.historyMatchListActivityMembersInjector = HistoryMatchListActivity_MembersInjector.create(provideHistoryMatchListPresenterProvider, providePicassoProvider);
    }

    @Override
    public void injectTo(HistoryMatchListActivity historyMatchListActivity) {
      historyMatchListActivityMembersInjector.injectMembers(historyMatchListActivity);
    }
  }

  /**
   * Child for ForecastListFragment. Its single presenter draws on three root repositories
   * (forecast, tournament and bet), and the fragment also receives Picasso and PreferenceUtils.
   */
  private final class ForecastListComponentImpl implements ForecastListComponent {
    private final ForecastListModule forecastListModule;

    private Provider<ForecastListView> provideForecastListViewProvider;

    private Provider<ForecastListPresenterImpl> provideForecastListPresenterProvider;

    private MembersInjector<ForecastListFragment> forecastListFragmentMembersInjector;

    /**
     * The module must be non-null, since both forecast factories receive it.
     */
    private ForecastListComponentImpl(ForecastListModule forecastListModule) {
      this.forecastListModule = Preconditions.checkNotNull(forecastListModule);
      initialize();
    }

    /**
     * The view provider must be assigned before the presenter provider that captures it.
     */
    private void initialize() {
      this.provideForecastListViewProvider = DoubleCheck.provider(ForecastListModule_ProvideForecastListViewFactory.create(forecastListModule));
      // The repository arguments are forecast, tournament and bet, followed by the view provider.
      // The bet repository here is the same object the odds child uses.
      this.provideForecastListPresenterProvider = DoubleCheck.provider(ForecastListModule_ProvideForecastListPresenterFactory.create(forecastListModule, provideForecastRepositoryProvider, provideTournamentRepositoryProvider, provideBetRepositoryProvider, provideForecastListViewProvider));
      this.forecastListFragmentMembersInjector = ForecastListFragment_MembersInjector.create(provideForecastListPresenterProvider, providePicassoProvider, providePreferenceUtilsProvider);
    }

    @Override
    public void injectTo(ForecastListFragment forecastListFragment) {
      forecastListFragmentMembersInjector.injectMembers(forecastListFragment);
    }
  }

  /**
   * Child for SignInFragment. It builds an AuthEmailView and a presenter over the shared user
   * repository, and injects that presenter with PreferenceUtils.
   */
  private final class EmailComponentImpl implements EmailComponent {
    private final EmailModule emailModule;

    private Provider<AuthEmailView> provideAuthEmailViewProvider;

    private Provider<AuthEmailPresenterImpl> provideAuthEmailPresenterProvider;

    private MembersInjector<SignInFragment> signInFragmentMembersInjector;

    /**
     * Null-checks the module before wiring the sign-in pair.
     */
    private EmailComponentImpl(EmailModule emailModule) {
      this.emailModule = Preconditions.checkNotNull(emailModule);
      initialize();
    }

    /**
     * The view provider comes before the presenter, which comes before the injector that captures
     * it.
     */
    private void initialize() {
      this.provideAuthEmailViewProvider = DoubleCheck.provider(EmailModule_ProvideAuthEmailViewFactory.create(emailModule));
      // The sign-in presenter and every other user-repository presenter share one repository
      // object per root.
      this.provideAuthEmailPresenterProvider = DoubleCheck.provider(EmailModule_ProvideAuthEmailPresenterFactory.create(emailModule, provideUserRepositoryProvider, provideAuthEmailViewProvider));
      this.signInFragmentMembersInjector = SignInFragment_MembersInjector.create(provideAuthEmailPresenterProvider, providePreferenceUtilsProvider);
    }

    @Override
    public void injectTo(SignInFragment signInFragment) {
      signInFragmentMembersInjector.injectMembers(signInFragment);
    }
  }

  /**
   * Child for SignUpFragment. It builds a RegistrationViaEmailView and a presenter over the user
   * repository. The fragment receives that presenter and nothing else from this component.
   */
  private final class RegistrationComponentImpl implements RegistrationComponent {
    private final RegistrationModule registrationModule;

    private Provider<RegistrationViaEmailView> provideRegistrationViaEmailViewProvider;

    private Provider<RegistrationPresenterImpl> provideRegistrationPresenterProvider;

    private MembersInjector<SignUpFragment> signUpFragmentMembersInjector;

    /**
     * Null-checks the module before wiring the registration pair.
     */
    private RegistrationComponentImpl(RegistrationModule registrationModule) {
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
      initialize();
    }

    /**
     * The registration view, then its presenter, then the single-provider injector.
     */
    private void initialize() {
      this.provideRegistrationViaEmailViewProvider = DoubleCheck.provider(RegistrationModule_ProvideRegistrationViaEmailViewFactory.create(registrationModule));
      this.provideRegistrationPresenterProvider = DoubleCheck.provider(RegistrationModule_ProvideRegistrationPresenterFactory.create(registrationModule, provideUserRepositoryProvider, provideRegistrationViaEmailViewProvider));
      // The injector takes only the presenter, so SignUpFragment gets neither PreferenceUtils nor
      // Picasso from this component.
      this.signUpFragmentMembersInjector = SignUpFragment_MembersInjector.create(provideRegistrationPresenterProvider);
    }

    @Override
    public void injectTo(SignUpFragment signUpFragment) {
      signUpFragmentMembersInjector.injectMembers(signUpFragment);
    }
  }

  /**
   * Child for SocialFragment. It builds an AuthSocialView and a presenter over the user
   * repository, and injects that presenter together with PreferenceUtils.
   */
  private final class SocialComponentImpl implements SocialComponent {
    private final SocialModule socialModule;

    private Provider<AuthSocialView> provideAuthSocialViewProvider;

    private Provider<AuthSocialPresenterImpl> provideAuthSocialPresenterProvider;

    private MembersInjector<SocialFragment> socialFragmentMembersInjector;

    /**
     * Null-checks the module before wiring the social sign-in pair.
     */
    private SocialComponentImpl(SocialModule socialModule) {
      this.socialModule = Preconditions.checkNotNull(socialModule);
      initialize();
    }

    /**
     * The social view provider must be assigned before the presenter provider that captures it.
     */
    private void initialize() {
      this.provideAuthSocialViewProvider = DoubleCheck.provider(SocialModule_ProvideAuthSocialViewFactory.create(socialModule));
      // The social sign-in presenter reads the same user repository as the email sign-in and
      // registration presenters.
      this.provideAuthSocialPresenterProvider = DoubleCheck.provider(SocialModule_ProvideAuthSocialPresenterFactory.create(socialModule, provideUserRepositoryProvider, provideAuthSocialViewProvider));
      this.socialFragmentMembersInjector = SocialFragment_MembersInjector.create(provideAuthSocialPresenterProvider, providePreferenceUtilsProvider);
    }

    @Override
    public void injectTo(SocialFragment socialFragment) {
      socialFragmentMembersInjector.injectMembers(socialFragment);
    }
  }

  /**
   * Child for MainActivity and the largest here. It builds six view and presenter pairs:
   * subscribe, change favorites, auth session, favorites list, user list subscribes and profile.
   * The subscribe repository backs two of them, the favorites repository two, and the user
   * repository two. The activity receives all six presenters plus PreferenceUtils.
   */
  private final class SessionComponentImpl implements SessionComponent {
    private final SessionModule sessionModule;

    private Provider<SubscribeView> provideSubscribeViewProvider;

    private Provider<SubscribePresenterImpl> provideSubscribePresenterProvider;

    private Provider<ChangeFavoritesView> provideChangeFavoritesViewProvider;

    private Provider<ChangeFavoritesPresenterImpl> provideChangeFavoritesPresenterProvider;

    private Provider<AuthSessionView> provideAuthSessionViewProvider;

    private Provider<AuthSessionPresenterImpl> provideAuthSessionPresenterProvider;

    private Provider<FavoritesListView> provideFavoritesListViewProvider;

    private Provider<FavoritesListPresenterImpl> provideFavoritesListPresenterProvider;

    /**
     * Holds the UserListSubscribesView. Its presenter shares the subscribe repository with the
     * plain subscribe presenter in this child.
     */
    private Provider<UserListSubscribesView> provideUserListSubscribesViewProvider;

    private Provider<UserListSubscribesPresenterImpl> provideUserListSubscribesPresenterProvider;

    private Provider<ProfileView> provideProfileViewProvider;

    private Provider<ProfilePresenterImpl> provideProfilePresenterProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Null-checks the module before the twelve factories in initialize receive it.
     */
    private SessionComponentImpl(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      initialize();
    }

    /**
     * Six pairs, each with its view assigned directly above its presenter. The injector comes last
     * because it captures every presenter provider.
     */
    private void initialize() {
      this.provideSubscribeViewProvider = DoubleCheck.provider(SessionModule_ProvideSubscribeViewFactory.create(sessionModule));
      this.provideSubscribePresenterProvider = DoubleCheck.provider(SessionModule_ProvideSubscribePresenterFactory.create(sessionModule, provideSubscribeRepositoryProvider, provideSubscribeViewProvider));
      this.provideChangeFavoritesViewProvider = DoubleCheck.provider(SessionModule_ProvideChangeFavoritesViewFactory.create(sessionModule));
      this.provideChangeFavoritesPresenterProvider = DoubleCheck.provider(SessionModule_ProvideChangeFavoritesPresenterFactory.create(sessionModule, provideFavoritesRepositoryProvider, provideChangeFavoritesViewProvider));
      this.provideAuthSessionViewProvider = DoubleCheck.provider(SessionModule_ProvideAuthSessionViewFactory.create(sessionModule));
      // The auth session presenter and the profile presenter below both read the user repository
      // but have their own views.
      this.provideAuthSessionPresenterProvider = DoubleCheck.provider(SessionModule_ProvideAuthSessionPresenterFactory.create(sessionModule, provideUserRepositoryProvider, provideAuthSessionViewProvider));
      this.provideFavoritesListViewProvider = DoubleCheck.provider(SessionModule_ProvideFavoritesListViewFactory.create(sessionModule));
      // The favorites list presenter shares the favorites repository with the change-favorites
      // presenter assigned above.
      this.provideFavoritesListPresenterProvider = DoubleCheck.provider(SessionModule_ProvideFavoritesListPresenterFactory.create(sessionModule, provideFavoritesRepositoryProvider, provideFavoritesListViewProvider));
      this.provideUserListSubscribesViewProvider = DoubleCheck.provider(SessionModule_ProvideUserListSubscribesViewFactory.create(sessionModule));
      // The user-list-subscribes presenter is built on the subscribe repository, the same one the
      // subscribe presenter in this child uses.
      this.provideUserListSubscribesPresenterProvider = DoubleCheck.provider(SessionModule_ProvideUserListSubscribesPresenterFactory.create(sessionModule, provideSubscribeRepositoryProvider, provideUserListSubscribesViewProvider));
      this.provideProfileViewProvider = DoubleCheck.provider(SessionModule_ProvideProfileViewFactory.create(sessionModule));
      this.provideProfilePresenterProvider = DoubleCheck.provider(SessionModule_ProvideProfilePresenterFactory.create(sessionModule, provideUserRepositoryProvider, provideProfileViewProvider));
      // Seven providers, in the order the MainActivity injector's create expects. Each is cached,
      // so re-injecting through this child hands over the same objects.
      this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider, provideAuthSessionPresenterProvider, provideFavoritesListPresenterProvider, provideUserListSubscribesPresenterProvider, provideProfilePresenterProvider);
    }

    @Override
    public void injectTo(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }
  }

  /**
   * Child for BetFragment. It builds a bet pair over the bet repository and an odds list pair over
   * the odds repository. The fragment receives only the two presenters, not PreferenceUtils or
   * Picasso.
   */
  private final class OddsComponentImpl implements OddsComponent {
    private final OddsModule oddsModule;

    private Provider<BetView> provideBetViewProvider;

    private Provider<BetPresenterImpl> provideBetPresenterProvider;

    private Provider<OddsListView> provideOddsListViewProvider;

    private Provider<OddsListPresenterImpl> provideOddsListPresenterProvider;

    private MembersInjector<BetFragment> betFragmentMembersInjector;

    /**
     * Null-checks the module before the four factories in initialize receive it.
     */
    private OddsComponentImpl(OddsModule oddsModule) {
      this.oddsModule = Preconditions.checkNotNull(oddsModule);
      initialize();
    }

    /**
     * The bet view, then the bet presenter, then the odds view, then the odds presenter, so each
     * presenter captures an already-assigned view provider.
     */
    private void initialize() {
      this.provideBetViewProvider = DoubleCheck.provider(OddsModule_ProvideBetViewFactory.create(oddsModule));
      // The bet presenter shares the root's bet repository with the forecast list presenter.
      this.provideBetPresenterProvider = DoubleCheck.provider(OddsModule_ProvideBetPresenterFactory.create(oddsModule, provideBetRepositoryProvider, provideBetViewProvider));
      this.provideOddsListViewProvider = DoubleCheck.provider(OddsModule_ProvideOddsListViewFactory.create(oddsModule));
      this.provideOddsListPresenterProvider = DoubleCheck.provider(OddsModule_ProvideOddsListPresenterFactory.create(oddsModule, provideOddsRepositoryProvider, provideOddsListViewProvider));
      // The injector takes the bet presenter first, then the odds list presenter.
      this.betFragmentMembersInjector = BetFragment_MembersInjector.create(provideBetPresenterProvider, provideOddsListPresenterProvider);
    }

    @Override
    public void injectTo(BetFragment betFragment) {
      betFragmentMembersInjector.injectMembers(betFragment);
    }
  }

  /**
   * Child for PersonalFragment. It builds subscribe, change-favorites and profile pairs, with the
   * profile presenter over the user repository, and injects them with PreferenceUtils and Picasso.
   */
  private final class PersonalComponentImpl implements PersonalComponent {
    private final PersonalModule personalModule;

    private Provider<SubscribeView> provideSubscribeViewProvider;

    private Provider<SubscribePresenterImpl> provideSubscribePresenterProvider;

    private Provider<ChangeFavoritesView> provideChangeFavoritesViewProvider;

    private Provider<ChangeFavoritesPresenterImpl> provideChangeFavoritesPresenterProvider;

    private Provider<ProfileView> provideProfileViewProvider;

    private Provider<ProfilePresenterImpl> provideProfilePresenterProvider;

    private MembersInjector<PersonalFragment> personalFragmentMembersInjector;

    /**
     * Null-checks the module before wiring the three pairs.
     */
    private PersonalComponentImpl(PersonalModule personalModule) {
      this.personalModule = Preconditions.checkNotNull(personalModule);
      initialize();
    }

    /**
     * Each view comes just before its presenter, and the injector comes after all three
     * presenters.
     */
    private void initialize() {
      this.provideSubscribeViewProvider = DoubleCheck.provider(PersonalModule_ProvideSubscribeViewFactory.create(personalModule));
      this.provideSubscribePresenterProvider = DoubleCheck.provider(PersonalModule_ProvideSubscribePresenterFactory.create(personalModule, provideSubscribeRepositoryProvider, provideSubscribeViewProvider));
      this.provideChangeFavoritesViewProvider = DoubleCheck.provider(PersonalModule_ProvideChangeFavoritesViewFactory.create(personalModule));
      this.provideChangeFavoritesPresenterProvider = DoubleCheck.provider(PersonalModule_ProvideChangeFavoritesPresenterFactory.create(personalModule, provideFavoritesRepositoryProvider, provideChangeFavoritesViewProvider));
      this.provideProfileViewProvider = DoubleCheck.provider(PersonalModule_ProvideProfileViewFactory.create(personalModule));
      // The profile presenter here is a separate instance from the one built in the session or
      // user child, though all of them share the user repository.
      this.provideProfilePresenterProvider = DoubleCheck.provider(PersonalModule_ProvideProfilePresenterFactory.create(personalModule, provideUserRepositoryProvider, provideProfileViewProvider));
      this.personalFragmentMembersInjector = PersonalFragment_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider, provideProfilePresenterProvider, providePicassoProvider);
    }

    @Override
    public void injectTo(PersonalFragment personalFragment) {
      personalFragmentMembersInjector.injectMembers(personalFragment);
    }
  }

  /**
   * Child for RegistrationIntentService. It builds a SettingsView from the module and a settings
   * presenter over the settings repository, and injects only that presenter into the service.
   */
  private final class SettingsComponentImpl implements SettingsComponent {
    private final SettingsModule settingsModule;

    private Provider<SettingsView> provideSettingsViewProvider;

    private Provider<SettingsPresenterImpl> provideSettingsPresenterProvider;

    private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;

    /**
     * Null-checks the module before the view and presenter factories receive it.
     */
    private SettingsComponentImpl(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      initialize();
    }

    /**
     * The view provider precedes the presenter provider, which precedes the injector.
     */
    private void initialize() {
      this.provideSettingsViewProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsViewFactory.create(settingsModule));
      // This presenter is the only consumer of the root's settings repository.
      this.provideSettingsPresenterProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsPresenterFactory.create(settingsModule, provideSettingsRepositoryProvider, provideSettingsViewProvider));
      this.registrationIntentServiceMembersInjector = RegistrationIntentService_MembersInjector.create(provideSettingsPresenterProvider);
    }

    @Override
    public void injectTo(RegistrationIntentService registrationIntentService) {
      registrationIntentServiceMembersInjector.injectMembers(registrationIntentService);
    }
  }

  /**
   * Child for FilterActivity, SplashActivity, NotificationActivity and SettingsActivity. It
   * creates no views or presenters. Its injectors draw only on root providers: PreferenceUtils for
   * all four, plus Picasso for SettingsActivity. Every activity injected through any
   * CommonComponent therefore receives the root's single PreferenceUtils, whichever child did the
   * injecting.
   */
  private final class CommonComponentImpl implements CommonComponent {
    private final CommonModule commonModule;

    private MembersInjector<FilterActivity> filterActivityMembersInjector;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

    private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

    /**
     * Null-checks the module like every other child. The injectors below use only root providers.
     */
    private CommonComponentImpl(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      initialize();
    }

    /**
     * The injectors capture root fields that were assigned when the root was built, so their order
     * here does not matter.
     */
    private void initialize() {
      this.filterActivityMembersInjector = FilterActivity_MembersInjector.create(providePreferenceUtilsProvider);
      this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(providePreferenceUtilsProvider);
      this.notificationActivityMembersInjector = NotificationActivity_MembersInjector.create(providePreferenceUtilsProvider);
      // SettingsActivity is the only one of the four that also receives Picasso. Its injector
      // takes Picasso before PreferenceUtils.
      this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(providePicassoProvider, providePreferenceUtilsProvider);
    }

    @Override
    public void injectTo(FilterActivity filterActivity) {
      filterActivityMembersInjector.injectMembers(filterActivity);
    }

    @Override
    public void injectTo(SplashActivity splashActivity) {
      splashActivityMembersInjector.injectMembers(splashActivity);
    }

    @Override
    public void injectTo(NotificationActivity notificationActivity) {
      notificationActivityMembersInjector.injectMembers(notificationActivity);
    }

    @Override
    public void injectTo(SettingsActivity settingsActivity) {
      settingsActivityMembersInjector.injectMembers(settingsActivity);
    }
  }

  /**
   * Child for ChangePasswordActivity. It builds a ChangePasswordView and a presenter over the user
   * repository, and injects only that presenter.
   */
  private final class ChangeComponentImpl implements ChangeComponent {
    private final ChangeModule changeModule;

    /**
     * Despite its name, this field holds the ChangePasswordView supplied by the module's view
     * factory.
     */
    private Provider<ChangePasswordView> provideProfileViewProvider;

    private Provider<ChangePasswordPresenterImpl> provideChangePasswordPresenterProvider;

    private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

    /**
     * Null-checks the module before wiring the view and presenter.
     */
    private ChangeComponentImpl(ChangeModule changeModule) {
      this.changeModule = Preconditions.checkNotNull(changeModule);
      initialize();
    }

    /**
     * The view provider comes before the presenter that captures it, and the injector comes last.
     */
    private void initialize() {
      this.provideProfileViewProvider = DoubleCheck.provider(ChangeModule_ProvideProfileViewFactory.create(changeModule));
      this.provideChangePasswordPresenterProvider = DoubleCheck.provider(ChangeModule_ProvideChangePasswordPresenterFactory.create(changeModule, provideUserRepositoryProvider, provideProfileViewProvider));
      this.changePasswordActivityMembersInjector = ChangePasswordActivity_MembersInjector.create(provideChangePasswordPresenterProvider);
    }

    @Override
    public void injectTo(ChangePasswordActivity changePasswordActivity) {
      changePasswordActivityMembersInjector.injectMembers(changePasswordActivity);
    }
  }

  /**
   * Child for ResetPasswordFragment. It builds a ResetPasswordView and a presenter over the user
   * repository, and injects only that presenter.
   */
  private final class ResetComponentImpl implements ResetComponent {
    private final ResetModule resetModule;

    /**
     * This field holds the ResetPasswordView from the module's view factory, whatever its name
     * suggests.
     */
    private Provider<ResetPasswordView> provideProfileViewProvider;

    private Provider<ResetPasswordPresenterImpl> provideResetPasswordPresenterProvider;

    private MembersInjector<ResetPasswordFragment> resetPasswordFragmentMembersInjector;

    /**
     * Null-checks the module before wiring the reset pair.
     */
    private ResetComponentImpl(ResetModule resetModule) {
      this.resetModule = Preconditions.checkNotNull(resetModule);
      initialize();
    }

    /**
     * The view, then the presenter that captures it, then the single-provider injector.
     */
    private void initialize() {
      this.provideProfileViewProvider = DoubleCheck.provider(ResetModule_ProvideProfileViewFactory.create(resetModule));
      this.provideResetPasswordPresenterProvider = DoubleCheck.provider(ResetModule_ProvideResetPasswordPresenterFactory.create(resetModule, provideUserRepositoryProvider, provideProfileViewProvider));
      this.resetPasswordFragmentMembersInjector = ResetPasswordFragment_MembersInjector.create(provideResetPasswordPresenterProvider);
    }

    @Override
    public void injectTo(ResetPasswordFragment resetPasswordFragment) {
      resetPasswordFragmentMembersInjector.injectMembers(resetPasswordFragment);
    }
  }

  /**
   * Child for FavoritesFragment. It builds four pairs: subscribe, change favorites, match list by
   * ids (over the match repository) and favorites list. The change-favorites and favorites list
   * presenters both use the favorites repository, so changes through one and reads through the
   * other go to the same repository object.
   */
  private final class FavoritesListComponentImpl implements FavoritesListComponent {
    private final FavoritesListModule favoritesListModule;

    private Provider<SubscribeView> provideSubscribeViewProvider;

    private Provider<SubscribePresenterImpl> provideSubscribePresenterProvider;

    private Provider<ChangeFavoritesView> provideChangeFavoritesViewProvider;

    private Provider<ChangeFavoritesPresenterImpl> provideChangeFavoritesPresenterProvider;

    /**
     * Holds the MatchListByIdsView. Its presenter is the only one in this child that reads the
     * match repository.
     */
    private Provider<MatchListByIdsView> provideMatchListByIdsViewProvider;

    private Provider<MatchListByIdsPresenterImpl> provideMatchListByIdsPresenterProvider;

    private Provider<FavoritesListView> provideFavoritesListViewProvider;

    private Provider<FavoritesListPresenterImpl> provideFavoritesListPresenterProvider;

    private MembersInjector<FavoritesFragment> favoritesFragmentMembersInjector;

    /**
     * Null-checks the module before the eight factories receive it.
     */
    private FavoritesListComponentImpl(FavoritesListModule favoritesListModule) {
      this.favoritesListModule = Preconditions.checkNotNull(favoritesListModule);
      initialize();
    }

    /**
     * Four view-then-presenter pairs, then the injector, which captures all four presenters.
     */
    private void initialize() {
      this.provideSubscribeViewProvider = DoubleCheck.provider(FavoritesListModule_ProvideSubscribeViewFactory.create(favoritesListModule));
      this.provideSubscribePresenterProvider = DoubleCheck.provider(FavoritesListModule_ProvideSubscribePresenterFactory.create(favoritesListModule, provideSubscribeRepositoryProvider, provideSubscribeViewProvider));
      this.provideChangeFavoritesViewProvider = DoubleCheck.provider(FavoritesListModule_ProvideChangeFavoritesViewFactory.create(favoritesListModule));
      this.provideChangeFavoritesPresenterProvider = DoubleCheck.provider(FavoritesListModule_ProvideChangeFavoritesPresenterFactory.create(favoritesListModule, provideFavoritesRepositoryProvider, provideChangeFavoritesViewProvider));
      this.provideMatchListByIdsViewProvider = DoubleCheck.provider(FavoritesListModule_ProvideMatchListByIdsViewFactory.create(favoritesListModule));
      this.provideMatchListByIdsPresenterProvider = DoubleCheck.provider(FavoritesListModule_ProvideMatchListByIdsPresenterFactory.create(favoritesListModule, provideMatchRepositoryProvider, provideMatchListByIdsViewProvider));
      this.provideFavoritesListViewProvider = DoubleCheck.provider(FavoritesListModule_ProvideFavoritesListViewFactory.create(favoritesListModule));
      // This favorites list presenter is separate from the session child's, but both share the
      // root's favorites repository.
      this.provideFavoritesListPresenterProvider = DoubleCheck.provider(FavoritesListModule_ProvideFavoritesListPresenterFactory.create(favoritesListModule, provideFavoritesRepositoryProvider, provideFavoritesListViewProvider));
      // Six providers: four presenters plus PreferenceUtils and Picasso, in the order the fragment
      // injector expects.
      this.favoritesFragmentMembersInjector = FavoritesFragment_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider, provideMatchListByIdsPresenterProvider, provideFavoritesListPresenterProvider, providePicassoProvider);
    }

    @Override
    public void injectTo(FavoritesFragment favoritesFragment) {
      favoritesFragmentMembersInjector.injectMembers(favoritesFragment);
    }
  }

  /**
   * Child for SearchFragment. It builds subscribe, change-favorites and search pairs, and injects
   * them with PreferenceUtils and Picasso.
   */
  private final class SearchComponentImpl implements SearchComponent {
    private final SearchModule searchModule;

    private Provider<SubscribeView> provideSubscribeViewProvider;

    private Provider<SubscribePresenterImpl> provideSubscribePresenterProvider;

    private Provider<ChangeFavoritesView> provideChangeFavoritesViewProvider;

    private Provider<ChangeFavoritesPresenterImpl> provideChangeFavoritesPresenterProvider;

    private Provider<SearchView> provideSearchViewProvider;

    private Provider<SearchPresenterImpl> provideSearchPresenterProvider;

    private MembersInjector<SearchFragment> searchFragmentMembersInjector;

    /**
     * Null-checks the module before wiring the three pairs.
     */
    private SearchComponentImpl(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      initialize();
    }

    /**
     * Each view is placed directly above the presenter that captures it.
     */
    private void initialize() {
      this.provideSubscribeViewProvider = DoubleCheck.provider(SearchModule_ProvideSubscribeViewFactory.create(searchModule));
      this.provideSubscribePresenterProvider = DoubleCheck.provider(SearchModule_ProvideSubscribePresenterFactory.create(searchModule, provideSubscribeRepositoryProvider, provideSubscribeViewProvider));
      this.provideChangeFavoritesViewProvider = DoubleCheck.provider(SearchModule_ProvideChangeFavoritesViewFactory.create(searchModule));
      this.provideChangeFavoritesPresenterProvider = DoubleCheck.provider(SearchModule_ProvideChangeFavoritesPresenterFactory.create(searchModule, provideFavoritesRepositoryProvider, provideChangeFavoritesViewProvider));
      this.provideSearchViewProvider = DoubleCheck.provider(SearchModule_ProvideSearchViewFactory.create(searchModule));
      // The search presenter is built from the favorites repository and the search view, so it
      // shares that repository with the change-favorites presenter above.
      this.provideSearchPresenterProvider = DoubleCheck.provider(SearchModule_ProvideSearchPresenterFactory.create(searchModule, provideFavoritesRepositoryProvider, provideSearchViewProvider));
      this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider, provideSearchPresenterProvider, providePicassoProvider);
    }

    @Override
    public void injectTo(SearchFragment searchFragment) {
      searchFragmentMembersInjector.injectMembers(searchFragment);
    }
  }

  /**
   * Child for EditProfileActivity. It builds a FileView with a SendFilePresenterImpl over the file
   * repository, and an EditProfileView with a presenter over the user repository. The activity
   * also receives Picasso and PreferenceUtils.
   */
  private final class EditComponentImpl implements EditComponent {
    private final EditModule editModule;

    private Provider<FileView> provideFileViewProvider;

    /**
     * Holds the SendFilePresenterImpl built from the file repository and FileView. The name is
     * kept as is, because the injector below and the factory it is built from refer to it.
     */
    private Provider<SendFilePresenterImpl> provideForecastListPresenterProvider;

    private Provider<EditProfileView> provideEditProfileViewProvider;

    private Provider<EditProfilePresenterImpl> provideEditProfilePresenterProvider;

    private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;

    /**
     * Null-checks the module before wiring both pairs.
     */
    private EditComponentImpl(EditModule editModule) {
      this.editModule = Preconditions.checkNotNull(editModule);
      initialize();
    }

    /**
     * The file view, then the send-file presenter, then the edit view, then the edit presenter,
     * then the injector.
     */
    private void initialize() {
      this.provideFileViewProvider = DoubleCheck.provider(EditModule_ProvideFileViewFactory.create(editModule));
      // The factory receives the root's file repository, the same one the feedback child's
      // send-file presenter uses.
      this.provideForecastListPresenterProvider = DoubleCheck.provider(EditModule_ProvideForecastListPresenterFactory.create(editModule, provideFileRepositoryProvider, provideFileViewProvider));
      this.provideEditProfileViewProvider = DoubleCheck.provider(EditModule_ProvideEditProfileViewFactory.create(editModule));
      this.provideEditProfilePresenterProvider = DoubleCheck.provider(EditModule_ProvideEditProfilePresenterFactory.create(editModule, provideUserRepositoryProvider, provideEditProfileViewProvider));
      // The order is send-file presenter, Picasso, PreferenceUtils, then edit presenter, matching
      // the activity injector's create.
      this.editProfileActivityMembersInjector = EditProfileActivity_MembersInjector.create(provideForecastListPresenterProvider, providePicassoProvider, providePreferenceUtilsProvider, provideEditProfilePresenterProvider);
    }

    @Override
    public void injectTo(EditProfileActivity editProfileActivity) {
      editProfileActivityMembersInjector.injectMembers(editProfileActivity);
    }
  }

  /**
   * Child for UserFragment. It builds subscribe, change-favorites, profile and create-profile
   * pairs, with both profile presenters on the user repository, and injects them with
   * PreferenceUtils and Picasso.
   */
  private final class UserComponentImpl implements UserComponent {
    private final UserModule userModule;

    private Provider<SubscribeView> provideSubscribeViewProvider;

    private Provider<SubscribePresenterImpl> provideSubscribePresenterProvider;

    private Provider<ChangeFavoritesView> provideChangeFavoritesViewProvider;

    private Provider<ChangeFavoritesPresenterImpl> provideChangeFavoritesPresenterProvider;

    private Provider<ProfileView> provideProfileViewProvider;

    private Provider<ProfilePresenterImpl> provideProfilePresenterProvider;

    /**
     * Holds the CreateProfileView. It exists only in this child and feeds the create-profile
     * presenter.
     */
    private Provider<CreateProfileView> provideCreateProfileViewProvider;

    private Provider<CreateProfilePresenterImpl> provideCreateProfilePresenterProvider;

    private MembersInjector<UserFragment> userFragmentMembersInjector;

    /**
     * Null-checks the module before the eight factories receive it.
     */
    private UserComponentImpl(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      initialize();
    }

    /**
     * Four view-then-presenter pairs, followed by the injector that captures every presenter.
     */
    private void initialize() {
      this.provideSubscribeViewProvider = DoubleCheck.provider(UserModule_ProvideSubscribeViewFactory.create(userModule));
      this.provideSubscribePresenterProvider = DoubleCheck.provider(UserModule_ProvideSubscribePresenterFactory.create(userModule, provideSubscribeRepositoryProvider, provideSubscribeViewProvider));
      this.provideChangeFavoritesViewProvider = DoubleCheck.provider(UserModule_ProvideChangeFavoritesViewFactory.create(userModule));
      this.provideChangeFavoritesPresenterProvider = DoubleCheck.provider(UserModule_ProvideChangeFavoritesPresenterFactory.create(userModule, provideFavoritesRepositoryProvider, provideChangeFavoritesViewProvider));
      this.provideProfileViewProvider = DoubleCheck.provider(UserModule_ProvideProfileViewFactory.create(userModule));
      this.provideProfilePresenterProvider = DoubleCheck.provider(UserModule_ProvideProfilePresenterFactory.create(userModule, provideUserRepositoryProvider, provideProfileViewProvider));
      this.provideCreateProfileViewProvider = DoubleCheck.provider(UserModule_ProvideCreateProfileViewFactory.create(userModule));
      // The create-profile presenter and the profile presenter above read the same user repository
      // through separate views.
      this.provideCreateProfilePresenterProvider = DoubleCheck.provider(UserModule_ProvideCreateProfilePresenterFactory.create(userModule, provideUserRepositoryProvider, provideCreateProfileViewProvider));
      // Create-profile comes last in this argument list, after Picasso, following the UserFragment
      // injector's create order.
      this.userFragmentMembersInjector = UserFragment_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider, provideProfilePresenterProvider, providePicassoProvider, provideCreateProfilePresenterProvider);
    }

    @Override
    public void injectTo(UserFragment userFragment) {
      userFragmentMembersInjector.injectMembers(userFragment);
    }
  }

  /**
   * Child for the rating fragments. One RatingView and one presenter over the rating repository
   * are shared by RatingIntervalFragment and AllRatingFragment whenever both are injected through
   * the same child, and each fragment also gets Picasso.
   */
  private final class RatingComponentImpl implements RatingComponent {
    private final RatingModule ratingModule;

    private Provider<RatingView> provideRatingViewProvider;

    private Provider<RatingPresenterImpl> provideRatingPresenterProvider;

    private MembersInjector<RatingIntervalFragment> ratingIntervalFragmentMembersInjector;

    private MembersInjector<AllRatingFragment> allRatingFragmentMembersInjector;

    /**
     * Null-checks the module before wiring the rating pair.
     */
    private RatingComponentImpl(RatingModule ratingModule) {
      this.ratingModule = Preconditions.checkNotNull(ratingModule);
      initialize();
    }

    /**
     * The view first, then the presenter, then two injectors that capture the same presenter
     * provider.
     */
    private void initialize() {
      this.provideRatingViewProvider = DoubleCheck.provider(RatingModule_ProvideRatingViewFactory.create(ratingModule));
      this.provideRatingPresenterProvider = DoubleCheck.provider(RatingModule_ProvideRatingPresenterFactory.create(ratingModule, provideRatingRepositoryProvider, provideRatingViewProvider));
      // Both injectors take the same presenter and Picasso providers. This is why the two
      // fragments end up holding one presenter object.
      this.ratingIntervalFragmentMembersInjector = RatingIntervalFragment_MembersInjector.create(provideRatingPresenterProvider, providePicassoProvider);
      this.allRatingFragmentMembersInjector = AllRatingFragment_MembersInjector.create(provideRatingPresenterProvider, providePicassoProvider);
    }

    @Override
    public void injectTo(RatingIntervalFragment ratingIntervalFragment) {
      ratingIntervalFragmentMembersInjector.injectMembers(ratingIntervalFragment);
    }

    @Override
    public void injectTo(AllRatingFragment allRatingFragment) {
      allRatingFragmentMembersInjector.injectMembers(allRatingFragment);
    }
  }

  /**
   * Child for FeedbackActivity. It builds a FileView with a SendFilePresenterImpl over the file
   * repository, and a FeedbackView with a presenter over the feedback repository. The activity
   * also receives Picasso and PreferenceUtils.
   */
  private final class FeedbackComponentImpl implements FeedbackComponent {
    private final FeedbackModule feedbackModule;

    private Provider<FileView> provideFileViewProvider;

    private Provider<SendFilePresenterImpl> provideSendFilePresenterProvider;

    private Provider<FeedbackView> provideFeedbackViewProvider;

    /**
     * Holds the feedback presenter. The capitalised name is used as is, both here and in
     * initialize.
     */
    private Provider<FeedbackPresenterImpl> FeedbackPresenterProvider;

    private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

    /**
     * Null-checks the module before wiring both pairs.
     */
    private FeedbackComponentImpl(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      initialize();
    }

    /**
     * The file pair comes before the feedback pair, and each view precedes the presenter that
     * captures it.
     */
    private void initialize() {
      this.provideFileViewProvider = DoubleCheck.provider(FeedbackModule_ProvideFileViewFactory.create(feedbackModule));
      // This send-file presenter is separate from the edit child's, though both rest on one file
      // repository object.
      this.provideSendFilePresenterProvider = DoubleCheck.provider(FeedbackModule_ProvideSendFilePresenterFactory.create(feedbackModule, provideFileRepositoryProvider, provideFileViewProvider));
      this.provideFeedbackViewProvider = DoubleCheck.provider(FeedbackModule_ProvideFeedbackViewFactory.create(feedbackModule));
      this.FeedbackPresenterProvider = DoubleCheck.provider(FeedbackModule_FeedbackPresenterFactory.create(feedbackModule, provideFeedbackRepositoryProvider, provideFeedbackViewProvider));
      // The order is send-file presenter, Picasso, PreferenceUtils, then feedback presenter,
      // matching the activity injector's create.
      this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(provideSendFilePresenterProvider, providePicassoProvider, providePreferenceUtilsProvider, FeedbackPresenterProvider);
    }

    @Override
    public void injectTo(FeedbackActivity feedbackActivity) {
      feedbackActivityMembersInjector.injectMembers(feedbackActivity);
    }
  }

  /**
   * Child for UserStatisticFragment. It builds a UserStatisticView and a presenter over the user
   * statistic repository, and injects only that presenter.
   */
  private final class StatisticComponentImpl implements StatisticComponent {
    private final StatisticModule statisticModule;

    private Provider<UserStatisticView> provideUserStatisticViewProvider;

    private Provider<UserStatisticPresenterImpl> provideUserStatisticPresenterProvider;

    private MembersInjector<UserStatisticFragment> userStatisticFragmentMembersInjector;

    /**
     * Null-checks the module before wiring the statistic pair.
     */
    private StatisticComponentImpl(StatisticModule statisticModule) {
      this.statisticModule = Preconditions.checkNotNull(statisticModule);
      initialize();
    }

    /**
     * The view provider must come before the presenter provider that captures it.
     */
    private void initialize() {
      this.provideUserStatisticViewProvider = DoubleCheck.provider(StatisticModule_ProvideUserStatisticViewFactory.create(statisticModule));
      this.provideUserStatisticPresenterProvider = DoubleCheck.provider(StatisticModule_ProvideUserStatisticPresenterFactory.create(statisticModule, provideUserStatisticRepositoryProvider, provideUserStatisticViewProvider));
      this.userStatisticFragmentMembersInjector = UserStatisticFragment_MembersInjector.create(provideUserStatisticPresenterProvider);
    }

    @Override
    public void injectTo(UserStatisticFragment userStatisticFragment) {
      userStatisticFragmentMembersInjector.injectMembers(userStatisticFragment);
    }
  }

  /**
   * Child for FollowersActivity. Instead of a presenter, it supplies a FollowersListFragment
   * object from the module, cached so that one child always hands out the same fragment instance.
   */
  private final class FollowersComponentImpl implements FollowersComponent {
    private final FollowersModule followersModule;

    /**
     * A DoubleCheck around a fragment factory, so repeated injections through this child give
     * FollowersActivity the identical fragment object.
     */
    private Provider<FollowersListFragment> provideFollowersListFragmentProvider;

    private MembersInjector<FollowersActivity> followersActivityMembersInjector;

    /**
     * Null-checks the module before the fragment factory receives it.
     */
    private FollowersComponentImpl(FollowersModule followersModule) {
      this.followersModule = Preconditions.checkNotNull(followersModule);
      initialize();
    }

    /**
     * The fragment provider must be assigned before the injector captures it.
     */
    private void initialize() {
      this.provideFollowersListFragmentProvider = DoubleCheck.provider(FollowersModule_ProvideFollowersListFragmentFactory.create(followersModule));
      this.followersActivityMembersInjector = FollowersActivity_MembersInjector.create(provideFollowersListFragmentProvider);
    }

    @Override
    public void injectTo(FollowersActivity followersActivity) {
      followersActivityMembersInjector.injectMembers(followersActivity);
    }
  }

  /**
   * Child for FollowersListFragment. It builds subscribe, change-favorites and followers list
   * pairs. The followers list presenter reads both the favorites and the followers repositories,
   * and the fragment also receives PreferenceUtils and Picasso.
   */
  private final class FollowersListComponentImpl implements FollowersListComponent {
    private final FollowersListModule followersListModule;

    private Provider<SubscribeView> provideSubscribeViewProvider;

    private Provider<SubscribePresenterImpl> provideSubscribePresenterProvider;

    private Provider<ChangeFavoritesView> provideChangeFavoritesViewProvider;

    private Provider<ChangeFavoritesPresenterImpl> provideChangeFavoritesPresenterProvider;

    private Provider<FollowersListView> provideFollowersListViewProvider;

    private Provider<FollowersListPresenterImpl> provideFollowersListPresenterProvider;

    private MembersInjector<FollowersListFragment> followersListFragmentMembersInjector;

    /**
     * Null-checks the module before the six factories receive it.
     */
    private FollowersListComponentImpl(FollowersListModule followersListModule) {
      this.followersListModule = Preconditions.checkNotNull(followersListModule);
      initialize();
    }

    /**
     * Three view-then-presenter pairs, then the injector that captures all three presenters.
     */
    private void initialize() {
      this.provideSubscribeViewProvider = DoubleCheck.provider(FollowersListModule_ProvideSubscribeViewFactory.create(followersListModule));
      this.provideSubscribePresenterProvider = DoubleCheck.provider(FollowersListModule_ProvideSubscribePresenterFactory.create(followersListModule, provideSubscribeRepositoryProvider, provideSubscribeViewProvider));
      this.provideChangeFavoritesViewProvider = DoubleCheck.provider(FollowersListModule_ProvideChangeFavoritesViewFactory.create(followersListModule));
      this.provideChangeFavoritesPresenterProvider = DoubleCheck.provider(FollowersListModule_ProvideChangeFavoritesPresenterFactory.create(followersListModule, provideFavoritesRepositoryProvider, provideChangeFavoritesViewProvider));
      this.provideFollowersListViewProvider = DoubleCheck.provider(FollowersListModule_ProvideFollowersListViewFactory.create(followersListModule));
      // The favorites repository is passed first, then followers, then the view. It is the same
      // favorites repository the change-favorites presenter above uses.
      this.provideFollowersListPresenterProvider = DoubleCheck.provider(FollowersListModule_ProvideFollowersListPresenterFactory.create(followersListModule, provideFavoritesRepositoryProvider, provideFollowersRepositoryProvider, provideFollowersListViewProvider));
      this.followersListFragmentMembersInjector = FollowersListFragment_MembersInjector.create(provideSubscribePresenterProvider, provideChangeFavoritesPresenterProvider, providePreferenceUtilsProvider, provideFollowersListPresenterProvider, providePicassoProvider);
    }

    @Override
    public void injectTo(FollowersListFragment followersListFragment) {
      followersListFragmentMembersInjector.injectMembers(followersListFragment);
    }
  }
}
