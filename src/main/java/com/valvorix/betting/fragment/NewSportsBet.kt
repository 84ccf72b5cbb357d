/*
 * Maps one bet record of a GraphQL response to and from Kotlin objects through Apollo's reader and
 * writer interfaces. Each class keeps a private RESPONSE_FIELDS array, and its reader-based
 * companion invoke and its marshaller both walk that array by position, so index i on read and on
 * write refers to the same field. The nested Sport class reads plain fields, while Match, Odds and
 * User read their __typename and then hand the same reader to a Fragments holder that parses a
 * named fragment. The GraphQL text of the selection is kept in FRAGMENT_DEFINITION.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.BetState
import com.valvorix.betting.type.CustomType

/**
 * Holds one parsed bet; only description and odds may be null, and every other field is forced
 * non-null with !! during parsing, so a missing value there throws a NullPointerException instead
 * of yielding a partial object.
 */
data class NewSportsBet(
    val __typename: String,
    val id: String,
    val amount: Int,
    val amountWin: Double,
    val description: String?,
    val facts: List<String>,
    val fullName: String,
    val sport: Sport,
    val match: Match,
    val rate: Double,
    val state: BetState,
    val user: User,
    val odds: Odds?,
    val top: Boolean
) {
    /**
     * Writes the fields back in the order of RESPONSE_FIELDS, pairing each value with the
     * descriptor at the same index as the one used when reading it.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast succeeds because entry 1 is built with forCustomType for the ID scalar; if that
        // entry became a plain string field, this cast and the one in invoke would fail at
        // runtime.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeInt(RESPONSE_FIELDS[2], amount)
        writer.writeDouble(RESPONSE_FIELDS[3], amountWin)
        writer.writeString(RESPONSE_FIELDS[4], description)
        // Writes each string of facts as a separate list item, so an empty list produces an empty
        // list in the output.
        writer.writeList(RESPONSE_FIELDS[5], facts) { value, listItemWriter: ResponseWriter.ListItemWriter ->
            value?.forEach { value -> listItemWriter.writeString(value) }
        }
        writer.writeString(RESPONSE_FIELDS[6], fullName)
        writer.writeObject(RESPONSE_FIELDS[7], sport.marshaller())
        writer.writeObject(RESPONSE_FIELDS[8], match.marshaller())
        writer.writeDouble(RESPONSE_FIELDS[9], rate)
        // The enum goes out as its rawValue string, which is the form invoke reads back through
        // BetState.safeValueOf.
        writer.writeString(RESPONSE_FIELDS[10], state.rawValue)
        writer.writeObject(RESPONSE_FIELDS[11], user.marshaller())
        // When odds is null, no marshaller exists and a null object is written, which matches the
        // optional flag on entry 12.
        writer.writeObject(RESPONSE_FIELDS[12], odds?.marshaller())
        writer.writeBoolean(RESPONSE_FIELDS[13], top)
    }

    /**
     * Wraps the user object; apart from __typename, all of its data lives in the UserInfoFragment
     * held by fragments.
     */
    data class User(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go into the same writer, not into a nested object, so they
            // appear beside __typename.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): User = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Receives the same reader as __typename, so the fragment is parsed from the
                // fields of this user object rather than from a child object.
                val fragments = Fragments(reader)
                User(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val userInfoFragment: UserInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(userInfoFragment.marshaller())
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                        // Parses UserInfoFragment from the current object, and the !! makes a user
                        // whose fragment cannot be read throw.
                        val userInfoFragment = readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                    UserInfoFragment(reader) }!!
                    Fragments(
                        userInfoFragment = userInfoFragment
                    )
                }

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    /**
     * Holds the sport selection, which has no fragment; code uses the custom ID scalar, like the
     * bet's own id.
     */
    data class Sport(
        val __typename: String,
        val logoUrl: String,
        val code: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], logoUrl)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, code)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Sport = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val logoUrl = readString(RESPONSE_FIELDS[1])!!
                // The cast relies on entry 2 being created with forCustomType and CustomType.ID.
                val code = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                Sport(
                    __typename = __typename,
                    logoUrl = logoUrl,
                    code = code
                )
            }

            private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("logoUrl", "logoUrl", null, false, null),
            ResponseField.forCustomType("code", "code", null, false, CustomType.ID, null)
            )
        }
    }

    /**
     * Follows the same layout as User, except that its data is carried by NewSportsMatchFragment.
     */
    data class Match(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Writes the match fragment inline after __typename, mirroring how Fragments reads it
            // from the same reader.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Match = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                Match(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val newSportsMatchFragment: NewSportsMatchFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(newSportsMatchFragment.marshaller())
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                        // Reads NewSportsMatchFragment from the current match object, and a
                        // missing fragment throws at the !!.
                        val newSportsMatchFragment = readFragment<NewSportsMatchFragment>(RESPONSE_FIELDS[0]) { reader ->
                    NewSportsMatchFragment(reader) }!!
                    Fragments(
                        newSportsMatchFragment = newSportsMatchFragment
                    )
                }

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    /**
     * Follows the same layout as User, with NewSportsOddsFragment; the bet holds Odds as nullable.
     */
    data class Odds(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Runs only when the odds object is present, because the call in the outer invoke
             * passes no !! and readObject is given the field descriptor.
             */
            operator fun invoke(reader: ResponseReader): Odds = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                Odds(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val newSportsOddsFragment: NewSportsOddsFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(newSportsOddsFragment.marshaller())
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                        // Reads NewSportsOddsFragment from the current odds object; inside a
                        // present odds object, a missing fragment still throws.
                        val newSportsOddsFragment = readFragment<NewSportsOddsFragment>(RESPONSE_FIELDS[0]) { reader ->
                    NewSportsOddsFragment(reader) }!!
                    Fragments(
                        newSportsOddsFragment = newSportsOddsFragment
                    )
                }

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    companion object {
        /**
         * Reads the fields in array order and builds the bet; for example, a response without
         * amount throws at the !! on readInt before any object is created.
         */
        operator fun invoke(reader: ResponseReader): NewSportsBet = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val amount = readInt(RESPONSE_FIELDS[2])!!
        val amountWin = readDouble(RESPONSE_FIELDS[3])!!
        val description = readString(RESPONSE_FIELDS[4])
        // An absent facts list throws at the first !!, and any null element throws at it!!; an
        // empty list comes through as an empty list.
        val facts = readList<String>(RESPONSE_FIELDS[5]) { reader -> reader.readString() }!!.map { it!! }
        val fullName = readString(RESPONSE_FIELDS[6])!!
        val sport = readObject<Sport>(RESPONSE_FIELDS[7]) { reader -> Sport(reader) }!!
        val match = readObject<Match>(RESPONSE_FIELDS[8]) { reader -> Match(reader) }!!
        val rate = readDouble(RESPONSE_FIELDS[9])!!
        // The raw string must be present before it is turned into a BetState value.
        val state = BetState.safeValueOf(readString(RESPONSE_FIELDS[10])!!)
        val user = readObject<User>(RESPONSE_FIELDS[11]) { reader -> User(reader) }!!
        // Without !!, so an absent odds object gives a bet whose odds is null.
        val odds = readObject<Odds>(RESPONSE_FIELDS[12]) { reader -> Odds(reader) }
        val top = readBoolean(RESPONSE_FIELDS[13])!!
        NewSportsBet(
            __typename = __typename,
            id = id,
            amount = amount,
            amountWin = amountWin,
            description = description,
            facts = facts,
            fullName = fullName,
            sport = sport,
            match = match,
            rate = rate,
            state = state,
            user = user,
            odds = odds,
            top = top
        )
    }

        /**
         * Both invoke and marshaller index into this array by position, so reordering or inserting
         * an entry requires the same change in both. The fourth argument marks a field as
         * optional, and it is true only for description and odds, which are the two nullable
         * properties.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forInt("amount", "amount", null, false, null),
            ResponseField.forDouble("amountWin", "amountWin", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forList("facts", "facts", null, false, null),
            ResponseField.forString("fullName", "fullName", null, false, null),
            ResponseField.forObject("sport", "sport", null, false, null),
            ResponseField.forObject("match", "match", null, false, null),
            ResponseField.forDouble("rate", "rate", null, false, null),
            ResponseField.forEnum("state", "state", null, false, null),
            ResponseField.forObject("user", "user", null, false, null),
            ResponseField.forObject("odds", "odds", null, true, null),
            ResponseField.forBoolean("top", "top", null, false, null)
        )
        /**
         * The GraphQL fragment that selects the same fields, with the three nested fragment
         * spreads. A field added here also needs a descriptor in RESPONSE_FIELDS, a read step in
         * invoke and a write step in marshaller.
         */
        private const val FRAGMENT_DEFINITION: String = "fragment NewSportsBet on NewSportBet {\n  __typename\n  id\n  amount\n  amountWin\n  description\n  facts\n  fullName\n  sport {\n    __typename\n    logoUrl\n    code\n  }\n  match {\n    __typename\n    ...NewSportsMatchFragment\n  }\n  rate\n  state\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n  odds {\n    __typename\n    ...NewSportsOddsFragment\n  }\n  top\n}"
    }
}
