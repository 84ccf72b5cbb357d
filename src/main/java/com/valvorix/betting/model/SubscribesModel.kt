/*
 * Nullable string lists; only exceptions and matches are readable outside the class.
 */
package com.valvorix.betting.model

class SubscribesModel(
    val exceptions: List<String>? = null,
    val matches: List<String>? = null,
    private val teams: List<String>? = null,
    private val users: List<String>? = null
)
