/*
 * Lists the platform values a GraphQL input can carry, each constant holding its raw wire string.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.EnumValue

enum class Platform(
  override val rawValue: String
) : EnumValue {
  APP("APP"),

  WEB("WEB"),

  UNKNOWN__("UNKNOWN__");

  companion object
}
