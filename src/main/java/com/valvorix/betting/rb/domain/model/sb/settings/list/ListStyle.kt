/*
 * Marker styles a list can use: circle bullets or decimal numbers.
 */
package com.valvorix.betting.rb.domain.model.sb.settings.list

enum class ListStyle {
    CIRCLE,
    DECIMAL
}
