package com.valvorix.betting.activity;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.EditProfilePresenterImpl;
import com.valvorix.betting.presenter.impl.SendFilePresenterImpl;
import com.valvorix.betting.utils.PreferenceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * No member of EditProfileActivity takes the SendFilePresenterImpl provider any more: its
 * superclass of this version takes what it needs from Koin. The graph still passes that provider;
 * it is kept and not used.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<SendFilePresenterImpl> sendFilePresenterImplProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<PreferenceUtils> utilsProvider;

  private final Provider<EditProfilePresenterImpl> editProfilePresenterProvider;

  public EditProfileActivity_MembersInjector(Provider<SendFilePresenterImpl> sendFilePresenterImplProvider, Provider<Picasso> picassoProvider, Provider<PreferenceUtils> utilsProvider, Provider<EditProfilePresenterImpl> editProfilePresenterProvider) {
    this.sendFilePresenterImplProvider = sendFilePresenterImplProvider;
    this.picassoProvider = picassoProvider;
    this.utilsProvider = utilsProvider;
    this.editProfilePresenterProvider = editProfilePresenterProvider;
  }

  public static MembersInjector<EditProfileActivity> create(Provider<SendFilePresenterImpl> sendFilePresenterImplProvider, Provider<Picasso> picassoProvider, Provider<PreferenceUtils> utilsProvider, Provider<EditProfilePresenterImpl> editProfilePresenterProvider) {
    return new EditProfileActivity_MembersInjector(sendFilePresenterImplProvider, picassoProvider, utilsProvider, editProfilePresenterProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    injectPicasso(instance, picassoProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectEditProfilePresenter(instance, editProfilePresenterProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.EditProfileActivity.picasso")
  public static void injectPicasso(EditProfileActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.EditProfileActivity.utils")
  public static void injectUtils(EditProfileActivity instance, PreferenceUtils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.EditProfileActivity.editProfilePresenter")
  public static void injectEditProfilePresenter(EditProfileActivity instance, EditProfilePresenterImpl editProfilePresenter) {
    instance.editProfilePresenter = editProfilePresenter;
  }
}
