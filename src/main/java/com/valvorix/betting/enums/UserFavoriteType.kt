/*
 * Kinds of item a user can mark as a favorite.
 */
package com.valvorix.betting.enums

enum class UserFavoriteType {
    MATCH,
    TEAM,
    TOURNAMENT,
    USER
}
