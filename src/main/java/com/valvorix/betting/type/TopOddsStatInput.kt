/*
 * Carries a single integer count as a GraphQL input object, written under the field name first.
 * Equality and hashing compare that integer only.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class TopOddsStatInput(
  val first: Int
) : InputType {
  /**
   * The Int is written as it is, with no range check here, so zero or negative counts are sent
   * unchanged.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("first", first)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TopOddsStatInput) {
      return false
    }
    return this.first == other.first
  }

  override fun hashCode(): Int = first.hashCode()

  override fun toString(): String = "TopOddsStatInput(first=$first)"
}
