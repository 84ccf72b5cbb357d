/*
 * Declares three constants, DEFAULT, PROFILE and MATCH, with no extra behavior.
 */
package com.valvorix.betting.enums

enum class ForecastTypeEnum {
    DEFAULT,
    PROFILE,
    MATCH;
}
