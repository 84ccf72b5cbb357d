/*
 * Reads a game bet from a GraphQL response into typed objects and writes it back the same way. The
 * top-level invoke reads five fields by index in RESPONSE_FIELDS order and descends into body and
 * user through readObject. In each nested object, invoke reads __typename and then resolves its
 * fragments from that same object. The marshaller chain mirrors this: each level writes __typename
 * and then merges its fragment fields into the same writer. All five top-level fields are
 * required, so a null in any of them stops the parse with NullPointerException.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

/**
 * A game bet without its child bets. The body is a line or a score: only the fragment whose type
 * condition matches the body's __typename is read, the other stays null.
 */
data class GameBetsWithoutChildFragment(
  val __typename: String,
  val body: Body,
  val ctime: Int,
  val id: String,
  val user: User
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // body.marshaller writes __typename plus whichever of its two fragments is non-null, inside
    // the body object.
    writer.writeObject(RESPONSE_FIELDS[1], body.marshaller())
    writer.writeInt(RESPONSE_FIELDS[2], ctime)
    // id is declared with CustomType.ID, so it goes through writeCustom with the cast descriptor
    // rather than writeString. The cast fails if RESPONSE_FIELDS is reordered so that index 3 is
    // no longer the custom field.
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
    writer.writeObject(RESPONSE_FIELDS[4], user.marshaller())
  }

  data class Body(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val gameBetLineFragment: GameBetLineFragment?,
      val gameScoreFragment: GameScoreFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(gameBetLineFragment?.marshaller())
        // Writing mirrors reading: the fragment left null by its type condition adds no fields.
        writer.writeFragment(gameScoreFragment?.marshaller())
      }

      companion object {
        /**
         * Order matters: index 0 is the line condition and index 1 the score condition, matching
         * invoke below.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("GameBetLine"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("GameBetScore"))
          ))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val gameBetLineFragment = reader.readFragment<GameBetLineFragment>(RESPONSE_FIELDS[0]) {
            GameBetLineFragment(it) }
          val gameScoreFragment = reader.readFragment<GameScoreFragment>(RESPONSE_FIELDS[1]) {
            GameScoreFragment(it) }
          return Fragments(gameBetLineFragment, gameScoreFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Body {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Body(__typename, fragments)
      }
    }
  }

  data class User(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val userInfoFragment: UserInfoFragment
    ) {
      /**
       * Unlike Body, the user fragment has no type condition and is required, so it is always
       * written.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val userInfoFragment = reader.readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) {
            // !! turns a missing user fragment into NullPointerException, which fails the whole
            // parse.
            UserInfoFragment(it) }!!
          return Fragments(userInfoFragment)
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
        val fragments = Fragments(reader)
        return User(__typename, fragments)
      }
    }
  }

  companion object {
    private const val FRAGMENT_DEFINITION: String =
        "fragment GameBetsWithoutChildFragment on GameBet {\n" +
        "  __typename\n" +
        "  body {\n" +
        "    __typename\n" +
        "    ...GameBetLineFragment\n" +
        "    ...GameScoreFragment\n" +
        "  }\n" +
        "  ctime\n" +
        "  id\n" +
        "  user {\n" +
        "    __typename\n" +
        "    ...UserInfoFragment\n" +
        "  }\n" +
        "}"

    /**
     * Fields are read and written by index, so the order __typename, body, ctime, id, user must
     * match both invoke and marshaller.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("body", "body", null, false, null),
      ResponseField.forInt("ctime", "ctime", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("user", "user", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): GameBetsWithoutChildFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // readObject passes a reader scoped to the body object, and Body(it) resolves to Body's
      // companion invoke.
      val body = reader.readObject<Body>(RESPONSE_FIELDS[1]) { Body(it) }!!
      val ctime = reader.readInt(RESPONSE_FIELDS[2])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      val user = reader.readObject<User>(RESPONSE_FIELDS[4]) { User(it) }!!
      return GameBetsWithoutChildFragment(__typename, body, ctime, id, user)
    }
  }
}
