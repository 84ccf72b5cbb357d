package com.valvorix.betting.fragment;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl;
import com.valvorix.betting.presenter.impl.ProfilePresenterImpl;
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<SubscribePresenterImpl> subscribePresenterProvider;

  private final Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider;

  private final Provider<PreferenceUtils> utilsProvider;

  private final Provider<ProfilePresenterImpl> profilePresenterProvider;

  private final Provider<Picasso> picassoProvider;

  public PersonalFragment_MembersInjector(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<ProfilePresenterImpl> profilePresenterProvider, Provider<Picasso> picassoProvider) {
    this.subscribePresenterProvider = subscribePresenterProvider;
    this.changeFavoritesPresenterProvider = changeFavoritesPresenterProvider;
    this.utilsProvider = utilsProvider;
    this.profilePresenterProvider = profilePresenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PersonalFragment> create(Provider<SubscribePresenterImpl> subscribePresenterProvider, Provider<ChangeFavoritesPresenterImpl> changeFavoritesPresenterProvider, Provider<PreferenceUtils> utilsProvider, Provider<ProfilePresenterImpl> profilePresenterProvider, Provider<Picasso> picassoProvider) {
    return new PersonalFragment_MembersInjector(subscribePresenterProvider, changeFavoritesPresenterProvider, utilsProvider, profilePresenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    SubscribeFragment_MembersInjector.injectSubscribePresenter(instance, subscribePresenterProvider.get());
    SubscribeFragment_MembersInjector.injectChangeFavoritesPresenter(instance, changeFavoritesPresenterProvider.get());
    SubscribeFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    injectProfilePresenter(instance, profilePresenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.PersonalFragment.profilePresenter")
  public static void injectProfilePresenter(PersonalFragment instance, ProfilePresenterImpl profilePresenter) {
    instance.profilePresenter = profilePresenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.fragment.PersonalFragment.picasso")
  public static void injectPicasso(PersonalFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
