/*
 * Kinds of object a complaint can target: bets, messages, comments, users, reviews.
 */
package com.valvorix.betting.enums

enum class ComplaintObjectClass {
    BET,
    CHAT_MESSAGE,
    COMMENT,
    USER,
    BET_NST,
    BET_GAME,
    BOOK_REVIEW
}
