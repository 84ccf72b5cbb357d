/*
 * Exception with no message; its class names the failure.
 */
package com.valvorix.betting.exceptions

class EmptyFavoritesException : Exception()
