package com.valvorix.betting.fragment;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.presenter.impl.CreateProfilePresenterImpl;
import com.valvorix.betting.presenter.impl.ProfilePresenterImpl;
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * createProfilePresenter lacks its @Inject in this copy of the screen; the graph still supplies
 * it, so it is set here like the other members.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<SubscribePresenterImpl> subscribePresenterProvider;

  private final Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider;

  private final Provider<PreferenceUtils> utilsProvider;

  private final Provider<ProfilePresenterImpl> profilePresenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<CreateProfilePresenterImpl> createProfilePresenterProvider;

  public UserFragment_MembersInjector(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<ProfilePresenterImpl> profilePresenterProvider, Provider<Picasso> picassoProvider, Provider<CreateProfilePresenterImpl> createProfilePresenterProvider) {
    this.subscribePresenterProvider = subscribePresenterProvider;
    this.changeFavoritesPresenterProvider = changeFavoritesPresenterProvider;
    this.utilsProvider = utilsProvider;
    this.profilePresenterProvider = profilePresenterProvider;
    this.picassoProvider = picassoProvider;
    this.createProfilePresenterProvider = createProfilePresenterProvider;
  }

  public static MembersInjector<UserFragment> create(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<ProfilePresenterImpl> profilePresenterProvider, Provider<Picasso> picassoProvider, Provider<CreateProfilePresenterImpl> createProfilePresenterProvider) {
    return new UserFragment_MembersInjector(subscribePresenterProvider, changeFavoritesPresenterProvider, utilsProvider, profilePresenterProvider, picassoProvider, createProfilePresenterProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    SubscribeFragment_MembersInjector.injectSubscribePresenter(instance, subscribePresenterProvider.get());
    SubscribeFragment_MembersInjector.injectChangeFavoritesPresenter(instance, changeFavoritesPresenterProvider.get());
    SubscribeFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    PersonalFragment_MembersInjector.injectProfilePresenter(instance, profilePresenterProvider.get());
    PersonalFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    injectCreateProfilePresenter(instance, createProfilePresenterProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.UserFragment.createProfilePresenter")
  public static void injectCreateProfilePresenter(UserFragment instance, CreateProfilePresenterImpl createProfilePresenter) {
    instance.createProfilePresenter = createProfilePresenter;
  }
}
