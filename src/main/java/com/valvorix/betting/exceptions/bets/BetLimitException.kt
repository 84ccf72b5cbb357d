/*
 * Exception with no message; handlers match on its type.
 */
package com.valvorix.betting.exceptions.bets

class BetLimitException : Exception()
