package com.valvorix.betting.enums

/**
 * Объект составления репорта (объект просмотра комментариев и другой информации)
 */

enum class ObjectType {
    /**
     * The review kind is spelled BOOKMAKER_REVIEW here but BOOK_REVIEW in ComplaintObjectClass.
     */
    BET,
    BOOKMAKER_REVIEW,
    POST,
    USER;
}
