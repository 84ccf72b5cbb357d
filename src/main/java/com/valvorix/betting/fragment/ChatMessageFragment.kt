/*
 * Converts a chat message GraphQL fragment between Apollo's response reader and writer and an
 * immutable Kotlin model. The companion's invoke builds the model by reading each entry of
 * RESPONSE_FIELDS in array order, and marshaller writes the same entries back in the same order,
 * so both depend on that index layout. The author and the optional parent message are nested
 * types: each reads its own __typename and then passes the same reader to a Fragments holder,
 * which reads one whole named fragment. Non-nullable values are forced with !!, so a missing value
 * makes construction throw instead of producing a partial object.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

/**
 * Only parentMessage may be null; every other property must be present in the response.
 */
data class ChatMessageFragment (
    val __typename: String,

    val id: String,

    val text: String,

    val ctime: Int,

    val isBanned: Boolean,

    val user: User,

    val parentMessage: ParentMessage?
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
          writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, and
            // writeCustom takes the CustomTypeField built for CustomType.ID at index 1.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
            writer.writeString(RESPONSE_FIELDS[2], this.text)
            writer.writeInt(RESPONSE_FIELDS[3], this.ctime)
            writer.writeBoolean(RESPONSE_FIELDS[4], this.isBanned)
            writer.writeObject(RESPONSE_FIELDS[5], this.user.marshaller())
            // A null parentMessage passes a null marshaller, which index 6 allows because it is
            // the only field declared optional.
            writer.writeObject(RESPONSE_FIELDS[6], this.parentMessage?.marshaller())
        }
    }

    companion object {
        /**
         * Index positions are shared by invoke and marshaller, so reordering or inserting an entry
         * must be matched in both. The fourth argument is the optional flag, true only for
         * parentMessage.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("text", "text", null, false, null),
            ResponseField.forInt("ctime", "ctime", null, false, null),
            ResponseField.forBoolean("isBanned", "isBanned", null, false, null),
            ResponseField.forObject("user", "user", null, false, null),
            ResponseField.forObject("parentMessage", "parentMessage", null, true, null)
        )

        /**
         * GraphQL text this model mirrors; each nested selection spreads one named fragment, which
         * matches the single fragment held by each nested Fragments class.
         */
        private val FRAGMENT_DEFINITION: String = "fragment ChatMessageFragment on ChatMessage {\n" +
                "  __typename\n" +
                "  id\n" +
                "  text\n" +
                "  ctime\n" +
                "  isBanned\n" +
                "  user {\n" +
                "    __typename\n" +
                "    ...UserInfoFragment\n" +
                "  }\n" +
                "  parentMessage {\n" +
                "    __typename\n" +
                "    ...ParentChatMessageFragment\n" +
                "  }\n" +
                "}"

        /**
         * Reads the fields in the same index order that marshaller writes them.
         */
        operator fun invoke(reader: ResponseReader): ChatMessageFragment {
          return ChatMessageFragment (
              reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String,
                reader.readString(RESPONSE_FIELDS[2])!!,
                reader.readInt(RESPONSE_FIELDS[3])!!,
                reader.readBoolean(RESPONSE_FIELDS[4])!!,
                reader.readObject(RESPONSE_FIELDS[5]) { reader -> User.invoke((reader)) }!!,
                reader.readObject(RESPONSE_FIELDS[6]) { reader -> ParentMessage.invoke((reader)) }
            )
        }
    }

    /**
     * Holds the message author as its __typename plus the UserInfoFragment read from the same
     * object.
     */
    data class User (
        val __typename: String,

        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
              writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The fragment writes into this same writer, so its fields sit flat beside
                // __typename rather than in a nested object.
                this.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false,
                        null)
                )

            /**
             * Only index 0 is read here; Fragments.invoke then reads from the same reader, which
             * is still on the same user object.
             */
            operator fun invoke(reader: ResponseReader): User {
              return User (
                  reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }

        data class Fragments(
            val userInfoFragment: UserInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(this.userInfoFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment is keyed on __typename; a null result means no UserInfoFragment
                    // was produced, and the !! below then throws.
                    val userInfoFragment = reader.readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                            UserInfoFragment.invoke(
                                    reader
                            )
                        }

                    return Fragments (
                        userInfoFragment = userInfoFragment!!
                    )
                }
            }
        }
    }

    /**
     * Same shape as User, but wraps ParentChatMessageFragment for the message being replied to.
     */
    data class ParentMessage (
        val __typename: String,

        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
              writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                this.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false,
                        null)
                )

            /**
             * Reached only when parentMessage is non-null, so its __typename and fragment are both
             * required here.
             */
            operator fun invoke(reader: ResponseReader): ParentMessage {
              return ParentMessage (
                  reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }

        data class Fragments(
            val parentChatMessageFragment: ParentChatMessageFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(this.parentChatMessageFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // As with the user, a null fragment result makes the !! below throw, failing
                    // the whole ChatMessageFragment read.
                    val parentChatMessageFragment = reader.readFragment<ParentChatMessageFragment>(RESPONSE_FIELDS[0]) { reader ->
                            ParentChatMessageFragment.invoke(reader)
                        }

                    return Fragments (
                        parentChatMessageFragment = parentChatMessageFragment!!
                    )
                }
            }
        }
    }
}
