/*
 * Message-less exception; its class alone identifies the case.
 */
package com.valvorix.betting.exceptions.bets

class MatchEndedException : Exception()
