/*
 * Search scopes: everything, or only teams, tournaments, users or matches.
 */
package com.valvorix.betting.enums

enum class SearchTypeEnum {
    ALL,
    TEAMS,
    TOURNAMENTS,
    USERS,
    MATCH;
}
