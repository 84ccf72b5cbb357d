/*
 * Describes one user interaction for GraphQL. Its marshaller always writes all three fields:
 * contentID as an ID custom value, then contentType and action as their raw enum strings.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserInteractionInput(
  val contentID: String,
  val contentType: RecommendationContentType,
  val action: UserActionType
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("contentID", CustomType.ID, contentID)
    writer.writeString("contentType", contentType.rawValue)
    writer.writeString("action", action.rawValue)
  }
}
