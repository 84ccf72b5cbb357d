/*
 * Maps a GraphQL BookmakerBonus selection to a Kotlin value and back. The companion's invoke reads
 * each field from a ResponseReader, and marshaller writes the same fields, with both using the
 * same positions in RESPONSE_FIELDS. They therefore depend on one shared field table. The nested
 * Bookmaker type repeats this pattern for the bonus's optional bookmaker object, and the outer
 * reader and writer delegate to it.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

/**
 * BookmakerBonus entity
 */
data class BookBonusFragment(
    val __typename: String,
    val id: String,
    val description: String?,
    val shortDescription: String,
    val link: Any?,
    val name: String,
    val priority: Int,
    val promocode: Any?,
    val bookmaker: Bookmaker?
) {
    /**
     * Builds a writer callback that emits each property under its matching RESPONSE_FIELDS entry.
     * Nullable properties such as description, link and promocode pass through as null. A null
     * bookmaker is written as a null object, and the nested marshaller is not invoked.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds only because index 1 was built with forCustomType, as were indices 4
            // and 7. Moving entries in RESPONSE_FIELDS without updating these indices would cast a
            // plain field and throw ClassCastException.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], description)
            writer.writeString(RESPONSE_FIELDS[3], shortDescription)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, link)
            writer.writeString(RESPONSE_FIELDS[5], name)
            writer.writeInt(RESPONSE_FIELDS[6], priority)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, promocode)
            // Delegates to Bookmaker.marshaller, so the nested object is written with its own
            // field table.
            writer.writeObject(RESPONSE_FIELDS[8], bookmaker?.marshaller())
        }
    }

    companion object {
        /**
         * GraphQL text of the fragment. Its field list, including the four bookmaker subfields,
         * matches the entries of both RESPONSE_FIELDS arrays.
         */
        private val FRAGMENT_DEFINITION: String = "fragment BookBonusFragment on BookmakerBonus {\n" +
            "  __typename\n" +
            "  id\n" +
            "  description\n" +
            "  shortDescription\n" +
            "  link\n" +
            "  name\n" +
            "  priority\n" +
            "  promocode\n" +
            "  bookmaker {\n" +
            "    __typename\n" +
            "    id\n" +
            "    webname\n" +
            "    primaryColor\n" +
            "  }\n" +
            "}"

        /**
         * Shared by position between invoke and marshaller, from index 0 for __typename to index 8
         * for bookmaker. The fourth argument marks a field as optional. It is true only for
         * description, link, promocode and bookmaker, the same four properties that are nullable
         * in the constructor.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forString("shortDescription", "shortDescription", null, false, null),
            ResponseField.forCustomType("link", "link", null, true, CustomType.URL, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forInt("priority", "priority", null, false, null),
            ResponseField.forCustomType("promocode", "promocode", null, true, CustomType.PROMOCODE, null),
            ResponseField.forObject("bookmaker", "bookmaker", null, true, null)
        )

        /**
         * Reads every field through the reader. Each !! turns a missing required value into a
         * NullPointerException, while description, link, promocode and bookmaker are left null
         * when absent. For bookmaker, the lambda builds the nested value from its sub-reader.
         */
        operator fun invoke(reader: ResponseReader): BookBonusFragment {
            return BookBonusFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                description = reader.readString(RESPONSE_FIELDS[2]),
                shortDescription = reader.readString(RESPONSE_FIELDS[3])!!,
                link = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                name = reader.readString(RESPONSE_FIELDS[5])!!,
                priority = reader.readInt(RESPONSE_FIELDS[6])!!,
                promocode = reader.readCustomType<Any>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
                bookmaker = reader.readObject<Bookmaker>(RESPONSE_FIELDS[8]) { response ->
                    Bookmaker.invoke(response)
                }
            )
        }
    }

    /**
     * Bookmaker summary nested in a bonus. All four of its fields are required and non-null.
     */
    data class Bookmaker(
        val __typename: String,
        val id: String,
        val webname: String,
        val primaryColor: String
    ) {
        /**
         * Writes the four fields in the same order and at the same indices that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], webname)
                writer.writeString(RESPONSE_FIELDS[3], primaryColor)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("webname", "webname", null, false, null),
                ResponseField.forString("primaryColor", "primaryColor", null, false, null)
            )

            /**
             * Any absent field throws a NullPointerException at its !!, so a bookmaker object
             * missing webname or primaryColor cannot be built here.
             */
            operator fun invoke(reader: ResponseReader): Bookmaker {
                return Bookmaker(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    webname = reader.readString(RESPONSE_FIELDS[2])!!,
                    primaryColor = reader.readString(RESPONSE_FIELDS[3])!!
                )
            }
        }
    }
}
