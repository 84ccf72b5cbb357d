package com.valvorix.betting.di.subcomponent.user.auth.social;

import com.valvorix.betting.view.AuthSocialView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialModule_ProvideAuthSocialViewFactory implements Factory<AuthSocialView> {
  private final SocialModule module;

  public SocialModule_ProvideAuthSocialViewFactory(SocialModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthSocialView get() {
    return Preconditions.checkNotNull(
        module.provideAuthSocialView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthSocialView> create(SocialModule module) {
    return new SocialModule_ProvideAuthSocialViewFactory(module);
  }
}
