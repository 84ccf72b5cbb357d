/*
 * An image content element with a width, a height, a URL and a caption text. Only imageUrl can be
 * read from outside, yet equality, hash and toString use all four values.
 */
package com.valvorix.betting.rb.domain.model.sb.element

import com.valvorix.betting.rb.domain.model.sb.SbContentItem

class ImageModel(private val width: Int, private val height: Int, val imageUrl: String, private val text: String) : SbContentItem {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ImageModel -> false
            width != other.width -> false
            height != other.height -> false
            imageUrl != other.imageUrl -> false
            text != other.text -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // The hash starts from width as it is, then folds in height, URL and text with multiplier
        // 31. For example, width 2 and height 3 give 65 before the strings are added.
        var result = width
        result = 31 * result + height
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageModel(width=$width, height=$height, imageUrl=$imageUrl, text=$text)"
    }
}
