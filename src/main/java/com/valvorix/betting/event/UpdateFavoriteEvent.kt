/*
 * Immutable holder carrying a single non-null user id string and nothing else.
 */
package com.valvorix.betting.event

class UpdateFavoriteEvent(val userId: String)
