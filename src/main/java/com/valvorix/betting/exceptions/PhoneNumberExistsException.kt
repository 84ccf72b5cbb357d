/*
 * Plain exception with no message; identified by its type.
 */
package com.valvorix.betting.exceptions

class PhoneNumberExistsException : Exception()
