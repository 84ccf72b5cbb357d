/*
 * Carries a profile update input whose id is always written as an ID custom value. Each of the
 * four optional fields is written only when its Input is defined, so an undefined field is left
 * out of the payload.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserProfileInput(
  val id: String,
  val name: Input<String>,
  val avatar: Input<String>,
  val about: Input<String>,
  val locale: Input<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("id", CustomType.ID, id)
    // A defined Input that holds null still reaches writeString, while an undefined one is
    // skipped.
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (avatar.defined) {
      writer.writeString("avatar", avatar.value)
    }
    if (about.defined) {
      writer.writeString("about", about.value)
    }
    if (locale.defined) {
      writer.writeString("locale", locale.value)
    }
  }
}
