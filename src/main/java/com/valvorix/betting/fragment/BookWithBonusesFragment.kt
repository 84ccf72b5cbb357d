/*
 * Maps a bookmaker GraphQL response and its bonuses into immutable data classes, and writes it
 * back out through Apollo's ResponseReader and ResponseFieldMarshaller. Each level reads its own
 * __typename first, then hands the same reader to a Fragments holder that reads the nested
 * fragment objects. Marshalling walks the same tree in the same order. The book-level BookFragment
 * is required, while each bonus carries up to three optional fragments chosen by GraphQL type
 * condition.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds the bookmaker's __typename, the bonus list selected by the bonuses arguments, and the
 * BookFragment spread on the same object.
 */
data class BookWithBonusesFragment(
    val __typename: String,
    val bonuses: List<Bonuse>,
    val fragments: Fragments
) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each Bonuse is written as a nested list object through its own marshaller, mirroring how
        // invoke reads it with readObject.
        writer.writeList(RESPONSE_FIELDS[1], bonuses) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        // Fragment data has no key of its own, so it goes into this object's writer alongside
        // __typename instead of into a nested object.
        fragments.marshaller().marshal(writer)
    }

    data class Bonuse(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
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
                 * Each entry carries one concrete type condition, so a bonus should fill only the
                 * fragment matching its __typename. For example, a BookmakerMoneyBonus gives a
                 * non-null bookMoneyBonus and null for the other two.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("BookmakerSpecialBonus")))
                    ),
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("BookmakerPercentBonus")))
                    ),
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("BookmakerMoneyBonus")))
                    )
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        bookSpecialBonus = reader.readFragment<BookSpecialBonus>(RESPONSE_FIELDS[0]) { reader ->
                            BookSpecialBonus(reader)
                        },
                        bookPercentBonus = reader.readFragment<BookPercentBonus>(RESPONSE_FIELDS[1]) { reader ->
                            BookPercentBonus(reader)
                        },
                        bookMoneyBonus = reader.readFragment<BookMoneyBonus>(RESPONSE_FIELDS[2]) { reader ->
                            BookMoneyBonus(reader)
                        }
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the bonus __typename and then its fragments from the same reader that holds
             * the list item.
             */
            operator fun invoke(reader: ResponseReader): Bonuse {
                return Bonuse(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }
    }

    data class Fragments(
        val bookFragment: BookFragment
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeFragment(bookFragment.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

            operator fun invoke(reader: ResponseReader): Fragments {
                // The book fragment has no type condition and is mandatory, so a null result fails
                // here instead of producing a Fragments without it.
                val bookFragment = reader.readFragment<BookFragment>(RESPONSE_FIELDS[0]) { reader ->
                    BookFragment(reader)
                }!!
                return Fragments(
                    bookFragment = bookFragment
                )
            }
        }
    }

    companion object {
        /**
         * The bonuses arguments mirror the selection in FRAGMENT_DEFINITION: at most 3 bonuses,
         * sorted by descending priority, limited to the MONEY and PERCENT types.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList(
                "bonuses", "bonuses", mapOf<String, Any>(
                    "first" to "3", "sort" to "PRIORITY_DESC", "types" to
                            listOf("MONEY", "PERCENT")
                ), false, null
            ),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )
        /**
         * GraphQL text for this fragment. It spreads BookFragment at the top level and the three
         * bonus fragments inside bonuses.
         */
        private const val FRAGMENT_DEFINITION =
            "fragment BookWithBonusesFragment on Bookmaker {\n  __typename\n  ...BookFragment\n  bonuses(first: 3, sort: PRIORITY_DESC, types: [MONEY, PERCENT]) {\n    __typename\n    ...BookSpecialBonus\n    ...BookPercentBonus\n    ...BookMoneyBonus\n  }\n}"

        operator fun invoke(reader: ResponseReader): BookWithBonusesFragment {
            return BookWithBonusesFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                bonuses = reader.readList<Bonuse>(RESPONSE_FIELDS[1]) {
                    // The list and every element are required. The !! fails on a null list and map
                    // { it!! } fails on any null entry, which turns List<Bonuse?> into
                    // List<Bonuse>.
                    it.readObject<Bonuse> { reader -> Bonuse(reader) }
                }!!.map { it!! },
                fragments = Fragments(reader)
            )
        }
    }
}
