/*
 * Plain exception without message, distinguished from others by type only.
 */
package com.valvorix.betting.exceptions

class EmptyCodesListException : Exception()
