/*
 * Wraps one Int resource id and treats instances with the same id as equal.
 */
package com.valvorix.betting.blog.domain.model

class BlogMenuTitleCategoryModel(val titleRes: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlogMenuTitleCategoryModel) return false
        return titleRes == other.titleRes
    }

    override fun hashCode(): Int {
        // The id itself is the hash, consistent with equals comparing only titleRes.
        return titleRes
    }

    override fun toString(): String {
        return "BlogMenuTitleCategoryModel(titleRes=$titleRes)"
    }
}
