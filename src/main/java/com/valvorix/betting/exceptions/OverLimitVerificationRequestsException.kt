/*
 * Message-less exception; the type is all a handler receives.
 */
package com.valvorix.betting.exceptions

class OverLimitVerificationRequestsException : Exception()
