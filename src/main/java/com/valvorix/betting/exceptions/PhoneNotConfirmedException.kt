/*
 * Exception without message or fields, recognised only by class.
 */
package com.valvorix.betting.exceptions

class PhoneNotConfirmedException : Exception()
