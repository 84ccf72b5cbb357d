/*
 * Holds one private Boolean result, false unless passed in.
 */
package com.valvorix.betting.model

data class ResultModel(
    private val result: Boolean = false
)
