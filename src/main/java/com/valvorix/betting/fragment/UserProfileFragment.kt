/*
 * Converts one user-profile GraphQL fragment between an Apollo response reader or writer and an
 * immutable Kotlin value. Reading goes through the companion invoke, which pulls each field in the
 * order of RESPONSE_FIELDS and hands the nested roles object to HasRoles' own invoke. Writing goes
 * through marshaller, which emits the same fields at the same indices. Both directions index the
 * shared RESPONSE_FIELDS table, so array positions, constructor properties and the read and write
 * sequences must stay in step.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

/**
 * Exactly four properties are nullable: avatar, about, rank and hasRoles, matching the fields
 * flagged true in RESPONSE_FIELDS; every other property is read with !! and must be present.
 */
data class UserProfileFragment(
    val __typename: String,
    val id: String,
    val name: String,
    val avatar: String?,
    val about: String?,
    val roi: Double,
    val winRate: Double,
    val rank: Int?,
    val subscribersCount: Int,
    val subscribedCount: Int,
    val balance: Double,
    val hasRoles: HasRoles?,
    val viewerHasPaidSubscription: Boolean,
    val viewerHasInFavorites: Boolean
) {

    /**
     * Nothing is written when this is called; the returned lambda runs only when Apollo passes it
     * a writer, and it captures this instance's current property values.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds because index 1 is built with forCustomType, so the id goes through
            // the CustomType.ID adapter rather than as a plain string.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], avatar)
            writer.writeString(RESPONSE_FIELDS[4], about)
            writer.writeDouble(RESPONSE_FIELDS[5], roi)
            writer.writeDouble(RESPONSE_FIELDS[6], winRate)
            // rank may be null here, which the nullable flag at index 7 permits.
            writer.writeInt(RESPONSE_FIELDS[7], rank)
            writer.writeInt(RESPONSE_FIELDS[8], subscribersCount)
            writer.writeInt(RESPONSE_FIELDS[9], subscribedCount)
            writer.writeDouble(RESPONSE_FIELDS[10], balance)
            // When roles is null, writeObject receives a null marshaller for hasRoles; otherwise
            // the nested marshaller writes the sub-object using HasRoles' own field table.
            val roles = hasRoles
            writer.writeObject(RESPONSE_FIELDS[11], roles?.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[12], viewerHasPaidSubscription)
            writer.writeBoolean(RESPONSE_FIELDS[13], viewerHasInFavorites)
        }
    }

    /**
     * Nested value for the hasRoles object, with its own six-entry field table, indexed 0 to 5,
     * that is separate from the outer one.
     */
    data class HasRoles(
        val __typename: String,
        val moderator: Boolean,
        val communityModerator: Boolean,
        val pro: Boolean,
        val user: Boolean,
        val banned: Boolean
    ) {

        /**
         * RESPONSE_FIELDS here resolves to HasRoles' companion, so index 1 is moderator, not the
         * outer id field.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], moderator)
                writer.writeBoolean(RESPONSE_FIELDS[2], communityModerator)
                writer.writeBoolean(RESPONSE_FIELDS[3], pro)
                writer.writeBoolean(RESPONSE_FIELDS[4], user)
                writer.writeBoolean(RESPONSE_FIELDS[5], banned)
            }
        }

        companion object {
            /**
             * All six entries are non-nullable, which is why invoke applies !! to each read.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("moderator", "moderator", null, false, null),
                ResponseField.forBoolean(
                    "communityModerator",
                    "communityModerator",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean("pro", "pro", null, false, null),
                ResponseField.forBoolean("user", "user", null, false, null),
                ResponseField.forBoolean("banned", "banned", null, false, null)
            )

            /**
             * Called from the outer readObject lambda with a reader scoped to the hasRoles object;
             * a null value for any of the six fields throws NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): HasRoles {
                return HasRoles(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readBoolean(RESPONSE_FIELDS[1])!!,
                    reader.readBoolean(RESPONSE_FIELDS[2])!!,
                    reader.readBoolean(RESPONSE_FIELDS[3])!!,
                    reader.readBoolean(RESPONSE_FIELDS[4])!!,
                    reader.readBoolean(RESPONSE_FIELDS[5])!!
                )
            }
        }
    }

    companion object {

        /**
         * Position is the contract: for example, index 11 must be hasRoles in this table, in
         * marshaller and in invoke. A new field needs an entry here and matching lines in both
         * methods.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("avatar", "avatar", null, true, null),
            ResponseField.forString("about", "about", null, true, null),
            ResponseField.forDouble("roi", "roi", null, false, null),
            ResponseField.forDouble("winRate", "winRate", null, false, null),
            ResponseField.forInt("rank", "rank", null, true, null),
            ResponseField.forInt("subscribersCount", "subscribersCount", null, false, null),
            ResponseField.forInt("subscribedCount", "subscribedCount", null, false, null),
            ResponseField.forDouble("balance", "balance", null, false, null),
            ResponseField.forObject("hasRoles", "hasRoles", null, true, null),
            ResponseField.forBoolean(
                "viewerHasPaidSubscription",
                "viewerHasPaidSubscription",
                null,
                false,
                null
            ),
            ResponseField.forBoolean(
                "viewerHasInFavorites",
                "viewerHasInFavorites",
                null,
                false,
                null
            )
        )

        /**
         * The selection text lists the same fields, including the nested hasRoles block, and must
         * change together with RESPONSE_FIELDS.
         */
        private const val FRAGMENT_DEFINITION =
            "fragment UserProfileFragment on UserProfile {\n" +
            "  __typename\n" +
            "  id\n" +
            "  name\n" +
            "  avatar\n" +
            "  about\n" +
            "  roi\n" +
            "  winRate\n" +
            "  rank\n" +
            "  subscribersCount\n" +
            "  subscribedCount\n" +
            "  balance\n" +
            "  hasRoles {\n" +
            "    __typename\n" +
            "    moderator\n" +
            "    communityModerator\n" +
            "    pro\n" +
            "    user\n" +
            "    banned\n" +
            "  }\n" +
            "  viewerHasPaidSubscription\n" +
            "  viewerHasInFavorites\n" +
            "}"

        /**
         * Required fields use !!, so a null from the reader throws NullPointerException. The id is
         * read as Any and cast to String, which throws ClassCastException if the ID adapter yields
         * another type. avatar, about and rank pass through as they are, and hasRoles comes from
         * readObject, which runs the HasRoles reader on the nested object.
         */
        operator fun invoke(reader: ResponseReader): UserProfileFragment {
            return UserProfileFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String,
                name = reader.readString(RESPONSE_FIELDS[2])!!,
                avatar = reader.readString(RESPONSE_FIELDS[3]),
                about = reader.readString(RESPONSE_FIELDS[4]),
                roi = reader.readDouble(RESPONSE_FIELDS[5])!!,
                winRate = reader.readDouble(RESPONSE_FIELDS[6])!!,
                rank = reader.readInt(RESPONSE_FIELDS[7]),
                subscribersCount = reader.readInt(RESPONSE_FIELDS[8])!!,
                subscribedCount = reader.readInt(RESPONSE_FIELDS[9])!!,
                balance = reader.readDouble(RESPONSE_FIELDS[10])!!,
                hasRoles = reader.readObject(RESPONSE_FIELDS[11]) { roleReader: ResponseReader ->
                    HasRoles(roleReader)
                },
                viewerHasPaidSubscription = reader.readBoolean(RESPONSE_FIELDS[12])!!,
                viewerHasInFavorites = reader.readBoolean(RESPONSE_FIELDS[13])!!
            )
        }
    }
}
