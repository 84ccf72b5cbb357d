/*
 * Holds one entry of a top-ranking list: a user's id, name, optional avatar, ROI and a mutable
 * favourite flag, with value-based equals, hashCode and toString.
 */
package com.valvorix.betting.model

/**
 * TopRankingUserModel Object
 * User Top Ranking Object
 */
class TopRankingUserModel(
    val id: String,
    val name: String,
    val avatar: String?,
    val roi: Float,
    var isFavorite: Boolean,
) {

    override fun toString(): String {
        return "TopRankingUserModel(id=$id, name=$name, avatar=$avatar, roi=$roi, isFavorite=$isFavorite)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopRankingUserModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (roi.compareTo(other.roi) != 0) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    /**
     * isFavorite is mutable and feeds both equals and hashCode, so changing it on an object
     * already stored in a hash set or used as a map key makes it unfindable there.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + roi.hashCode()
        result = 31 * result + (if (isFavorite) 1 else 0)
        return result
    }
}
