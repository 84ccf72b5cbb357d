/*
 * Header kinds for the chats list, one for matches and one for users.
 */
package com.valvorix.betting.chat.domain.model.enums

enum class ChatsHeader {
    MATCHES,
    USERS,
    ;
}
