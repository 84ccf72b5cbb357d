/*
 * Carries a new bet line for a game and writes it as GraphQL input. The line is made up of a game
 * identifier, the home and away values, the line text and an optional parent. gameID and parentID
 * go out as ID custom values, and the other three go out as strings.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Новая линия ставок игры
 */
class CreateGameBetLineInput(
  /**
   * Идентификатор игры
   */
  val gameID: String,
  val home: String,
  val away: String,
  val line: String,
  val parentID: Input<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("gameID", CustomType.ID, gameID)
    writer.writeString("home", home)
    writer.writeString("away", away)
    writer.writeString("line", line)
    // The key is written with a capital D as "parentID", and it is left out when the Input is
    // absent.
    if (parentID.defined) {
      writer.writeCustom("parentID", CustomType.ID, parentID.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateGameBetLineInput) return false

    if (gameID != other.gameID) return false
    if (home != other.home) return false
    if (away != other.away) return false
    if (line != other.line) return false
    if (parentID != other.parentID) return false

    return true
  }

  /**
   * The same 31-based chaining runs over all five fields in declaration order, so changing any
   * field, including parentID, changes what equals compares.
   */
  override fun hashCode(): Int {
    var result = gameID.hashCode()
    result = 31 * result + home.hashCode()
    result = 31 * result + away.hashCode()
    result = 31 * result + line.hashCode()
    result = 31 * result + parentID.hashCode()
    return result
  }

  override fun toString(): String =
      "CreateGameBetLineInput(gameID=$gameID, home=$home, away=$away, line=$line, parentID=$parentID)"
}
