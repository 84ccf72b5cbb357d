/*
 * Exception with no message; callers catch it by its type.
 */
package com.valvorix.betting.exceptions

class DuplicateMessageException : Exception()
