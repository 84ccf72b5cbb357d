/*
 * Holds one bet as a GraphQL input and writes it through Apollo's marshaller: oddsID, amount and
 * rate are always written, and the other fields only when their Input is defined.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BetInput(
  val oddsID: String,
  val amount: Double,
  val rate: Double,
  val description: Input<String> = Input.absent(),
  val parentID: Input<String> = Input.absent(),
  val isClosed: Input<Boolean?> = Input.optional(false)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("oddsID", CustomType.ID, oddsID)
    writer.writeDouble("amount", amount)
    writer.writeDouble("rate", rate)
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    if (parentID.defined) {
      writer.writeCustom("parentID", CustomType.ID, parentID.value)
    }
    // isClosed defaults to Input.optional(false), so it is sent as false unless a caller passes
    // Input.absent().
    if (isClosed.defined) {
      writer.writeBoolean("isClosed", isClosed.value)
    }
  }
}
