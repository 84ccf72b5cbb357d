/*
 * Whether a list is ordered or unordered, as a two-value choice.
 */
package com.valvorix.betting.rb.domain.model.sb.settings.list

enum class ListType {
    ORDERED,
    UNORDERED
}
