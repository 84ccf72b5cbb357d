/*
 * Reasons a complaint can carry, such as spam, fraud, swears or censorship.
 */
package com.valvorix.betting.enums

enum class ComplaintType {
    AUTO_CENSOR,
    AUTO_SPAM,
    FRAUD,
    OTHER,
    SPAM,
    SWEARS,
    USER_CENSOR
}
