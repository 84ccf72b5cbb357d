/*
 * Chooses whether comments are ordered by newest (NEW) or oldest (OLD).
 */
package com.valvorix.betting.enums

enum class CommentsOrder {
    NEW,
    OLD
}
