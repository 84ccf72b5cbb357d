/*
 * Wraps a single optional isLive flag as a GraphQL input object; equality, hashing and toString
 * depend only on that Input.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class NewSportMatchesFilter(
  val isLive: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // With the default Input.absent(), nothing is written, so the object goes out with no fields.
    if (isLive.defined) {
      it.writeBoolean("isLive", isLive.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NewSportMatchesFilter) return false

    if (isLive != other.isLive) return false

    return true
  }

  override fun hashCode(): Int = isLive.hashCode()

  override fun toString(): String {
    return "NewSportMatchesFilter(isLive=$isLive)"
  }
}
