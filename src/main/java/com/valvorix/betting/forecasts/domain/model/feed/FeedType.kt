/*
 * Enumerates the two feed kinds, ALL and SUBSCRIPTIONS, for selection.
 */
package com.valvorix.betting.forecasts.domain.model.feed

enum class FeedType { ALL, SUBSCRIPTIONS }
