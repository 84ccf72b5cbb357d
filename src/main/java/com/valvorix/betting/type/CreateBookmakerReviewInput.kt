/*
 * Holds a new bookmaker review, made up of the bookmaker identifier, a score and a description,
 * and writes it as GraphQL input. The constructor parameters are copied into read-only properties.
 * All three are required and written without conditions.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Новый отзыв к букмекеру
 */
class CreateBookmakerReviewInput(
  bookmakerID: String,
  score: Int,
  description: String
) : InputType {
  val bookmakerID: String = bookmakerID
  /**
   * Оценка
   */
  val score: Int = score
  /**
   * Описание
   */
  val description: String = description

  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("bookmakerID", CustomType.ID, bookmakerID)
    // No range check is made here, so any Int the caller passes is sent as the score.
    writer.writeInt("score", score)
    writer.writeString("description", description)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateBookmakerReviewInput) return false

    if (bookmakerID != other.bookmakerID) return false
    if (score != other.score) return false
    if (description != other.description) return false

    return true
  }

  override fun hashCode(): Int {
    var result = bookmakerID.hashCode()
    // score joins the hash as its own value, with no hashCode call. For example, a bookmakerID
    // hash of 10 and a score of 4 give 31*10+4 = 314 before description is mixed in.
    result = 31 * result + score
    result = 31 * result + description.hashCode()
    return result
  }

  override fun toString(): String =
      "CreateBookmakerReviewInput(bookmakerID=$bookmakerID, score=$score, description=$description)"
}
