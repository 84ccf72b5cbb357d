package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * A chat channel filter input
 */
data class ChatChannelFilter(
  /**
   * An ID of the user
   */
  val creatorID: Input<String?> = Input.absent(),
  /**
   * A channel is hidden flag
   */
  val isHidden: Input<Boolean?> = Input.absent()
) : InputType {
  /**
   * Fields are written only when defined, so ChatChannelFilter() sends no criteria; creatorID is
   * written as the ID custom scalar.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (creatorID.defined) {
      writer.writeCustom("creatorID", CustomType.ID, creatorID.value)
    }
    if (isHidden.defined) {
      writer.writeBoolean("isHidden", isHidden.value)
    }
  }
}
