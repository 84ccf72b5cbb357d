/*
 * Four rating kinds as plain enum constants, with no data or behavior of their own.
 */
package com.valvorix.betting.rb.domain.model.enum_

enum class BookRatingType {
    SELF_RATING, COMMON_RATING, DEFAULT_RATING, USERS_RATING
}
