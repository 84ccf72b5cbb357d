/*
 * Counts distinct forecast IDs shown and groups them into analytics batches. forecastShown pushes
 * IDs into a shared flow; the subscriber adds each to an insertion-ordered set and releases the
 * newest four whenever the count past offset reaches a multiple of four. getForecastsBeforeDestroy
 * returns the IDs after the last reported one. The set's lock guards all shared state.
 */
package com.valvorix.betting.forecasts.domain.forecasts_tracker

import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ForecastsTrackerImpl(private val dispatchersProvider: DispatchersProvider) : ForecastsTracker {

    private val trackedForecastsIDs = mutableSetOf<String>()
    private var lastForecastID: String? = null
    /**
     * Counts IDs flushed outside batches: with 6 tracked and a batch ending at index 3, a flush
     * returns 2 and offset becomes 2, so the next batch fires at 10 tracked.
     */
    private var offset = 0

    override suspend fun forecastShown(forecastID: String) {
        // Only a quick skip; a repeat emitted before the subscriber records it is dropped by the
        // add below.
        if (synchronized(trackedForecastsIDs) { trackedForecastsIDs.contains(forecastID) }) return
        _showedForecastsFlow.emit(forecastID)
    }

    override fun cleanForecasts() {
        synchronized(trackedForecastsIDs) {
            trackedForecastsIDs.clear()
            lastForecastID = null
            offset = 0
            // Clearing the replay slot stops a new subscriber from receiving the last ID again.
            _showedForecastsFlow.resetReplayCache()
        }
    }

    // Returns the tracked forecasts that were not yet reported in a batch
    override fun getForecastsBeforeDestroy(): List<String> {
        synchronized(trackedForecastsIDs) {
        val newTrackedForecasts = trackedForecastsIDs.toList()
        if (lastForecastID == null) {
            lastForecastID = newTrackedForecasts.lastOrNull()
            offset += newTrackedForecasts.size
            return newTrackedForecasts
        }
        val lastIndex = newTrackedForecasts.indexOfFirst { it == lastForecastID }
            .takeIf { it != -1 }
            ?.takeIf { it != newTrackedForecasts.lastIndex } ?: return emptyList()
        // IDs in the set are unique, so the slice always starts just after the last reported ID.
        val listToNotify = newTrackedForecasts.subList(
            fromIndex = newTrackedForecasts.indexOfLast { it == lastForecastID }
                .takeIf { it != -1 && it != lastIndex && it != newTrackedForecasts.lastIndex }
                ?.plus(1) ?: (lastIndex + 1),
            toIndex = newTrackedForecasts.size
        )
        lastForecastID = listToNotify.last()
        offset += listToNotify.size
        return listToNotify
        }
    }

    // Emits shown forecasts in batches of four
    override fun subscribeToForecastShownAnalytics(): Flow<List<String>> {
        return _showedForecastsFlow.asSharedFlow().map { id ->
            synchronized(trackedForecastsIDs) {
            if (!trackedForecastsIDs.add(id)) return@map emptyList()
            val trackedForecastsAmount = trackedForecastsIDs.size
            if ((trackedForecastsAmount - offset) % 4 == 0) {
                val listToTrack = trackedForecastsIDs
                    .toList()
                    .subList(trackedForecastsAmount - 4, trackedForecastsAmount)
                lastForecastID = listToTrack.lastOrNull()
                return@map listToTrack
            }
            return@map emptyList()
            }
        }.filter { it.isNotEmpty() }
            .flowOn(dispatchersProvider.io())
    }

    /**
     * Replays the latest ID to new subscribers and buffers 20 more; emit suspends when full.
     */
    private val _showedForecastsFlow =
        MutableSharedFlow<String>(1, 20, BufferOverflow.SUSPEND)
}
