/*
 * Converts a bet response into immutable data classes and back again. Each class reads its fields
 * in its companion's invoke, in the order of its RESPONSE_FIELDS array. Its marshaller writes the
 * same fields back at the same indices. The match and user objects are read through nested
 * readObject calls. Match hands its fragment part to Fragments, which reads and writes a
 * MatchFragment on the match object itself rather than on a child object. Every read is forced
 * with !!, so a required field that comes back null throws NullPointerException.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class BetInfoFragment(
  val __typename: String,
  val amount: Double,
  val match: Match,
  val user: User
) {
  /**
   * Writes each value at the index its matching read uses in invoke, so reordering RESPONSE_FIELDS
   * changes both directions at once.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeDouble(RESPONSE_FIELDS[1], amount)
    // The nested marshaller writes inside the match object that writeObject opens, not at the bet
    // level.
    writer.writeObject(RESPONSE_FIELDS[2], match.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], user.marshaller())
  }

  data class Match(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields into this same writer, so MatchFragment data appears beside
      // __typename instead of under a child key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val matchFragment: MatchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(matchFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The lambda parameter shadows the outer reader, and MatchFragment builds itself from
          // that inner one.
          val matchFragment = reader.readFragment<MatchFragment>(RESPONSE_FIELDS[0]) { reader ->
            MatchFragment(reader)
          }!!
          return Fragments(
            matchFragment = matchFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Match {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader, so the fragment's fields come from the match object that
        // holds __typename.
        val fragments = Fragments(reader)
        return Match(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  data class User(
    val __typename: String,
    val balance: Double
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], balance)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("balance", "balance", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val balance = reader.readDouble(RESPONSE_FIELDS[1])!!
        return User(
          __typename = __typename,
          balance = balance
        )
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forDouble("amount", "amount", null, false, null),
      ResponseField.forObject("match", "match", null, false, null),
      ResponseField.forObject("user", "user", null, false, null)
    )

    /**
     * Mirrors the data classes: match selects __typename plus the MatchFragment spread, and user
     * selects __typename and balance.
     */
    val FRAGMENT_DEFINITION: String = "fragment BetInfoFragment on Bet {\n" +
        "  __typename\n" +
        "  amount\n" +
        "  match {\n" +
        "    __typename\n" +
        "    ...MatchFragment\n" +
        "  }\n" +
        "  user {\n" +
        "    __typename\n" +
        "    balance\n" +
        "  }\n" +
        "}"

    operator fun invoke(reader: ResponseReader): BetInfoFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val amount = reader.readDouble(RESPONSE_FIELDS[1])!!
      // The lambda gets a reader limited to the match object, and Match reads its own fields from
      // it.
      val match = reader.readObject<Match>(RESPONSE_FIELDS[2]) { reader ->
        Match(reader)
      }!!
      val user = reader.readObject<User>(RESPONSE_FIELDS[3]) { reader ->
        User(reader)
      }!!
      return BetInfoFragment(
        __typename = __typename,
        amount = amount,
        match = match,
        user = user
      )
    }
  }
}
