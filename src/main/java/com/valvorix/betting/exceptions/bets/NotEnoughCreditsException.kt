/*
 * Plain exception with no message, distinguished only by class.
 */
package com.valvorix.betting.exceptions.bets

class NotEnoughCreditsException : Exception()
