/*
 * Builds the filter input for bookmaker bonus queries, and the marshaller writes a field only when
 * its Input is defined.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BookmakerBonusFilter(
  val isDefault: Input<Boolean?> = Input.absent(),
  /**
   * Country code
   */
  val countryCode: Input<Any?> = Input.absent(),
  /**
   * Bookmaker ID
   */
  val bookmakerID: Input<String?> = Input.absent()
) : InputType {
  /**
   * A field left as Input.absent() is omitted from the request entirely.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (isDefault.defined) {
      writer.writeBoolean("isDefault", isDefault.value)
    }
    if (countryCode.defined) {
      // countryCode is typed Any?, so no type check happens here, and it is written as the
      // COUNTRYCODE custom scalar.
      writer.writeCustom("countryCode", CustomType.COUNTRYCODE, countryCode.value)
    }
    if (bookmakerID.defined) {
      writer.writeCustom("bookmakerID", CustomType.ID, bookmakerID.value)
    }
  }
}
