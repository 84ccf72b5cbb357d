/*
 * Maps a group number and two id lists, read from the JSON keys "ru" and "en", with value
 * equality.
 */
package com.valvorix.betting.model

import com.google.gson.annotations.SerializedName

class InitSubscribesLocalesModel(
    @SerializedName("group")
    val group: Int = 0,
    @SerializedName("ru")
    val idsRu: List<Int> = emptyList(),
    @SerializedName("en")
    val idsEn: List<Int> = emptyList()
) {
    /**
     * This is true only when both lists are empty, and the group is not checked, so group 5 with
     * no ids still counts as empty.
     */
    fun isEmpty(): Boolean = idsRu.isEmpty() && idsEn.isEmpty()

    companion object {
        fun createEmpty(): InitSubscribesLocalesModel {
            return InitSubscribesLocalesModel()
        }
    }

    /**
     * Lists are compared element by element in order, so [1,2] and [2,1] are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitSubscribesLocalesModel) return false

        if (group != other.group) return false
        if (idsRu != other.idsRu) return false
        if (idsEn != other.idsEn) return false

        return true
    }

    /**
     * The hash combines the same three fields with 31, so instances that are equal also hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = group
        result = 31 * result + idsRu.hashCode()
        result = 31 * result + idsEn.hashCode()
        return result
    }

    override fun toString(): String {
        return "InitSubscribesLocalesModel(group=$group, idsRu=$idsRu, idsEn=$idsEn)"
    }


}
