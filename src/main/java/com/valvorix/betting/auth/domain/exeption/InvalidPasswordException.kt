/*
 * Signals a rejected password as a checked-style exception without a message.
 */
package com.valvorix.betting.auth.domain.exeption

class InvalidPasswordException : Exception()
