package com.valvorix.betting.event.auth

/**
 * Empty class with no fields, so its instances carry meaning only by type.
 */
class AuthWeekRatingFragmentEvent
