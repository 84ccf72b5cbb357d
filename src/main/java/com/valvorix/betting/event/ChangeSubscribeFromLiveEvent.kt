/*
 * Immutable holder pairing a possibly null MatchModel with a subscribe flag.
 */
package com.valvorix.betting.event

import com.valvorix.betting.model.MatchModel

class ChangeSubscribeFromLiveEvent(val model: MatchModel?, val subscribe: Boolean)
