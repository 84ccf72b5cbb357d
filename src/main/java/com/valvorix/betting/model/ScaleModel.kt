package com.valvorix.betting.model

data class ScaleModel(
    val home: Int?,
    val away: Int?,
    val description: String
) {

    // Two scales are equal when their home and away values match; the description is ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so instances of any other type never compare equal.
        if (javaClass != other?.javaClass) return false

        other as ScaleModel

        // Two null home values count as equal, as do two null away values.
        if (home != other.home) return false
        if (away != other.away) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * (home ?: 0) + (away ?: 0)
    }
}
