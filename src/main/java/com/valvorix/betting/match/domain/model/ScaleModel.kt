/*
 * Holds optional home and away values with a description text.
 */
package com.valvorix.betting.match.domain.model

open class ScaleModel(
    val home: Int?,
    val away: Int?,
    val description: String
) {
    /**
     * Equality needs the exact same class, so subclass instances never equal a base instance, and
     * description is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScaleModel

        if (home != other.home) return false
        if (away != other.away) return false

        return true
    }

    /**
     * Nulls hash as 0, e.g. home 2, away 1 gives 31 * 2 + 1 = 63.
     */
    override fun hashCode(): Int = 31 * (home ?: 0) + (away ?: 0)
}
