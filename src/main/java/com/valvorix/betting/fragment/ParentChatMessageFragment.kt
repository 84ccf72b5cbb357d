/*
 * Converts a GraphQL chat-message fragment between Apollo's response reader and writer and an
 * immutable Kotlin value. Each level reads its fields from its own RESPONSE_FIELDS array by index,
 * and its marshaller writes them back in the same order. The nested user object is handled by
 * User, which reads its __typename and then passes the same reader to Fragments to build a
 * UserInfoFragment. Every field is declared non-null, so reading throws if any value is absent.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

data class ParentChatMessageFragment(
  val __typename: String,
  val id: String,
  val text: String,
  val ctime: Int,
  val isBanned: Boolean,
  val user: User
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is a custom scalar mapped through CustomType.ID, so the field must be cast to
      // CustomTypeField before the writer accepts it.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], text)
      writer.writeInt(RESPONSE_FIELDS[3], ctime)
      writer.writeBoolean(RESPONSE_FIELDS[4], isBanned)
      writer.writeObject(RESPONSE_FIELDS[5], user.marshaller())
    }
  }

  companion object {
    operator fun invoke(reader: ResponseReader): ParentChatMessageFragment =
        reader.run {
            // Fields are read by position; each `!!` throws a NullPointerException when the
            // response lacks that value, matching the non-optional flags in RESPONSE_FIELDS.
            val __typename = readString(RESPONSE_FIELDS[0])!!
            val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val text = readString(RESPONSE_FIELDS[2])!!
            val ctime = readInt(RESPONSE_FIELDS[3])!!
            val isBanned = readBoolean(RESPONSE_FIELDS[4])!!
            // The lambda receives a reader scoped to the user object, so User's own field indices
            // start again at zero.
            val user = readObject<User>(RESPONSE_FIELDS[5]) { reader ->
              User(reader)
            }!!

            ParentChatMessageFragment(
                    __typename = __typename,
                    id = id,
                    text = text,
                    ctime = ctime,
                    isBanned = isBanned,
                    user = user
            )
        }

    /**
     * Entry order fixes the indices used by both marshaller and invoke, so reordering means
     * updating every RESPONSE_FIELDS[n] reference in this class.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("text", "text", null, false, null),
        ResponseField.forInt("ctime", "ctime", null, false, null),
        ResponseField.forBoolean("isBanned", "isBanned", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
    )
    /**
     * The user selection spreads UserInfoFragment, which is why User carries a Fragments holder
     * rather than plain fields.
     */
    private val FRAGMENT_DEFINITION: String =
            "fragment ParentChatMessageFragment on ChatMessage {\n" +
            "  __typename\n" +
            "  id\n" +
            "  text\n" +
            "  ctime\n" +
            "  isBanned\n" +
            "  user {\n" +
            "    __typename\n" +
            "    ...UserInfoFragment\n" +
            "  }\n" +
            "}"
  }

  data class User(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go into the same writer, not a nested object, so they sit beside
        // __typename at the user's level.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): User =
          reader.run {
              val __typename = readString(RESPONSE_FIELDS[0])!!
              // Fragments reads from this same reader because the spread fields live at the user's
              // level.
              val fragments = Fragments(reader)

              User(
                      __typename = __typename,
                      fragments = fragments
              )
          }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    data class Fragments(
      val userInfoFragment: UserInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(userInfoFragment.marshaller())
        }
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments =
            reader.run {
                // The fragment is read using the __typename field; the `!!` throws if no
                // UserInfoFragment is produced.
                val userInfoFragment = readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                  UserInfoFragment(reader)
                }!!

                Fragments(
                        userInfoFragment = userInfoFragment
                )
            }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }
}
