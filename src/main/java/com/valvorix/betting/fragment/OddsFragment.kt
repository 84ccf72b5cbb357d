/*
 * Maps an Odds object from an Apollo GraphQL response to a Kotlin data class and back. The
 * companion invoke reads values through a ResponseReader, and marshaller() writes them back
 * through a ResponseFieldMarshaller. Both go by index into the same RESPONSE_FIELDS array, so the
 * array order, the constructor order and the write order must stay aligned. The nested line object
 * is read by Line, whose Fragments then parses the OddsLineFragment fields, and marshalling walks
 * the same chain downward.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

/**
 * GraphQL text of the fragment; its selection lists the fields in the same order as
 * RESPONSE_FIELDS below.
 */
private const val FRAGMENT_DEFINITION: String = """fragment OddsFragment on Odds {
  __typename
  id
  line {
    __typename
    ...OddsLineFragment
  }
  type
  rate
  mtime
  link
  name
  fullName
  disabled
}"""

/**
 * The suppression covers the lambdas in the companion invoke functions, whose reader parameter
 * shadows the outer reader.
 */
@Suppress("NAME_SHADOWING")
data class OddsFragment(
    val __typename: String,
    val id: String,
    val line: Line,
    val type: String,
    val rate: Double,
    val mtime: Int,
    val link: String?,
    val name: String,
    val fullName: String,
    val disabled: Boolean
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@OddsFragment.__typename)
            // RESPONSE_FIELDS is typed as plain ResponseField, so the id entry, built with
            // forCustomType, must be cast to reach writeCustom.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                    this@OddsFragment.id)
            // line is written as a nested object through Line's own marshaller rather than field
            // by field here.
            writer.writeObject(RESPONSE_FIELDS[2], this@OddsFragment.line.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], this@OddsFragment.type)
            writer.writeDouble(RESPONSE_FIELDS[4], this@OddsFragment.rate)
            writer.writeInt(RESPONSE_FIELDS[5], this@OddsFragment.mtime)
            // link is the only nullable property, and its field is declared optional, so a null is
            // passed to the writer as it is.
            writer.writeString(RESPONSE_FIELDS[6], this@OddsFragment.link)
            writer.writeString(RESPONSE_FIELDS[7], this@OddsFragment.name)
            writer.writeString(RESPONSE_FIELDS[8], this@OddsFragment.fullName)
            writer.writeBoolean(RESPONSE_FIELDS[9], this@OddsFragment.disabled)
        }
    }

    data class Line(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Line.__typename)
                // The fragment's fields go into the same writer after __typename, not into a
                // separate nested object.
                this@Line.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val oddsLineFragment: OddsLineFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.oddsLineFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Parses the OddsLineFragment from the current line object; the !! makes a null
                 * fragment result fail with NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            OddsLineFragment(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename at index 0, then hands the same reader to Fragments, so both sets
             * of values come from one line object.
             */
            operator fun invoke(reader: ResponseReader): Line {
                return Line(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )
            }
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false,
                CustomType.ID, null),
            ResponseField.forObject("line", "line", null, false, null),
            ResponseField.forString("type", "type", null, false, null),
            ResponseField.forDouble("rate", "rate", null, false, null),
            ResponseField.forInt("mtime", "mtime", null, false, null),
            ResponseField.forString("link", "link", null, true, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("fullName", "fullName", null, false, null),
            ResponseField.forBoolean("disabled", "disabled", null, false, null)
        )

        /**
         * Every value except link is asserted non-null, so a response that lacks any required
         * field throws here instead of producing a partial object. For example, a null rate makes
         * readDouble return null, and the !! then throws NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): OddsFragment {
            return OddsFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Line(reader)
                }!!,
                reader.readString(RESPONSE_FIELDS[3])!!,
                reader.readDouble(RESPONSE_FIELDS[4])!!,
                reader.readInt(RESPONSE_FIELDS[5])!!,
                reader.readString(RESPONSE_FIELDS[6]),
                reader.readString(RESPONSE_FIELDS[7])!!,
                reader.readString(RESPONSE_FIELDS[8])!!,
                reader.readBoolean(RESPONSE_FIELDS[9])!!
            )
        }
    }
}
