/*
 * Converts a GraphQL Comment fragment to and from Apollo response data. The companion's invoke
 * reads each field from RESPONSE_FIELDS by index, and marshaller writes the same fields back using
 * the same indices. The nested User and Fragments classes follow this pattern, each with its own
 * private field table, and User passes its fragment data to UserInfoFragment. Non-null fields are
 * forced with !!, so a missing value throws. Only user may be null.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

data class ParentCommentInfo(
  val __typename: String,
  val id: String,
  val text: String,
  val ctime: Int,
  val isBanned: Boolean,
  val user: User?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is declared with CustomType.ID, so it goes through writeCustom, and its field entry must
    // be cast to CustomTypeField.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], text)
    writer.writeInt(RESPONSE_FIELDS[3], ctime)
    writer.writeBoolean(RESPONSE_FIELDS[4], isBanned)
    // When user is null, the field is written as a null object rather than being left out.
    writer.writeObject(RESPONSE_FIELDS[5], user?.marshaller())
  }

  data class User(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer as __typename, so they sit flat on the user
      // object instead of under a nested key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val userInfoFragment: UserInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment returns null, the !! throws here.
          val fragment = reader.readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
            UserInfoFragment.invoke(reader)
          }!!
          return Fragments(fragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as User, so UserInfoFragment's fields come from the
        // user object itself.
        val fragments = Fragments.invoke(reader)
        return User(__typename, fragments)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("text", "text", null, false, null),
      ResponseField.forInt("ctime", "ctime", null, false, null),
      ResponseField.forBoolean("isBanned", "isBanned", null, false, null),
      ResponseField.forObject("user", "user", null, true, null)
    )

    /**
     * Holds the GraphQL selection that RESPONSE_FIELDS mirrors field by field. The user's
     * remaining fields come from UserInfoFragment.
     */
    private val FRAGMENT_DEFINITION: String =
        "fragment ParentCommentInfo on Comment {\n  __typename\n  id\n  text\n  ctime\n  isBanned\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n}"

    operator fun invoke(reader: ResponseReader): ParentCommentInfo {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val text = reader.readString(RESPONSE_FIELDS[2])!!
      val ctime = reader.readInt(RESPONSE_FIELDS[3])!!
      val isBanned = reader.readBoolean(RESPONSE_FIELDS[4])!!
      // user is declared nullable in its field entry, so this value can be null without any check
      // failing.
      val user = reader.readObject<User>(RESPONSE_FIELDS[5]) { reader ->
        User.invoke(reader)
      }
      return ParentCommentInfo(__typename, id, text, ctime, isBanned, user)
    }
  }
}
