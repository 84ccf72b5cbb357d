/*
 * Wraps Apollo subscription, watcher and one-shot calls as RxJava 2 Flowable, Single and
 * Completable sources. It also turns the first GraphQL error in a Response into an app error via
 * mapToAppError. Each create block first ties emitter disposal to cancelling the Apollo call, then
 * starts the call with a callback that forwards results only while the emitter is still live.
 * Fatal throwables from failure callbacks are rethrown by Exceptions.throwIfFatal instead of being
 * delivered. The checkForErrors helpers let callers fail on GraphQL errors that the Single
 * wrappers pass through as successful responses.
 */
package com.valvorix.betting.apollo

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloQueryWatcher
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.internal.util.Cancelable
import com.valvorix.betting.utils.mapToAppError

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions

object Rx2ApolloExtension {

    /**
     * Emits each subscription response through onNext and completes when the subscription does.
     * BUFFER keeps every response in an unbounded queue while the subscriber is slower than the
     * stream.
     */
    fun <T> from(watcher: ApolloSubscriptionCall<T>): Flowable<Response<T>> =
        Flowable.create({ emitter ->
            cancelOnFlowableDisposed(emitter, watcher)
            // Disposal is wired before execute, so a dispose that arrives after the start still
            // cancels the subscription.
            watcher.execute(object : ApolloSubscriptionCall.Callback<T> {
                override fun onConnected() {

                }

                override fun onFailure(e: ApolloException) {
                    Exceptions.throwIfFatal(e)
                    if (!emitter.isCancelled()) {
                        // tryOnError drops the error if the emitter has already terminated, where
                        // onError would report it as undeliverable.
                        emitter.tryOnError(e)
                    }
                }

                override fun onCompleted() {
                    if (!emitter.isCancelled()) {
                        emitter.onComplete()
                    }
                }

                override fun onTerminated() {

                }

                override fun onResponse(response: Response<T>) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(response)
                    }
                }
            })
        }, BackpressureStrategy.BUFFER)

    /**
     * Succeeds with the first response the watcher delivers. Later watcher updates are lost
     * because a Single emits once, and GraphQL errors inside a response still arrive as success.
     */
    fun <T> from(watcher: ApolloQueryWatcher<T>): Single<Response<T>> =
        Single.create { emitter ->
            cancelOnSingleDisposed(emitter, watcher)
            watcher.enqueueAndWatch(object : ApolloCall.Callback<T>() {
                override fun onResponse(response: Response<T>) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(response)
                    }
                }

                override fun onFailure(e: ApolloException) {
                    Exceptions.throwIfFatal(e)
                    if (!emitter.isDisposed) {
                        emitter.tryOnError(e)
                    }
                }
            })
        }

    /**
     * A response that carries GraphQL errors still succeeds, so chain checkForErrors to turn it
     * into a failure.
     */
    fun <T> from(call: ApolloCall<T>): Single<Response<T>> =
        Single.create { emitter ->
            cancelOnSingleDisposed(emitter, call)
            call.enqueue(object : ApolloCall.Callback<T>() {
                override fun onResponse(response: Response<T>) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(response)
                    }
                }

                override fun onFailure(e: ApolloException) {
                    Exceptions.throwIfFatal(e)
                    if (!emitter.isDisposed) {
                        emitter.tryOnError(e)
                    }
                }
            })
        }

    fun <T> fromCompletable(call: ApolloCall<T>): Completable =
        Completable.create { emitter ->
            cancelOnCompletableDisposed(emitter, call)
            call.enqueue(object : ApolloCall.Callback<T>() {
                override fun onResponse(response: Response<T>) {
                    // Only the first error is mapped. With a null or empty errors list the call
                    // completes, and the response data is discarded.
                    val apiException = response.errors?.firstOrNull()?.let { error ->
                        error.mapToAppError()
                    }

                    if (apiException != null) {
                        if (!emitter.isDisposed) {
                            emitter.tryOnError(apiException)
                        }
                    } else {
                        if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }
                    }
                }

                override fun onFailure(e: ApolloException) {
                    Exceptions.throwIfFatal(e)
                    if (!emitter.isDisposed) {
                        emitter.tryOnError(e)
                    }
                }
            })
        }

    /**
     * Example: errors [e1, e2] give Single.error with e1 mapped, provided mapping yields an
     * exception. Null or empty errors give Single.just(this).
     */
    fun <T : Any> Response<T>.checkForErrors(): Single<Response<T>> =
        errors
            ?.firstOrNull()
            ?.let { error ->
                error.mapToAppError()
            }
            ?.let { exception ->
                Single.error(exception)
            }
            ?: Single.just(this)

    /**
     * JvmName keeps this JVM method distinct from the extension above, which would compile to the
     * same name and parameter list.
     */
    @JvmName("checkForErrorsOf")
    fun <T : Any> checkForErrors(response: Response<T>): Single<Response<T>> = response.checkForErrors()

    /**
     * Applies the same first-error mapping as checkForErrors but returns it directly, or null when
     * there are no errors.
     */
    fun <T : Any> Response<T>.getErrorOrNull(): Throwable? =
        errors
            ?.firstOrNull()
            ?.let { error ->
                error.mapToAppError()
            }

    /**
     * Pairs the response with its mapped first error, or null, so callers can branch without
     * RxJava.
     */
    fun <T : Any> Response<T>.checkForErrorsWithoutRx(): Pair<Response<T>, Throwable?> {
        return Pair(this, getErrorOrNull())
    }

    private fun <T> cancelOnSingleDisposed(emitter: SingleEmitter<T>, cancelable: Cancelable) {
        emitter.setDisposable(getRx2Disposable(cancelable))
    }

    private fun <T> cancelOnFlowableDisposed(
        emitter: FlowableEmitter<T>,
        cancelable: Cancelable,
    ) {

        emitter.setDisposable(getRx2Disposable(cancelable))
    }

    private fun cancelOnCompletableDisposed(emitter: CompletableEmitter, cancelable: Cancelable) {
        emitter.setDisposable(getRx2Disposable(cancelable))
    }

    /**
     * Disposable to connect Cancelable with RxJava
     */
    private fun getRx2Disposable(cancelable: Cancelable) = object : Disposable {

        override fun dispose() {
            // Disposing the Rx subscription cancels the underlying Apollo call.
            cancelable.cancel()
        }

        override fun isDisposed(): Boolean {
            // Reads the call's own cancel flag, so a call cancelled elsewhere also reports as
            // disposed.
            return cancelable.isCanceled
        }
    }
}
