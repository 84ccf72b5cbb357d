/*
 * Nine match states with no serialization codes or Parcelable support.
 */
package com.valvorix.betting.enums

enum class NewMatchStateEnum {
    NOT_STARTED,
    LIVE,
    POSTPONED,
    DELAYED,
    START_DELAYED,
    CANCELED,
    ENDED,
    CLOSED,
    ABANDONED
}
