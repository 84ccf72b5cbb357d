package com.valvorix.betting.type

import com.apollographql.apollo.api.ScalarType

/**
 * An enumeration of scalar types supported by backend. Apollo will generate properties of these types as this enum. Optionally, you
 * can register Adapters for them by passing them to your ApolloClient builder.
 */
enum class CustomType : ScalarType {
  COLORHEX {
    override fun typeName(): String = "ColorHex"

    // With no registered adapter, values of this scalar reach the app as kotlin.Any and need a
    // cast.
    override fun className(): String = "kotlin.Any"
  },

  COUNTRYCODE {
    override fun typeName(): String = "CountryCode"

    override fun className(): String = "kotlin.Any"
  },

  CURRENCYCODE {
    override fun typeName(): String = "CurrencyCode"

    override fun className(): String = "kotlin.Any"
  },

  ID {
    override fun typeName(): String = "ID"

    // ID is the only scalar mapped to a concrete Kotlin type, so ID fields are written and read as
    // String.
    override fun className(): String = "kotlin.String"
  },

  PROMOCODE {
    override fun typeName(): String = "Promocode"

    override fun className(): String = "kotlin.Any"
  },

  URL {
    override fun typeName(): String = "URL"

    override fun className(): String = "kotlin.Any"
  }
}
