/*
 * Exception subclass carrying an optional BetPlaceErrorBody, which is null unless the caller
 * supplies one.
 */
package com.valvorix.betting.exceptions

import com.valvorix.betting.data.body.BetPlaceErrorBody

class BetPlaceException (
    val body: BetPlaceErrorBody? = null
): Exception()
