/*
 * Holds a PostListTypeEnum with first-in-category, last-in-category and selected flags, and
 * compares, hashes and prints itself by all four.
 */
package com.valvorix.betting.blog.domain.model

import com.valvorix.betting.blog.domain.enums.PostListTypeEnum

class BlogMenuCategoryModel(
    val type: PostListTypeEnum,
    isFirstInCategory: Boolean = false,
    isLastInCategory: Boolean = false,
    selected: Boolean
) {

    var isFirstInCategory: Boolean = isFirstInCategory
        private set
    var isLastInCategory: Boolean = isLastInCategory
        private set
    var selected: Boolean = selected
        private set

    /**
     * Two models are equal only when type and all three flags match, so the same type with a
     * different selected flag is a different value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlogMenuCategoryModel) return false
        return type == other.type && isFirstInCategory == other.isFirstInCategory && isLastInCategory == other.isLastInCategory && selected == other.selected
    }

    /**
     * Folds each flag in as 0 or 1 with multiplier 31; for type hash h and flags true, false, true
     * the result is 29791h + 962, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (if (isFirstInCategory) 1 else 0)
        result = 31 * result + (if (isLastInCategory) 1 else 0)
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BlogMenuCategoryModel(type=$type, isFirstInCategory=$isFirstInCategory, isLastInCategory=$isLastInCategory, selected=$selected)"
    }
}
