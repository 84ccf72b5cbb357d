/*
 * Carries an ID plus home, away and line strings as a GraphQL input object. The marshaller writes
 * all four fields, sending the ID through the ID custom type. equals, hashCode and toString cover
 * the same four fields in the same order.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class UpdateGameBetLineInput(
  val id: String,
  val home: String,
  val away: String,
  val line: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("id", CustomType.ID, id)
    writer.writeString("home", home)
    writer.writeString("away", away)
    writer.writeString("line", line)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UpdateGameBetLineInput) {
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
    if (this.line != other.line) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Each field folds in as result = 31 * result + hash, so swapping the home and away values
    // usually changes the hash.
    var result = id.hashCode()
    result = 31 * result + home.hashCode()
    result = 31 * result + away.hashCode()
    result = 31 * result + line.hashCode()
    return result
  }

  override fun toString(): String = "UpdateGameBetLineInput(id=$id, home=$home, away=$away, line=$line)"
}
