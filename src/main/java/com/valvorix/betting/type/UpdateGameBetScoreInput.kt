/*
 * Carries an ID, home and away values and both scores as a GraphQL input object. All five fields
 * are non-null strings. The marshaller writes each one and sends the ID through the ID custom
 * type. equals checks the fields one by one and returns false at the first difference.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class UpdateGameBetScoreInput(
  val id: String,
  val home: String,
  val away: String,
  val scoreHome: String,
  val scoreAway: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("id", CustomType.ID, id)
    writer.writeString("home", home)
    writer.writeString("away", away)
    // Scores travel as strings, so a value such as "2" is written without numeric parsing or
    // validation.
    writer.writeString("scoreHome", scoreHome)
    writer.writeString("scoreAway", scoreAway)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UpdateGameBetScoreInput) {
      return false
    }
    if (this.id != other.id) {
      return false
    }
    if (this.home != other.home) {
      return false
    }
    if (this.away != other.away) {
      return false
    }
    if (this.scoreHome != other.scoreHome) {
      return false
    }
    if (this.scoreAway != other.scoreAway) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds the five field hashes with multiplier 31 in declaration order, which keeps hashCode
    // consistent with the field checks in equals.
    var result = id.hashCode()
    result = 31 * result + home.hashCode()
    result = 31 * result + away.hashCode()
    result = 31 * result + scoreHome.hashCode()
    result = 31 * result + scoreAway.hashCode()
    return result
  }

  override fun toString(): String =
      "UpdateGameBetScoreInput(id=$id, home=$home, away=$away, scoreHome=$scoreHome, scoreAway=$scoreAway)"
}
