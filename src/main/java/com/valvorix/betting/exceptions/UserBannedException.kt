/*
 * Exception carrying a nullable Long ban-end value for handlers to read.
 */
package com.valvorix.betting.exceptions

class UserBannedException(val banUntil: Long?) : Exception()
