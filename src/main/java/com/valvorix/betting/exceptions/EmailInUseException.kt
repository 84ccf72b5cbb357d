/*
 * Message-less exception whose type alone identifies the failure case.
 */
package com.valvorix.betting.exceptions

class EmailInUseException : Exception()
