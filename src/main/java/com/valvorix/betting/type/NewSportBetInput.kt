/*
 * Carries the fields of a new sport bet into a GraphQL request. oddsID, amount and rate are always
 * written, and each of the five Input-wrapped fields is written only when defined, so callers
 * leave one out by keeping its Input.absent() default. The class is a plain value, with equals,
 * hashCode and toString covering all eight fields.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Type for bet
 */
class NewSportBetInput(
  val oddsID: String,
  val amount: Double,
  val rate: Double,
  val description: Input<String> = Input.absent(),
  val parentID: Input<String> = Input.absent(),
  val facts: Input<List<String>> = Input.absent(),
  val top: Input<Boolean> = Input.absent(),
  val topInMatch: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // oddsID and parentID use the ID custom scalar, while amount and rate go out as doubles.
    it.writeCustom("oddsID", CustomType.ID, oddsID)
    it.writeDouble("amount", amount)
    it.writeDouble("rate", rate)
    if (description.defined) {
      it.writeString("description", description.value)
    }
    if (parentID.defined) {
      it.writeCustom("parentID", CustomType.ID, parentID.value)
    }
    if (facts.defined) {
      // The list is streamed through a ListWriter that writes each element as a string in list
      // order; if the defined Input wraps a null list, null is passed to writeList instead of a
      // writer.
      it.writeList("facts", facts.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value.forEach { listItemWriter.writeString(it) }
            }
          }
      })
    }
    if (top.defined) {
      it.writeBoolean("top", top.value)
    }
    if (topInMatch.defined) {
      it.writeBoolean("topInMatch", topInMatch.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NewSportBetInput) return false

    if (oddsID != other.oddsID) return false
    if (amount != other.amount) return false
    if (rate != other.rate) return false
    if (description != other.description) return false
    if (parentID != other.parentID) return false
    if (facts != other.facts) return false
    if (top != other.top) return false
    if (topInMatch != other.topInMatch) return false

    return true
  }

  override fun hashCode(): Int {
    var result = oddsID.hashCode()
    // Each field's hash is folded in with the factor 31, in the same order as the checks in
    // equals.
    result = 31 * result + amount.hashCode()
    result = 31 * result + rate.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + parentID.hashCode()
    result = 31 * result + facts.hashCode()
    result = 31 * result + top.hashCode()
    result = 31 * result + topInMatch.hashCode()
    return result
  }

  override fun toString(): String {
    return "NewSportBetInput(oddsID=$oddsID, amount=$amount, rate=$rate, description=$description, parentID=$parentID, facts=$facts, top=$top, topInMatch=$topInMatch)"
  }
}
