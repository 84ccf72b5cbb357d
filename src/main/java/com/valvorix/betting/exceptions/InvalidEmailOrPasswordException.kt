/*
 * Message-less exception; catch blocks recognise it by class alone.
 */
package com.valvorix.betting.exceptions

class InvalidEmailOrPasswordException : Exception()
