/*
 * The two events that can trigger a chats list reload: a chat was created or a chat was removed.
 */
package com.valvorix.betting.chat.domain.model.enums

enum class ChatsReloadEvent {
    CREATE_CHAT_EVENT,
    REMOVE_CHAT_EVENT,
    ;
}
