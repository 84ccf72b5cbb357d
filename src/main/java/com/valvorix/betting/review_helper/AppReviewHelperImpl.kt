/*
 * Requests a Play in-app review in two chained steps. prepare fetches and caches a ReviewInfo on
 * the io scheduler, then askReview launches the review flow with it on the main thread. Both steps
 * wrap Play Core task listeners in RxJava Completables, and askForReview logs any error and
 * reports the outcome through its callbacks. Subscriptions collect in one CompositeDisposable:
 * clear drops them and leaves it reusable, while after dispose any new subscription is disposed at
 * once.
 */
package com.valvorix.betting.review_helper

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.valvorix.betting.logging.AppLogger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

class AppReviewHelperImpl(private val context: Context) : AppReviewHelper {

    private var manager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    private val compositeDisposable = CompositeDisposable()

    override fun askForReview(activity: Activity, completed: () -> Unit, error: (Throwable) -> Unit) {
        compositeDisposable.add(
            Completable.concatArray(
                prepare().subscribeOn(Schedulers.io()),
                askReview(activity).subscribeOn(AndroidSchedulers.mainThread())
            ).subscribe(
                {
                    completed()
                }, {
                    AppLogger.error(it)
                    error(it)
                }
            )
        )
    }

    /**
     * A successful request caches reviewInfo, so later calls return an already-completed
     * Completable. A failed request leaves reviewInfo null, and the next call retries. The timeout
     * errors the chain if neither listener ends it within 20 seconds.
     */
    private fun prepare(): Completable {
        if (reviewInfo == null) {
            return Completable.create { emitter ->
                val localManager = ReviewManagerFactory.create(context)
                val request = localManager.requestReviewFlow()

                // One failed task can trigger both this listener and the complete listener, so
                // tryOnError is used to keep a second error from being raised.
                request.addOnFailureListener {
                    val errorMessage = it.message ?: "review info creating error"
                    AppLogger.error(errorMessage)
                    emitter.tryOnError(it)
                }
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reviewInfo = task.result
                        emitter.onComplete()
                    } else {
                        val errorMessage = task.exception?.message ?: "review info creating error"
                        AppLogger.error(errorMessage)
                        emitter.tryOnError(NoSuchElementException("review info creating error"))
                    }
                }
                manager = localManager
            }
                .timeout(20, TimeUnit.SECONDS)
        }
        return Completable.complete()
    }

    private fun askReview(activity: Activity): Completable {
        return Completable.create { emitter ->
            reviewInfo?.let {
                manager?.let { reviewManager ->
                    val flow = reviewManager.launchReviewFlow(activity, it)
                    flow?.addOnFailureListener { failure ->
                        val errorMessage = failure.message ?: ""
                        AppLogger.error(errorMessage)
                        emitter.tryOnError(failure)
                    }
                    flow?.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            emitter.onComplete()
                        } else {
                            val errorMessage = task.exception?.message ?: "ask review error"
                            AppLogger.error(errorMessage)
                            // A failed task is reported as a Resources.NotFoundException with a
                            // fixed message, and the task's own message only goes to the log.
                            emitter.tryOnError(Resources.NotFoundException("ask review error"))
                        }
                    }
                }
            }
        }
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

    override fun clear() {
        compositeDisposable.clear()
    }
}
