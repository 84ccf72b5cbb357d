/*
 * Wraps an operation's outcome as either a Success value or an Error throwable.
 */
package com.valvorix.betting.model

sealed class OperationResult<out T> {
    data class Success<out T>(val data: T) : OperationResult<T>()
    data class Error<out T>(val error: Throwable) : OperationResult<T>()
}
