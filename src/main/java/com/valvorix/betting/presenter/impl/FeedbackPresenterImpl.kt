/*
 * Drives the feedback screen by loading FAQ entries, reporting FAQ clicks to analytics and
 * submitting feedback, turning each outcome into a view callback. FAQ loading emits a single
 * loader placeholder list first and then the real content, so the view shows a loading state
 * before data arrives. Network failures are kept apart from other errors so the view can show a
 * connection-specific message.
 */
package com.valvorix.betting.presenter.impl

import com.valvorix.betting.data.body.FeedbackBody
import com.valvorix.betting.interactor.SupportFaqInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.support.faq.SupportFaqContentModel
import com.valvorix.betting.model.support.faq.SupportFaqLoaderModel
import com.valvorix.betting.model.support.faq.SupportFaqModel
import com.valvorix.betting.presenter.FeedbackPresenter
import com.valvorix.betting.repository.FeedbackRepository
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.view.FeedbackView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class FeedbackPresenterImpl(
    private val supportFaqInteractor: SupportFaqInteractor,
    val repository: FeedbackRepository,
    val view: FeedbackView
) : FeedbackPresenter {

    override val disposables = CompositeDisposable()

    override fun getFaqItems() {
        // FAQ is fetched only for a Russian locale, and then always with "ru" content; every other
        // locale hides the FAQ without any request.
        if (LocaleUtils.isRussianLocale())
            launch {
                // startWith makes the placeholder list the first emission, so showFaqData gets one
                // loader item before the interactor's result replaces it.
                getFaqContent()
                    .startWith(getProgress())
                    .subscribeIoObserveMain()
                    .subscribe(
                        {
                            // An empty result hides the section; the placeholder list always holds
                            // one item, so it always reaches showFaqData.
                            if (it.isEmpty())
                                view.hideFaq()
                            else
                                view.showFaqData(it)
                        },
                        {
                            // Any failure, even after the placeholder was shown, switches the view
                            // to the error state.
                            view.faqLoadError()
                            AppLogger.error(it)
                        }
                    )
            }
        else
            view.hideFaq()
    }

    // Loader placeholder shown before the FAQ content arrives
    private fun getProgress(): Flowable<List<SupportFaqLoaderModel>> {
        return getFaqLoading()
            .map { list ->
                list.map { element ->
                    element
                }
            }
            .toFlowable(BackpressureStrategy.DROP)
    }

    /**
     * fromCallable builds the one-item list at subscription time, so each load gets a fresh loader
     * model.
     */
    private fun getFaqLoading(): Observable<List<SupportFaqLoaderModel>> =
        Observable.fromCallable {
            listOf(
                SupportFaqLoaderModel()
            )
        }

    private fun getFaqContent(): Flowable<List<SupportFaqModel>> =
        supportFaqInteractor.getFaqItems("ru").toFlowable()

    override fun faqItemClick(supportFaqModel: SupportFaqModel) {
        launch {
            supportFaqInteractor
                .onFaqItemClick(supportFaqModel)
                .filter {
                    // The predicate tests the clicked argument, not the emitted value, so either
                    // every emission passes or none does; passing emissions are then cast, and
                    // their questionNumber is sent as a string.
                    supportFaqModel is SupportFaqContentModel
                }
                .cast(SupportFaqContentModel::class.java)
                .subscribe {
                    view.sendQuestionClickedAnalytics(it.questionNumber.toString())
                }
        }
    }

    override fun sendFeedBack(body: FeedbackBody) {
        launch {
            repository.sendFeedback(body)
                .subscribeIoObserveMain()
                .subscribe(
                    { view.onFeedbackSent() },
                    { error ->
                        AppLogger.error(error)
                        // An unresolvable host and a timeout count as connection problems; any
                        // other error goes to the generic inner-error callback.
                        if (error is UnknownHostException || error is SocketTimeoutException)
                            view.onFeedbackSendConnectionError()
                        else
                            view.onInnerError()
                    }
                )
        }
    }
}
