/*
 * Plain exception without message; handlers select it by type.
 */
package com.valvorix.betting.exceptions

class InvalidVerificationCodeException : Exception()
