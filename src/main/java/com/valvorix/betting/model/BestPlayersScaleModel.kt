/*
 * Holds nullable home and away float values with a required text description.
 */
package com.valvorix.betting.model

class BestPlayersScaleModel(val home: Float?, val away: Float?, val description: String)
