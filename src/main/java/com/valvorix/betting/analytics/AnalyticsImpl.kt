/*
 * Queues screen views and events on a subject and, once init has run, hands each one to the engine
 * on an IO thread together with a freshly built property map. screen and event only emit, so hits
 * reach the engine in the order they were called.
 */
package com.valvorix.betting.analytics

import com.valvorix.betting.App
import com.valvorix.betting.analytics.engine.AnalyticsEngine
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class AnalyticsImpl(
    private val analyticsEngine: AnalyticsEngine,
    private val utils: PreferenceUtils
) : Analytics {

    /**
     * A PublishSubject delivers only to subscribers present at emission, so hits sent before init
     * are dropped; calling init twice would subscribe twice and send each hit twice.
     */
    private val analyticsSubject = PublishSubject.create<Pair<Map<String, Any>?, Map<String, Any>>>()

    override fun init(app: App) {
        analyticsEngine.init(app)
        subscribeToAnalytics()
    }

    override fun screen(screen: Map<String, Any>) {
        analyticsSubject.onNext(null to screen)
    }

    override fun event(event: Map<String, Any>, screen: Map<String, Any>) {
        analyticsSubject.onNext(event to screen)
    }

    // A null event marks a screen view; otherwise the pair is an event on that screen.
    private fun subscribeToAnalytics() {
        // BUFFER keeps every queued hit in memory while the IO thread is busy; an exception thrown
        // by the engine is logged and ends the subscription.
        analyticsSubject
            .toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(Schedulers.io())
            .map { (event, screen) ->
                if (event != null) {
                    // Properties are built when the hit is processed, so user_id is the one
                    // current at that moment, not at the time of the call.
                    analyticsEngine.event(event, screen, Properties.getProperties(utils) as Map<String, Any>)
                } else {
                    analyticsEngine.screen(screen, Properties.getProperties(utils) as Map<String, Any>)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe (
                { },
                { AppLogger.error(it) }
            )
    }
}
