/*
 * Wires the feedback screen's dependencies with Koin. The presenter, interactor, repository and
 * mapper live in a scope tied to FeedbackActivity, so each activity scope gets its own set and
 * drops it when the scope closes. File sending uses a fresh presenter per request, backed by
 * application-wide repository and body-creator singletons.
 */
package com.valvorix.betting.koin.modules

import android.content.Context
import com.valvorix.betting.activity.FeedbackActivity
import com.valvorix.betting.data.RequestBodyCreator
import com.valvorix.betting.interactor.SupportFaqInteractor
import com.valvorix.betting.interactor.impl.SupportFaqInteractorImpl
import com.valvorix.betting.mapper.SupportFaqDataMapper
import com.valvorix.betting.presenter.FeedbackPresenter
import com.valvorix.betting.presenter.SendFilePresenter
import com.valvorix.betting.presenter.impl.FeedbackPresenterImpl
import com.valvorix.betting.presenter.impl.SendFilePresenterImpl
import com.valvorix.betting.repository.FileRepository
import com.valvorix.betting.repository.SupportFaqRepository
import com.valvorix.betting.repository.impl.FileRepositoryImpl
import com.valvorix.betting.repository.impl.SupportFaqRepositoryImp
import com.valvorix.betting.view.FeedbackView
import com.valvorix.betting.view.FileView
import org.koin.dsl.module

val feedbackModule = module {
    scope<FeedbackActivity> {
        // The caller must pass the FeedbackView as a parameter; the first resolution caches the
        // presenter, so later parameters within the same scope are ignored.
        scoped<FeedbackPresenter> { (view: FeedbackView) ->
            FeedbackPresenterImpl(
                supportFaqInteractor = get<SupportFaqInteractor>(), repository = get(),
                view = view
            )
        }

        scoped<SupportFaqInteractor> { SupportFaqInteractorImpl(get()) }

        scoped<SupportFaqRepository> { SupportFaqRepositoryImp(get(), get()) }

        scoped<SupportFaqDataMapper> { SupportFaqDataMapper() }
    }

    // A factory builds a new presenter bound to the given FileView on each request.
    factory<SendFilePresenter> { (fileView: FileView) ->
        SendFilePresenterImpl(
            repository = get(),
            view = fileView
        )
    }

    // Shared across the whole app, outliving any activity scope.
    single<FileRepository> { FileRepositoryImpl(get(), get()) }

    // Resolution fails unless some module defines a Context.
    single { RequestBodyCreator(get<Context>()) }
}
