/*
 * Exception with no data; callers distinguish it by type alone.
 */
package com.valvorix.betting.exceptions

class NotSameUserIdException : Exception()
