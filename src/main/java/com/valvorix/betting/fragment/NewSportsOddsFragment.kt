/*
 * Holds one odds entry read from a GraphQL response and writes it back in the same shape. The
 * companion invoke builds an instance from a ResponseReader, reading each field by its
 * RESPONSE_FIELDS index and throwing when any field is null. The marshaller writes the same
 * indices back. The nested Line type repeats this pattern for the line sub-object and is read and
 * written from inside the outer calls.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

class NewSportsOddsFragment(
    val __typename: String,
    val id: String,
    val rate: Double,
    val disabled: Boolean,
    val fullName: String,
    val line: Line,
    val name: String,
    val type: String
) {
    /**
     * Each write uses the same RESPONSE_FIELDS index that the companion invoke reads from, so
     * reordering the array or either list of calls would pair values with the wrong field names.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because the array is typed as plain ResponseField, and it holds
            // only while index 1 is the entry made by forCustomType with CustomType.ID.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeDouble(RESPONSE_FIELDS[2], rate)
            writer.writeBoolean(RESPONSE_FIELDS[3], disabled)
            writer.writeString(RESPONSE_FIELDS[4], fullName)
            // Line writes its own three fields through its own marshaller, nested under the line
            // key.
            writer.writeObject(RESPONSE_FIELDS[5], line.marshaller())
            writer.writeString(RESPONSE_FIELDS[6], name)
            writer.writeString(RESPONSE_FIELDS[7], type)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewSportsOddsFragment) return false
        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (rate != other.rate) return false
        if (disabled != other.disabled) return false
        if (fullName != other.fullName) return false
        if (line != other.line) return false
        if (name != other.name) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Combines the fields in declaration order with the factor 31, so two fields with hashes a and
     * b give 31*a + b at that point; disabled adds 1 or 0, and line adds Line.hashCode.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + rate.hashCode()
        result = 31 * result + (if (disabled) 1 else 0)
        result = 31 * result + fullName.hashCode()
        result = 31 * result + line.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewSportsOddsFragment(__typename=$__typename, id=$id, rate=$rate, disabled=$disabled, fullName=$fullName, line=$line, name=$name, type=$type)"
    }

    /**
     * Line is nested, not inner, so it holds no reference to an outer instance; inside it,
     * RESPONSE_FIELDS resolves to Line's own three-entry array, not the outer eight-entry one.
     */
    class Line(
        val __typename: String,
        val name: String,
        val type: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], type)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Line) return false
            if (__typename != other.__typename) return false
            if (name != other.name) return false
            if (type != other.type) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Line(__typename=$__typename, name=$name, type=$type)"
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("type", "type", null, false, null)
            )

            /**
             * Called from the outer invoke with a reader for the line object; if any of its three
             * strings is null, the call throws.
             */
            operator fun invoke(reader: ResponseReader): Line {
                return Line(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }

    companion object {
        /**
         * The order of entries sets the indices that both marshaller and invoke use; every entry
         * passes false for optional, which matches the non-null properties.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forDouble("rate", "rate", null, false, null),
            ResponseField.forBoolean("disabled", "disabled", null, false, null),
            ResponseField.forString("fullName", "fullName", null, false, null),
            ResponseField.forObject("line", "line", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("type", "type", null, false, null)
        )
        /**
         * Holds the GraphQL text of the fragment; its selection lists the same fields in the same
         * order as RESPONSE_FIELDS.
         */
        private const val FRAGMENT_DEFINITION: String =
            "fragment NewSportsOddsFragment on NewSportMatchOdd {\n" +
                "  __typename\n" +
                "  id\n" +
                "  rate\n" +
                "  disabled\n" +
                "  fullName\n" +
                "  line {\n" +
                "    __typename\n" +
                "    name\n" +
                "    type\n" +
                "  }\n" +
                "  name\n" +
                "  type\n" +
                "}"

        /**
         * readObject hands a nested reader to Line.invoke, and the !! after it also rejects a
         * missing line object.
         */
        operator fun invoke(reader: ResponseReader): NewSportsOddsFragment {
            return NewSportsOddsFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readDouble(RESPONSE_FIELDS[2])!!,
                reader.readBoolean(RESPONSE_FIELDS[3])!!,
                reader.readString(RESPONSE_FIELDS[4])!!,
                reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                    Line.invoke(reader)
                }!!,
                reader.readString(RESPONSE_FIELDS[6])!!,
                reader.readString(RESPONSE_FIELDS[7])!!
            )
        }
    }
}
