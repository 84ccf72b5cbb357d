/*
 * Holds the type and name of an odds line and converts them between an Apollo ResponseReader and a
 * ResponseFieldMarshaller. The companion invoke reads, and marshaller() writes, by index into
 * RESPONSE_FIELDS, so entries 0 to 2 must stay in constructor order. All three values are
 * required, so a null from the reader fails the !! assertion. OddsFragment.Line embeds this class
 * through its Fragments wrapper.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

private const val FRAGMENT_DEFINITION: String = """fragment OddsLineFragment on OddsLine {
  __typename
  type
  name
}"""

@Suppress("NAME_SHADOWING")
data class OddsLineFragment(
    val __typename: String,
    val type: String,
    val name: String
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@OddsLineFragment.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@OddsLineFragment.type)
            writer.writeString(RESPONSE_FIELDS[2], this@OddsLineFragment.name)
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("type", "type", null, false, null),
            ResponseField.forString("name", "name", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): OddsLineFragment {
            return OddsLineFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])!!
            )
        }
    }
}
