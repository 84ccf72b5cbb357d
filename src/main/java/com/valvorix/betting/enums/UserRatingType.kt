/*
 * Two user rating lists: experts or the general one.
 */
package com.valvorix.betting.enums

enum class UserRatingType {
    EXPERTS,
    GENERAL
}
