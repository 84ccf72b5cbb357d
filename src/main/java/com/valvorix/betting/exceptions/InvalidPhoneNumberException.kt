/*
 * Exception with no fields; only its type tells handlers anything.
 */
package com.valvorix.betting.exceptions

class InvalidPhoneNumberException : Exception()
