package com.valvorix.betting.activity;

import com.valvorix.betting.presenter.impl.ChangePasswordPresenterImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * presenter lacks its @Inject in this copy of the screen; the graph still supplies it, so it is
 * set here like the other members.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenterImpl> presenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<ChangePasswordPresenterImpl> presenterProvider) {
    return new ChangePasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.ChangePasswordActivity.presenter")
  public static void injectPresenter(ChangePasswordActivity instance, ChangePasswordPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
