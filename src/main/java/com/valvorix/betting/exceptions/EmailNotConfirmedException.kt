/*
 * Exception with no message or fields; handlers match on type.
 */
package com.valvorix.betting.exceptions

class EmailNotConfirmedException : Exception()
