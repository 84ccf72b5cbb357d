/*
 * Holds the name and the optional description for a new chat channel and turns them into GraphQL
 * input.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Входные данные для создания канала чата
 */
class CreateChatChannelInput(
  /**
   * Название канала
   */
  val name: String,
  /**
   * Описание канала
   */
  val description: Input<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("name", name)
    // Only a defined description is written. An absent one leaves the key out of the variables.
    // Unlike the identifier fields in this package, it is sent with writeString.
    if (description.defined) {
      writer.writeString("description", description.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateChatChannelInput) return false

    if (name != other.name) return false
    if (description != other.description) return false

    return true
  }

  /**
   * The hash combines name and then description as 31 * nameHash + descriptionHash.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + description.hashCode()
    return result
  }

  override fun toString(): String = "CreateChatChannelInput(name=$name, description=$description)"
}
