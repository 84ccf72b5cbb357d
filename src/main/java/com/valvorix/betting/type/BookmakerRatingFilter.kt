/*
 * Holds the filter for bookmaker rating queries, with the same isDefault and countryCode fields as
 * BookmakerBonusFilter but no bookmakerID.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * A bookmaker filter
 */
data class BookmakerRatingFilter(
  val isDefault: Input<Boolean?> = Input.absent(),
  /**
   * Country code
   */
  val countryCode: Input<Any?> = Input.absent()
) : InputType {
  /**
   * A defined null, such as Input.optional(null), is still passed to the writer, while absent
   * fields are skipped.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (isDefault.defined) {
      writer.writeBoolean("isDefault", isDefault.value)
    }
    if (countryCode.defined) {
      writer.writeCustom("countryCode", CustomType.COUNTRYCODE, countryCode.value)
    }
  }
}
