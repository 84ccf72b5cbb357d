/*
 * Immutable holder pairing a non-null match id string with a subscribe flag.
 */
package com.valvorix.betting.event

class ChangeSubscribeFromAllEvent(val matchId: String, val subscribe: Boolean)
