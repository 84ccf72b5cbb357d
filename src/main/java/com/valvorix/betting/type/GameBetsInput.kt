/*
 * Holds paging arguments for a list of game bets. first and offset are always written and parentID
 * only when defined, and equality and hashing use all three fields.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class GameBetsInput(
  val first: Int,
  val offset: Int,
  val parentID: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeInt("first", first)
    it.writeInt("offset", offset)
    if (parentID.defined) {
      it.writeCustom("parentID", CustomType.ID, parentID.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameBetsInput) return false

    if (first != other.first) return false
    if (offset != other.offset) return false
    if (parentID != other.parentID) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashing starts from first itself: for first=10 and offset=20 this gives 31*10+20=330, then
    // 31*330=10230 plus the hash of parentID.
    var result = first
    result = 31 * result + offset
    result = 31 * result + parentID.hashCode()
    return result
  }

  override fun toString(): String {
    return "GameBetsInput(first=$first, offset=$offset, parentID=$parentID)"
  }
}
