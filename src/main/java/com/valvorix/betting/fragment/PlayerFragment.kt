/*
 * Converts one lineup-player entry of a GraphQL response to and from Kotlin values using Apollo's
 * ResponseReader and ResponseFieldMarshaller. Each class pairs a private RESPONSE_FIELDS array
 * with an invoke(reader) that builds the object by reading fields by index, and a marshaller()
 * that writes them back using the same indices. Parsing goes from PlayerFragment to Player, then
 * to Avatar and to each Nationality and its Picture. Each level passes a nested reader to the
 * child class's invoke. Marshalling walks the same tree by calling the child marshallers.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.Position

/**
 * Only number and player are nullable here, matching the two fields flagged nullable in
 * RESPONSE_FIELDS. Every other value is asserted with !! when read.
 */
data class PlayerFragment(
    val __typename: String,
    val isInjured: Boolean,
    val isSuspended: Boolean,
    val name: String,
    val number: String?,
    val player: Player?,
    val positionID: Int
) {
    /**
     * Each write uses the index that invoke reads from, so the two must change together when
     * fields are added or reordered.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], isInjured)
        writer.writeBoolean(RESPONSE_FIELDS[2], isSuspended)
        writer.writeString(RESPONSE_FIELDS[3], name)
        writer.writeString(RESPONSE_FIELDS[4], number)
        // When player is null, a null marshaller is passed instead of a nested object writer.
        writer.writeObject(RESPONSE_FIELDS[5], player?.marshaller())
        writer.writeInt(RESPONSE_FIELDS[6], positionID)
    }

    /**
     * Nested object for the player selection. The nationality list as a whole may be null, but its
     * items may not.
     */
    data class Player(
        val __typename: String,
        val id: String,
        val firstName: String,
        val lastName: String,
        val avatar: Avatar,
        val fieldPosition: Position,
        val nationality: List<Nationality>?
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because writeCustom takes a CustomTypeField, while the array is
            // typed as plain ResponseField. Index 1 was built with forCustomType and
            // CustomType.ID.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], firstName)
            writer.writeString(RESPONSE_FIELDS[3], lastName)
            writer.writeObject(RESPONSE_FIELDS[4], avatar.marshaller())
            // The enum goes out as its raw string and comes back through Position.safeValueOf, so
            // round-tripping depends on that mapping.
            writer.writeString(RESPONSE_FIELDS[5], fieldPosition.rawValue)
            // The safe call skips writing items when nationality is null, and each item writes
            // itself through its own marshaller.
            writer.writeList(RESPONSE_FIELDS[6], nationality) { _nationality, listItemWriter ->
                _nationality?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * Order here defines the indices used by both marshaller and invoke. For example,
             * index 5 is fieldPosition and index 6 is nationality.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("firstName", "firstName", null, false, null),
                ResponseField.forString("lastName", "lastName", null, false, null),
                ResponseField.forObject("avatar", "avatar", null, false, null),
                ResponseField.forEnum("fieldPosition", "fieldPosition", null, false, null),
                ResponseField.forList("nationality", "nationality", null, true, null)
            )

            /**
             * Each required field is forced with !!, so a response missing id, names, avatar or
             * fieldPosition throws NullPointerException here instead of producing a partial
             * Player.
             */
            operator fun invoke(reader: ResponseReader) = Player(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                firstName = reader.readString(RESPONSE_FIELDS[2])!!,
                lastName = reader.readString(RESPONSE_FIELDS[3])!!,
                avatar = reader.readObject<Avatar>(RESPONSE_FIELDS[4]) { Avatar(it) }!!,
                fieldPosition = Position.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!),
                nationality = reader.readList<Nationality>(RESPONSE_FIELDS[6]) { listItemReader ->
                    listItemReader.readObject<Nationality> { Nationality(it) }
                }?.map { it!! }
            )
        }
    }

    /**
     * Two required string fields, read and written at indices 0 and 1.
     */
    data class Avatar(
        val __typename: String,
        val main: String
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], main)
        }

        companion object {
            /**
             * Both entries are non-nullable, so invoke asserts each value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("main", "main", null, false, null)
            )

            operator fun invoke(reader: ResponseReader) = Avatar(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                main = reader.readString(RESPONSE_FIELDS[1])!!
            )
        }
    }

    /**
     * Item type of Player.nationality. Its picture is required.
     */
    data class Nationality(
        val __typename: String,
        val picture: Picture
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], picture.marshaller())
        }

        companion object {
            /**
             * These picture arguments must match the ones in FRAGMENT_DEFINITION (productType:
             * VALVORIX, format: PNG).
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "picture",
                    "picture",
                    mapOf("productType" to "VALVORIX", "format" to "PNG"),
                    false,
                    null
                )
            )

            /**
             * A null picture throws here, so every list item must carry one.
             */
            operator fun invoke(reader: ResponseReader) = Nationality(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                picture = reader.readObject<Picture>(RESPONSE_FIELDS[1]) { Picture(it) }!!
            )
        }
    }

    /**
     * Same shape as Avatar but kept as a separate type under Nationality.
     */
    data class Picture(
        val __typename: String,
        val main: String
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], main)
        }

        companion object {
            /**
             * Both entries are non-nullable, so invoke asserts each value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("main", "main", null, false, null)
            )

            /**
             * A missing main throws NullPointerException here.
             */
            operator fun invoke(reader: ResponseReader) = Picture(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                main = reader.readString(RESPONSE_FIELDS[1])!!
            )
        }
    }

    companion object {
        /**
         * The selection text mirrors the field names and arguments in the RESPONSE_FIELDS arrays.
         * trimIndent removes the shared leading whitespace.
         */
        private val FRAGMENT_DEFINITION: String = """
           fragment PlayerFragment on ProbableMatchLineUpPlayer {
             __typename
             isInjured
             isSuspended
             name
             number
             player {
               __typename
               id
               firstName
               lastName
               avatar {
                 __typename
                 main
               }
               fieldPosition
               nationality {
                 __typename
                 picture(productType: VALVORIX, format: PNG) {
                   __typename
                   main
                 }
               }
             }
             positionID
           }
        """.trimIndent()

        /**
         * Index 4 (number) and index 5 (player) are the only entries flagged nullable, which is
         * why invoke reads them without !!.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("isInjured", "isInjured", null, false, null),
            ResponseField.forBoolean("isSuspended", "isSuspended", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("number", "number", null, true, null),
            ResponseField.forObject("player", "player", null, true, null),
            ResponseField.forInt("positionID", "positionID", null, false, null)
        )

        /**
         * For example, a response whose player is null yields PlayerFragment(player = null). A
         * response missing isInjured or positionID throws at the !! instead.
         */
        operator fun invoke(reader: ResponseReader) = PlayerFragment(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            isInjured = reader.readBoolean(RESPONSE_FIELDS[1])!!,
            isSuspended = reader.readBoolean(RESPONSE_FIELDS[2])!!,
            name = reader.readString(RESPONSE_FIELDS[3])!!,
            number = reader.readString(RESPONSE_FIELDS[4]),
            player = reader.readObject<Player>(RESPONSE_FIELDS[5]) { Player(it) },
            positionID = reader.readInt(RESPONSE_FIELDS[6])!!
        )
    }
}
