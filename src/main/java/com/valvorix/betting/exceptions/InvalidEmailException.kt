/*
 * Exception without message or data; identified purely by type.
 */
package com.valvorix.betting.exceptions

class InvalidEmailException : Exception()
