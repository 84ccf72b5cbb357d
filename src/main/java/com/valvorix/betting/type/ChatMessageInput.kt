/*
 * Holds the arguments for sending a chat message and turns them into GraphQL input variables. The
 * marshaller writes each field in turn, but writes parentId only when its Input is defined.
 * equals, hashCode and toString all cover the same four fields.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Сообщения чата
 */
class ChatMessageInput(
  /**
   * Тип чата сообщения
   */
  val chatType: ChatType,
  /**
   * Идентификатор чата сообщения
   */
  val chatId: String,
  /**
   * Текст сообщения
   */
  val text: String,
  /**
   * Идентификатор сообщения для ответа (Опционально)
   */
  val parentId: Input<String>
) : InputType {
  /**
   * The enum is sent as its rawValue string. Both identifiers go through writeCustom with
   * CustomType.ID rather than writeString.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("chatType", chatType.rawValue)
    writer.writeCustom("chatId", CustomType.ID, chatId)
    writer.writeString("text", text)
    // An absent parentId leaves the key out of the variables entirely. A defined Input passes its
    // value on as it is, even when that value is null.
    if (parentId.defined) {
      writer.writeCustom("parentId", CustomType.ID, parentId.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChatMessageInput) return false

    if (chatType != other.chatType) return false
    if (chatId != other.chatId) return false
    if (text != other.text) return false
    if (parentId != other.parentId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = chatType.hashCode()
    result = 31 * result + chatId.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + parentId.hashCode()
    return result
  }

  override fun toString(): String =
      "ChatMessageInput(chatType=$chatType, chatId=$chatId, text=$text, parentId=$parentId)"
}
