/*
 * Fixed set of chat colors, with a helper that picks one uniformly at random.
 */
package com.valvorix.betting.chat.domain.model.enums

enum class ChatColor {
    RED,
    ORANGE,
    GREEN,
    BLUE,
    ;

    companion object {
        fun getRandomColor() = values().random()
    }
}
