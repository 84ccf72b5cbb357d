/*
 * Font choices for text: three Roboto weights plus a NONE value.
 */
package com.valvorix.betting.rb.domain.model.sb.settings.text

enum class TextFontType {
    NONE,
    ROBOTO_MEDIUM,
    ROBOTO_REGULAR,
    ROBOTO_BOLD
}
