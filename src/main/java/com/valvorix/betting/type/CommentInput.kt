/*
 * Carries the arguments for adding a comment to an object and writes them as GraphQL input. Four
 * fields are required and are always written. parentId is optional and is written only when
 * defined. equals and hashCode use the same five fields, so inputs with equal fields are equal and
 * share a hash.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Аргументы для добавления нового комментария
 */
class CommentInput(
  /**
   * Класс объекта
   */
  val objectClass: ObjectClass,
  /**
   * Идентификатор объекта
   */
  val objectID: String,
  /**
   * Текст комментария
   */
  val text: String,
  /**
   * Идентификатор пользователя
   */
  val userID: String,
  /**
   * Идентификатор родительского объекта
   */
  val parentId: Input<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("objectClass", objectClass.rawValue)
    // objectID and userID, like parentId, are sent as ID custom values, while objectClass is sent
    // by its rawValue.
    writer.writeCustom("objectID", CustomType.ID, objectID)
    writer.writeString("text", text)
    writer.writeCustom("userID", CustomType.ID, userID)
    if (parentId.defined) {
      writer.writeCustom("parentId", CustomType.ID, parentId.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CommentInput) return false

    if (objectClass != other.objectClass) return false
    if (objectID != other.objectID) return false
    if (text != other.text) return false
    if (userID != other.userID) return false
    if (parentId != other.parentId) return false

    return true
  }

  /**
   * Each field's hash is folded in declaration order as 31 * result + next. For example, field
   * hashes 1, 2, 3, 4 and 5 give 33, then 1026, then 31810, then 986115. Larger values wrap on Int
   * overflow.
   */
  override fun hashCode(): Int {
    var result = objectClass.hashCode()
    result = 31 * result + objectID.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + userID.hashCode()
    result = 31 * result + parentId.hashCode()
    return result
  }

  override fun toString(): String =
      "CommentInput(objectClass=$objectClass, objectID=$objectID, text=$text, userID=$userID, parentId=$parentId)"
}
