/*
 * Describes a partial update of a bookmaker review as a GraphQL input. The ID is always written,
 * while score and description are optional Input wrappers. The marshaller writes only the wrappers
 * that are defined, so a field left undefined is absent from the request rather than sent.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class UpdateBookmakerReviewInput(
  val id: String,
  val score: Input<Int>,
  val description: Input<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("id", CustomType.ID, id)
    // Only a defined score is written; Input.absent() leaves the field out rather than sending a
    // value.
    if (score.defined) {
      writer.writeInt("score", score.value)
    }
    if (description.defined) {
      writer.writeString("description", description.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UpdateBookmakerReviewInput) {
      return false
    }
    if (this.id != other.id) {
      return false
    }
    if (this.score != other.score) {
      return false
    }
    if (this.description != other.description) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + score.hashCode()
    result = 31 * result + description.hashCode()
    return result
  }

  override fun toString(): String =
      "UpdateBookmakerReviewInput(id=$id, score=$score, description=$description)"
}
