/*
 * Immutable inline text style flags plus a color; every flag defaults to false.
 */
package com.valvorix.betting.rb.domain.model.sb.settings.text

data class TextFormatType(
    val bold: Boolean = false,
    val italic: Boolean = false,
    val underscore: Boolean = false,
    val strike: Boolean = false,
    val highLight: Boolean = false,
    val color: String = ""
)
