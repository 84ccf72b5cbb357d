/*
 * Bundles a device ID, a platform and a list of interaction inputs into one GraphQL input object.
 * The marshaller writes the three fields and hands each interaction to that interaction's own
 * marshaller. equals, hashCode and toString all rely on the same three fields.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class SendUserInteractionsInput(
  val deviceID: String,
  val platform: Platform,
  val interactions: List<UserInteractionInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("deviceID", CustomType.ID, deviceID)
    writer.writeString("platform", platform.rawValue)
    writer.writeList("interactions") { listItemWriter ->
      interactions.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SendUserInteractionsInput) {
      return false
    }
    if (this.deviceID != other.deviceID) {
      return false
    }
    if (this.platform != other.platform) {
      return false
    }
    if (this.interactions != other.interactions) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds the fields with multiplier 31, giving (deviceID.hashCode() * 31 + platform.hashCode())
    // * 31 + interactions.hashCode(), which keeps it consistent with equals.
    var result = deviceID.hashCode()
    result = 31 * result + platform.hashCode()
    result = 31 * result + interactions.hashCode()
    return result
  }

  override fun toString(): String =
      "SendUserInteractionsInput(deviceID=$deviceID, platform=$platform, interactions=$interactions)"
}
