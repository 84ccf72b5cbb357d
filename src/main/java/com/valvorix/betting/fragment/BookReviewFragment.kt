/*
 * Converts a GraphQL bookmaker review response to and from a Kotlin value through Apollo's reader
 * and marshaller interfaces. The companion invoke reads each field through RESPONSE_FIELDS by
 * index, and marshaller writes the fields back using the same indexes, so the array order ties
 * both directions together. The nested User reads its own __typename and then hands the same
 * reader to Fragments, which parses the user data as a UserInfoFragment.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class BookReviewFragment(
  val __typename: String,
  val id: String,
  val createTime: Int,
  val score: Int,
  val description: String,
  val user: User
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast only succeeds because index 1 is built with forCustomType, so changing that entry's
    // kind would break this line and the matching read at runtime.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeInt(RESPONSE_FIELDS[2], createTime)
    writer.writeInt(RESPONSE_FIELDS[3], score)
    writer.writeString(RESPONSE_FIELDS[4], description)
    // The user is nested by delegating to User's marshaller, which writes __typename and then the
    // fragment data into the same object.
    writer.writeObject(RESPONSE_FIELDS[5], user.marshaller())
  }

  companion object {
    operator fun invoke(reader: ResponseReader): BookReviewFragment = reader.run {
      // Each !! turns an absent value into a NullPointerException, in line with every entry in
      // RESPONSE_FIELDS being declared non-nullable.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val createTime = readInt(RESPONSE_FIELDS[2])!!
      val score = readInt(RESPONSE_FIELDS[3])!!
      val description = readString(RESPONSE_FIELDS[4])!!
      // The lambda's reader is scoped to the user object, so User reads its fields relative to
      // that object and not to the review.
      val user = readObject<User>(RESPONSE_FIELDS[5]) { reader ->
        User(reader)
      }!!
      BookReviewFragment(
          __typename = __typename,
          id = id,
          createTime = createTime,
          score = score,
          description = description,
          user = user
      )
    }

    private const val FRAGMENT_DEFINITION: String = "fragment BookReviewFragment on BookmakerReview {\n  __typename\n  id\n  createTime\n  score\n  description\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n}"

    /**
     * The index order here is shared by invoke and marshaller, so inserting an entry shifts every
     * index after it in both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forInt("createTime", "createTime", null, false, null),
        ResponseField.forInt("score", "score", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
    )
  }

  data class User(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments gets this same reader, not a nested one, because the fragment's fields are
        // spread into the user object itself.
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
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(userInfoFragment.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // This fragment field has no type condition, so the user fragment is always expected,
          // and !! rejects its absence.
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
