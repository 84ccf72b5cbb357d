/*
 * Describes one probable player by name fields, number, image strings, injury and suspension
 * flags, and position.
 */
package com.valvorix.betting.match.domain.model.lineup.probable

import com.valvorix.betting.match.domain.model.enum_.PlayerPosition

/**
 * The private id is hidden from callers but still counts in equals and hashCode, and number is
 * kept as a String.
 */
data class ProbablePlayerLineupModel(
    private val id: String,
    val name: String,
    val surname: String,
    val fullName: String,
    val injured: Boolean,
    val suspended: Boolean,
    val number: String,
    val avatar: String,
    val nationalFlag: String,
    val position: PlayerPosition
)
