/*
 * Bundles a complaint's type, the target object's identifier and the target's class into GraphQL
 * input. Every field is required, so the marshaller writes all three with no checks. equals and
 * hashCode compare the same three fields.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Жалоба
 */
class ComplaintInput(
  /**
   * Тип жалобы
   */
  val type: ComplaintType,
  /**
   * Идентификатор объекта
   */
  val objectID: String,
  /**
   * Тип объекта
   */
  val objectClass: ComplaintObjectClass
) : InputType {
  /**
   * Both enums are sent by their rawValue, so UNKNOWN__ would go out as that literal string.
   * objectID uses writeCustom with CustomType.ID.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("type", type.rawValue)
    writer.writeCustom("objectID", CustomType.ID, objectID)
    writer.writeString("objectClass", objectClass.rawValue)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ComplaintInput) return false

    if (type != other.type) return false
    if (objectID != other.objectID) return false
    if (objectClass != other.objectClass) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + objectID.hashCode()
    result = 31 * result + objectClass.hashCode()
    return result
  }

  override fun toString(): String =
      "ComplaintInput(type=$type, objectID=$objectID, objectClass=$objectClass)"
}
