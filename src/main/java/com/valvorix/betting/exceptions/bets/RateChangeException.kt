/*
 * Data-class exception carrying a nullable new rate; equality compares newRate.
 */
package com.valvorix.betting.exceptions.bets

data class RateChangeException(val newRate: Float?) : Exception()
