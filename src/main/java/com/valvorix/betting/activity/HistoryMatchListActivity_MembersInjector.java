package com.valvorix.betting.activity;

import com.squareup.picasso.Picasso;
import com.valvorix.betting.presenter.impl.HistoryMatchListPresenterImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * presenter and picasso lack their @Inject in this copy of the screen; the graph still supplies
 * them, so they are set here like the other members.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryMatchListActivity_MembersInjector implements MembersInjector<HistoryMatchListActivity> {
  private final Provider<HistoryMatchListPresenterImpl> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public HistoryMatchListActivity_MembersInjector(Provider<HistoryMatchListPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<HistoryMatchListActivity> create(Provider<HistoryMatchListPresenterImpl> presenterProvider, Provider<Picasso> picassoProvider) {
    return new HistoryMatchListActivity_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(HistoryMatchListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.HistoryMatchListActivity.presenter")
  public static void injectPresenter(HistoryMatchListActivity instance, HistoryMatchListPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.valvorix.betting.activity.HistoryMatchListActivity.picasso")
  public static void injectPicasso(HistoryMatchListActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
