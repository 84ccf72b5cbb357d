/*
 * Text watcher that passes each edited text straight to action and also pushes it into a subject.
 * subscribeToTextChanges exposes that subject as a Flowable that keeps only the latest value and
 * emits it after debounceTimeMs of quiet.
 */
package com.valvorix.betting.listeners

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ReactiveTextWatcher(
    private val debounceTimeMs: Long,
    private val action: (String) -> Unit
) : TextWatcher {

    /**
     * While this is true, edits reach neither action nor the stream.
     */
    var ignore = false

    /**
     * PublishSubject does not replay, so any text emitted before a subscription is missed.
     */
    private val queryProcessor = PublishSubject.create<String>()

    override fun afterTextChanged(editable: Editable?) {
        if (ignore) return

        val text = editable?.toString() ?: ""
        //Run user function
        action.invoke(text)
        queryProcessor.onNext(text)
    }

    override fun beforeTextChanged(
        s: CharSequence?, start: Int, count: Int,
        after: Int
    ) {
        // Required by TextWatcher, not used
    }

    override fun onTextChanged(
        s: CharSequence?, start: Int, before: Int,
        count: Int
    ) {
        // Required by TextWatcher, not used
    }

    //Debounced stream of text changes for subscribers
    fun subscribeToTextChanges(): Flowable<String> = queryProcessor.toFlowable(BackpressureStrategy.LATEST)
        .debounce(debounceTimeMs, TimeUnit.MILLISECONDS)
}
