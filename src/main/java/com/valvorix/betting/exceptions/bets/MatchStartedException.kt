/*
 * Exception without fields; catch blocks recognise it by type.
 */
package com.valvorix.betting.exceptions.bets

class MatchStartedException : Exception()
