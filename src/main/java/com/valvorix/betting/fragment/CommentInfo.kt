/*
 * Converts a comment fragment between Apollo response readers and writers and immutable Kotlin
 * values. Each class keeps a private RESPONSE_FIELDS table, and its invoke and marshaller both
 * look fields up by index in that table. User and ParentComment read their own __typename and then
 * pass the same reader to a nested Fragments class, which hands the object to UserInfoFragment or
 * ParentCommentInfo. Non-nullable fields are forced with !!, so a missing one throws
 * NullPointerException; only user and parentComment may be null.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

data class CommentInfo(
  val __typename: String,
  val id: String,
  val text: String,
  val ctime: Int,
  val isBanned: Boolean,
  val user: User?,
  val parentComment: ParentComment?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds because entry 1 is built with forCustomType, so the id is written as the
      // CustomType.ID scalar and not as a plain string.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], text)
      writer.writeInt(RESPONSE_FIELDS[3], ctime)
      writer.writeBoolean(RESPONSE_FIELDS[4], isBanned)
      // When user is null, the safe call passes a null marshaller, which matches the nullable flag
      // set on entry 5.
      writer.writeObject(RESPONSE_FIELDS[5], user?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], parentComment?.marshaller())
    }
  }

  companion object {
    /**
     * The field order is positional: invoke and marshaller both read entries by index, so any
     * change to this order must be made in both. Only entries 5 and 6 are marked nullable (true).
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("text", "text", null, false, null),
      ResponseField.forInt("ctime", "ctime", null, false, null),
      ResponseField.forBoolean("isBanned", "isBanned", null, false, null),
      ResponseField.forObject("user", "user", null, true, null),
      ResponseField.forObject("parentComment", "parentComment", null, true, null)
    )

    /**
     * The selection text matches the table above, except that user and parentComment select
     * __typename and then spread UserInfoFragment and ParentCommentInfo.
     */
    private val FRAGMENT_DEFINITION: String = "fragment CommentInfo on Comment {\n" +
        "  __typename\n" +
        "  id\n" +
        "  text\n" +
        "  ctime\n" +
        "  isBanned\n" +
        "  user {\n" +
        "    __typename\n" +
        "    ...UserInfoFragment\n" +
        "  }\n" +
        "  parentComment {\n" +
        "    __typename\n" +
        "    ...ParentCommentInfo\n" +
        "  }\n" +
        "}"

    /**
     * Each reader call returns a nullable value, and !! turns an absent required field into an
     * exception before construction. For example, a response without text fails here, even if the
     * rest is valid.
     */
    operator fun invoke(reader: ResponseReader): CommentInfo {
      return CommentInfo(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        text = reader.readString(RESPONSE_FIELDS[2])!!,
        ctime = reader.readInt(RESPONSE_FIELDS[3])!!,
        isBanned = reader.readBoolean(RESPONSE_FIELDS[4])!!,
        user = reader.readObject<User>(RESPONSE_FIELDS[5]) {
          // The lambda gets a reader scoped to the nested user object, not to the comment.
          User.invoke(it)
        },
        parentComment = reader.readObject<ParentComment>(RESPONSE_FIELDS[6]) {
          ParentComment.invoke(it)
        }
      )
    }
  }

  data class ParentComment(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment is written through the same writer, so its fields sit beside __typename in
        // one object rather than nested under a key.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments gets this same reader, so the fragment's fields come from the object that
       * supplied __typename.
       */
      operator fun invoke(reader: ResponseReader): ParentComment {
        return ParentComment(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val parentCommentInfo: ParentCommentInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(parentCommentInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            parentCommentInfo = reader.readFragment<ParentCommentInfo>(RESPONSE_FIELDS[0]) {
              ParentCommentInfo.invoke(it)
            }!!
          )
        }
      }
    }
  }

  /**
   * This mirrors ParentComment, with UserInfoFragment as the delegated fragment.
   */
  data class User(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User {
        return User(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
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
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * This is read from the reader of the user object, which User.invoke passes on unchanged.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            userInfoFragment = reader.readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) {
              UserInfoFragment.invoke(it)
            }!!
          )
        }
      }
    }
  }
}
