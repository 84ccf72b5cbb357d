/*
 * Fixed text presets, each pairing a size with a font type; sizes fall from 24 for LEVEL_1 to 12
 * for SMALL.
 */
package com.valvorix.betting.rb.domain.model.sb.settings.text

enum class BookRatingsTextFontSettings(
    val size: Int,
    val textFontType: TextFontType
) {
    LEVEL_1(
        24,
        TextFontType.ROBOTO_MEDIUM
    ),
    LEVEL_2(
        22,
        TextFontType.ROBOTO_BOLD
    ),
    LEVEL_3(
        20,
        TextFontType.ROBOTO_MEDIUM
    ),
    REGULAR(
        14,
        TextFontType.ROBOTO_REGULAR
    ),
    SMALL(
        12,
        TextFontType.ROBOTO_REGULAR
    )
}
