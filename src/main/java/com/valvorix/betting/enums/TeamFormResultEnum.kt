/*
 * Three team form results, with no UNKNOWN value unlike StatResult.
 */
package com.valvorix.betting.enums

enum class TeamFormResultEnum {
    WIN,
    LOSE,
    DRAFT
}
