/*
 * Supplies the feedback screen's presenters and uses the FeedbackActivity itself as both the file
 * view and the feedback view. Unlike the other modules here, it keeps the activity as its own
 * property instead of extending a base module.
 */
package com.valvorix.betting.di.subcomponent.feedback

import com.valvorix.betting.activity.FeedbackActivity
import com.valvorix.betting.presenter.impl.FeedbackPresenterImpl
import com.valvorix.betting.presenter.impl.SendFilePresenterImpl
import com.valvorix.betting.repository.FeedbackRepository
import com.valvorix.betting.repository.FileRepository
import com.valvorix.betting.view.FeedbackView
import com.valvorix.betting.view.FileView
import dagger.Module
import dagger.Provides

@Module
@FeedbackScope
class FeedbackModule(val activity: FeedbackActivity) {

    @Provides
    fun provideFileView(): FileView = activity as FileView

    @Provides
    fun provideSendFilePresenter(fileRepository: FileRepository, view: FileView): SendFilePresenterImpl =
            SendFilePresenterImpl(fileRepository, view)

    @Provides
    fun provideFeedbackView(): FeedbackView = activity as FeedbackView

    /**
     * Dagger keys this binding by its return type, so the method name plays no part. The first
     * argument is read from the activity's scope each time this is called.
     */
    @Provides
    fun FeedbackPresenter(feedbackRepository: FeedbackRepository, view: FeedbackView): FeedbackPresenterImpl =
            FeedbackPresenterImpl(activity.scope.get(), feedbackRepository, view)

}
