/*
 * Exception that hands its message string straight to Exception's constructor.
 */
package com.valvorix.betting.exceptions

class ServerException(private val msg: String) : Exception(msg)
