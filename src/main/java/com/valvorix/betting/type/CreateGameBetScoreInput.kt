/*
 * Builds the variables object for creating a score bet on a game. The marshaller writes the five
 * required values on every call and adds parentID only when its Input is defined, while equals,
 * hashCode and toString cover the same six fields.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class CreateGameBetScoreInput(
  val gameID: String,
  val home: String,
  val away: String,
  val scoreHome: String,
  val scoreAway: String,
  val parentID: Input<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // gameID and parentID go through the ID custom scalar, which CustomType maps to kotlin.String;
    // the team and score values are written as plain strings.
    it.writeCustom("gameID", CustomType.ID, gameID)
    it.writeString("home", home)
    it.writeString("away", away)
    it.writeString("scoreHome", scoreHome)
    it.writeString("scoreAway", scoreAway)
    // An absent parentID is left out of the payload entirely rather than written as null.
    if (parentID.defined) {
      it.writeCustom("parentID", CustomType.ID, parentID.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateGameBetScoreInput) return false

    if (gameID != other.gameID) return false
    if (home != other.home) return false
    if (away != other.away) return false
    if (scoreHome != other.scoreHome) return false
    if (scoreAway != other.scoreAway) return false
    if (parentID != other.parentID) return false

    return true
  }

  override fun hashCode(): Int {
    var result = gameID.hashCode()
    result = 31 * result + home.hashCode()
    result = 31 * result + away.hashCode()
    result = 31 * result + scoreHome.hashCode()
    result = 31 * result + scoreAway.hashCode()
    result = 31 * result + parentID.hashCode()
    return result
  }

  override fun toString(): String {
    return "CreateGameBetScoreInput(gameID=$gameID, home=$home, away=$away, scoreHome=$scoreHome, scoreAway=$scoreAway, parentID=$parentID)"
  }
}
