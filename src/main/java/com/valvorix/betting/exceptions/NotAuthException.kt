/*
 * Exception carrying no message; its class is the only information.
 */
package com.valvorix.betting.exceptions

class NotAuthException : Exception()
