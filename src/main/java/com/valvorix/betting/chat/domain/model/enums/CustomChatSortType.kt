/*
 * Sort orders for custom chats, each descending: by creation time, by last message time, or by
 * messages per hour.
 */
package com.valvorix.betting.chat.domain.model.enums

enum class CustomChatSortType {
    CREATE_TIME_DESC,
    LAST_MESSAGE_TIME_DESC,
    MESSAGES_COUNT_PER_HOUR_DESC,
    ;
}
