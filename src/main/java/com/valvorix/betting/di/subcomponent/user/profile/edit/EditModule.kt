/*
 * Supplies the edit-profile activity's dependencies. The activity itself is cast to both
 * EditProfileView and FileView, and two presenters are built from those views and from
 * repositories supplied by the parent graph.
 */
package com.valvorix.betting.di.subcomponent.user.profile.edit

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.valvorix.betting.activity.EditProfileActivity
import com.valvorix.betting.di.ActivityModule
import com.valvorix.betting.presenter.impl.EditProfilePresenterImpl
import com.valvorix.betting.presenter.impl.SendFilePresenterImpl
import com.valvorix.betting.repository.FileRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.EditProfileView
import com.valvorix.betting.view.FileView
import dagger.Module
import dagger.Provides

@Module
class EditModule(activity: EditProfileActivity) : ActivityModule(activity) {

    @Provides
    fun provideEditProfileView(): EditProfileView {
        return (activity as EditProfileView)
    }

    @Provides
    fun provideEditProfilePresenter(repository: UserRepository, view: EditProfileView): EditProfilePresenterImpl {
        // The generic cast is unchecked, so only the LifecycleProvider interface is verified at
        // runtime.
        return EditProfilePresenterImpl(repository, view, activity as LifecycleProvider<ActivityEvent>)
    }

    @Provides
    fun provideFileView(): FileView {
        return (activity as FileView)
    }

    /**
     * Dagger keys this binding by its SendFilePresenterImpl return type. Unlike the profile
     * presenter, it receives no lifecycle provider.
     */
    @Provides
    fun provideForecastListPresenter(fileRepository: FileRepository, view: FileView): SendFilePresenterImpl {
        return SendFilePresenterImpl(fileRepository, view)
    }

}
