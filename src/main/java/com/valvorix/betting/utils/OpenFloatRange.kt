/*
 * Holds two float bounds with value equality and no check on their order.
 */
package com.valvorix.betting.utils

data class OpenFloatRange(
    val from: Float,
    val to: Float
)
