/*
 * Converts a GraphQL fragment on a Bookmaker into Kotlin objects and back, using Apollo's
 * ResponseReader and ResponseWriter. The top-level companion invoke reads __typename and the
 * bonuses list, builds each Bonuse from its own reader, and each Bonuse fills a nested Fragments
 * holder with the three bonus fragments. Each marshaller walks the same tree in the same field
 * order to write it out. Each RESPONSE_FIELDS array fixes field positions, and read and write code
 * refer to them by index.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class AllBonusesFragment(
    val __typename: String,
    val bonuses: List<Bonuse>
) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The list is written item by item, and each Bonuse serialises itself through its own
        // marshaller.
        writer.writeList(RESPONSE_FIELDS[1], bonuses) { value, listItemWriter ->
            value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
    }

    data class Bonuse(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragments are written into the same writer, so their fields sit beside
            // __typename instead of under a nested key.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val bookSpecialBonus: BookSpecialBonus?,
            val bookPercentBonus: BookPercentBonus?,
            val bookMoneyBonus: BookMoneyBonus?
        ) {
            fun marshaller() = ResponseFieldMarshaller { writer ->
                writer.writeFragment(bookSpecialBonus?.marshaller())
                writer.writeFragment(bookPercentBonus?.marshaller())
                writer.writeFragment(bookMoneyBonus?.marshaller())
            }

            companion object {
                /**
                 * Each entry carries a type condition, so a BookmakerMoneyBonus object fills only
                 * bookMoneyBonus and leaves the other two fragments null.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("BookmakerSpecialBonus")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("BookmakerPercentBonus")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("BookmakerMoneyBonus"))))
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    bookSpecialBonus = reader.readFragment(RESPONSE_FIELDS[0]) { BookSpecialBonus(it) },
                    bookPercentBonus = reader.readFragment(RESPONSE_FIELDS[1]) { BookPercentBonus(it) },
                    bookMoneyBonus = reader.readFragment(RESPONSE_FIELDS[2]) { BookMoneyBonus(it) }
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Bonuse = Bonuse(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )
        }
    }

    companion object {
        /**
         * The query text asks for at most three bonuses, ordered by descending priority.
         */
        private const val FRAGMENT_DEFINITION =
            "fragment AllBonusesFragment on Bookmaker {\n" +
                    "  __typename\n" +
                    "  bonuses(first: 3, sort: PRIORITY_DESC) {\n" +
                    "    __typename\n" +
                    "    ...BookSpecialBonus\n" +
                    "    ...BookPercentBonus\n" +
                    "    ...BookMoneyBonus\n" +
                    "  }\n" +
                    "}"

        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("bonuses", "bonuses", mapOf<String, Any>(
                "first" to "3",
                "sort" to "PRIORITY_DESC"
            ), false, null)
        )

        operator fun invoke(reader: ResponseReader) = AllBonusesFragment(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            bonuses = reader.readList(RESPONSE_FIELDS[1]) {
                it.readObject { reader: ResponseReader -> Bonuse(reader) }
            }!!.map { it!! }
        )
    }
}
