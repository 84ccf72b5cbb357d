/*
 * Turns horizontal scroll callbacks into a debounced stream of scroll directions. onScrollChanged
 * pushes (oldX, x) into the subject only once subscribeToScrollChanges has created it, and dispose
 * completes that subject.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

class HorizontalScrollViewWithScrollListener @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var fromX = 0
    private var toX = 0
    private var subject: Subject<Pair<Int, Int>>? = null

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        fromX = oldX
        toX = x
        subject?.onNext(Pair(fromX, toX))
        super.onScrollChanged(x, y, oldX, oldY)
    }

    /**
     * Each call replaces the subject, so earlier subscribers stop getting events. Debounce emits
     * only the last move after 1 s with no scrolling. A move from 100 to 150 gives LEFT; no change
     * or a decrease gives RIGHT.
     */
    fun subscribeToScrollChanges(): Observable<Scroll> {
        subject = PublishSubject.create<Pair<Int, Int>>()
        return subject!!.debounce(1, TimeUnit.SECONDS)
            .map { coordinatesPair ->
                when (coordinatesPair.first - coordinatesPair.second < 0) {
                    true -> Scroll.LEFT
                    else -> Scroll.RIGHT
                }
            }
    }

    fun dispose() {
        subject?.onComplete()
    }

    enum class Scroll {
        LEFT, RIGHT
    }
}
