/*
 * Converts one GraphQL Bet selection, the ForecastFull fragment, between an Apollo response and an
 * immutable Kotlin value, in both directions. The companion's invoke pulls each field from a
 * ResponseReader by its RESPONSE_FIELDS entry and builds the data class, and marshaller pushes the
 * same values back through a ResponseWriter using the same indexes. The nested User, Odds and
 * Match wrappers each read their own __typename and then pass the same reader to a Fragments
 * holder, which reads a separately defined fragment type. Each RESPONSE_FIELDS array is the shared
 * contract, so reading and writing must index it identically.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.BetState
import com.valvorix.betting.type.CustomType

/**
 * Only odds and description are nullable, matching the only two entries flagged optional in
 * RESPONSE_FIELDS; every other property is read with !! and so must be present in the response.
 */
data class ForecastFull(
  val __typename: String,
  val id: String,
  val user: User,
  val odds: Odds?,
  val match: Match,
  val facts: List<String>,
  val name: String,
  val fullName: String,
  val amount: Double,
  val description: String?,
  val rate: Double,
  val ctime: Int,
  val state: BetState,
  val amountWin: Double,
  val likesCount: Int,
  val commentsCount: Int,
  val repeatsCount: Int,
  val sharesCount: Int,
  val sponsored: Boolean,
  val wasLiked: Boolean,
  val isClosed: Boolean,
  val isPaywalled: Boolean,
  val top: Boolean
) {
  /**
   * Builds a lambda and writes nothing until marshal is called on it; each property goes out under
   * the RESPONSE_FIELDS entry with the same index the reader uses, so adding or reordering a field
   * means changing the array, this block and invoke together.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because writeCustom takes a CustomTypeField; it holds only because
    // element 1 was built with forCustomType, and moving that entry would turn it into a
    // ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeObject(RESPONSE_FIELDS[2], user.marshaller())
    // When odds is null, a null marshaller is passed, and the field is written as null rather than
    // left out.
    writer.writeObject(RESPONSE_FIELDS[3], odds?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], match.marshaller())
    // The null check covers the lambda's nullable parameter, since facts itself is non-null; each
    // string becomes one list item in order, and an empty list writes an empty list.
    writer.writeList(RESPONSE_FIELDS[5], facts, { value, listItemWriter: ResponseWriter.ListItemWriter ->
      if (value != null) {
        for (fact in value) {
          listItemWriter.writeString(fact)
        }
      }
    })
    writer.writeString(RESPONSE_FIELDS[6], name)
    writer.writeString(RESPONSE_FIELDS[7], fullName)
    writer.writeDouble(RESPONSE_FIELDS[8], amount)
    // description is the only nullable string, and null is passed straight through.
    writer.writeString(RESPONSE_FIELDS[9], description)
    writer.writeDouble(RESPONSE_FIELDS[10], rate)
    writer.writeInt(RESPONSE_FIELDS[11], ctime)
    // The enum goes out as its rawValue string, the form that invoke later hands to
    // BetState.safeValueOf when reading.
    writer.writeString(RESPONSE_FIELDS[12], state.rawValue)
    writer.writeDouble(RESPONSE_FIELDS[13], amountWin)
    writer.writeInt(RESPONSE_FIELDS[14], likesCount)
    writer.writeInt(RESPONSE_FIELDS[15], commentsCount)
    writer.writeInt(RESPONSE_FIELDS[16], repeatsCount)
    writer.writeInt(RESPONSE_FIELDS[17], sharesCount)
    writer.writeBoolean(RESPONSE_FIELDS[18], sponsored)
    writer.writeBoolean(RESPONSE_FIELDS[19], wasLiked)
    writer.writeBoolean(RESPONSE_FIELDS[20], isClosed)
    writer.writeBoolean(RESPONSE_FIELDS[21], isPaywalled)
    writer.writeBoolean(RESPONSE_FIELDS[22], top)
  }

  /**
   * Wraps the user object: the outer reader supplies __typename, and the nested Fragments carries
   * the UserInfoFragment data read from the same object.
   */
  data class User(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields land at the same object level as
      // __typename instead of under a nested key.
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

        /**
         * readFragment uses the forFragment entry, and the !! turns a null result into a
         * NullPointerException, so a user object without this fragment's data cannot be built.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val userInfoFragment = reader.readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]){
            reader -> UserInfoFragment(reader) }!!
          return Fragments(userInfoFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, then the same reader is handed to Fragments, so both read from
       * the one user object.
       */
      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return User(__typename, fragments)
      }
    }
  }

  /**
   * Same shape as User but wraps OddsFragment; it is built only when the outer odds field is
   * present, because the parent reads odds without !!.
   */
  data class Odds(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val oddsFragment: OddsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(oddsFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As with the user fragment, a missing OddsFragment result fails with NullPointerException
         * through the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val oddsFragment = reader.readFragment<OddsFragment>(RESPONSE_FIELDS[0]){
            reader -> OddsFragment(reader) }!!
          return Fragments(oddsFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Odds {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Odds(__typename, fragments)
      }
    }
  }

  /**
   * Same shape as User but wraps MatchFragment; the parent requires match, so a null match fails
   * in the parent's invoke.
   */
  data class Match(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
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

        /**
         * A missing MatchFragment result fails here through the !!, the same way as the other two
         * Fragments readers.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val matchFragment = reader.readFragment<MatchFragment>(RESPONSE_FIELDS[0]){
            reader -> MatchFragment(reader) }!!
          return Fragments(matchFragment)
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
        val fragments = Fragments(reader)
        return Match(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * Array position is the key that both marshaller and invoke use; the fourth argument marks a
     * field optional and is true only for odds and description, which are the only two reads
     * without !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("user", "user", null, false, null),
      ResponseField.forObject("odds", "odds", null, true, null),
      ResponseField.forObject("match", "match", null, false, null),
      ResponseField.forList("facts", "facts", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("fullName", "fullName", null, false, null),
      ResponseField.forDouble("amount", "amount", null, false, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forDouble("rate", "rate", null, false, null),
      ResponseField.forInt("ctime", "ctime", null, false, null),
      ResponseField.forEnum("state", "state", null, false, null),
      ResponseField.forDouble("amountWin", "amountWin", null, false, null),
      ResponseField.forInt("likesCount", "likesCount", null, false, null),
      ResponseField.forInt("commentsCount", "commentsCount", null, false, null),
      ResponseField.forInt("repeatsCount", "repeatsCount", null, false, null),
      ResponseField.forInt("sharesCount", "sharesCount", null, false, null),
      ResponseField.forBoolean("sponsored", "sponsored", null, false, null),
      ResponseField.forBoolean("wasLiked", "wasLiked", null, false, null),
      ResponseField.forBoolean("isClosed", "isClosed", null, false, null),
      ResponseField.forBoolean("isPaywalled", "isPaywalled", null, false, null),
      ResponseField.forBoolean("top", "top", null, false, null)
    )

    /**
     * Holds the GraphQL text of the fragment; its selections run in the same order as
     * RESPONSE_FIELDS, and each spread names the fragment that the matching nested Fragments class
     * reads.
     */
    private val FRAGMENT_DEFINITION: String = """
        fragment ForecastFull on Bet {
          __typename
          id
          user {
            __typename
            ...UserInfoFragment
          }
          odds {
            __typename
            ...OddsFragment
          }
          match {
            __typename
            ...MatchFragment
          }
          facts
          name
          fullName
          amount
          description
          rate
          ctime
          state
          amountWin
          likesCount
          commentsCount
          repeatsCount
          sharesCount
          sponsored
          wasLiked
          isClosed
          isPaywalled
          top
        }
        """.trimIndent()

    /**
     * Reads every field in RESPONSE_FIELDS order; each !! throws NullPointerException as soon as a
     * required field comes back null, so one bad field makes the whole read fail instead of
     * yielding a partial object.
     */
    operator fun invoke(reader: ResponseReader): ForecastFull = with(reader) {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // id is read through the CustomType.ID field and is typed as String here; the cast depends
      // on element 1 being a custom-type field, as in marshaller.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val user = readObject<User>(RESPONSE_FIELDS[2]) { reader -> User(reader) }!!
      // No !! here, so a null odds object stays null and the Odds constructor is never called.
      val odds = readObject<Odds>(RESPONSE_FIELDS[3]) { reader -> Odds(reader) }
      val match = readObject<Match>(RESPONSE_FIELDS[4]) { reader -> Match(reader) }!!
      // Both the list and every element must be non-null; for example, a facts value of ["a",
      // null] passes the first !! and then throws in map on the second element.
      val facts = readList<String>(RESPONSE_FIELDS[5]) { reader -> reader.readString() }!!.map { it!! }
      val name = readString(RESPONSE_FIELDS[6])!!
      val fullName = readString(RESPONSE_FIELDS[7])!!
      val amount = readDouble(RESPONSE_FIELDS[8])!!
      val description = readString(RESPONSE_FIELDS[9])
      val rate = readDouble(RESPONSE_FIELDS[10])!!
      val ctime = readInt(RESPONSE_FIELDS[11])!!
      // The state string must be present; turning it into a BetState is left entirely to
      // safeValueOf.
      val state = BetState.safeValueOf(readString(RESPONSE_FIELDS[12])!!)
      val amountWin = readDouble(RESPONSE_FIELDS[13])!!
      val likesCount = readInt(RESPONSE_FIELDS[14])!!
      val commentsCount = readInt(RESPONSE_FIELDS[15])!!
      val repeatsCount = readInt(RESPONSE_FIELDS[16])!!
      val sharesCount = readInt(RESPONSE_FIELDS[17])!!
      val sponsored = readBoolean(RESPONSE_FIELDS[18])!!
      val wasLiked = readBoolean(RESPONSE_FIELDS[19])!!
      val isClosed = readBoolean(RESPONSE_FIELDS[20])!!
      val isPaywalled = readBoolean(RESPONSE_FIELDS[21])!!
      val top = readBoolean(RESPONSE_FIELDS[22])!!
      // Named arguments bind each local to its property, so this call does not depend on the order
      // in which the fields were read.
      ForecastFull(
        __typename = __typename,
        id = id,
        user = user,
        odds = odds,
        match = match,
        facts = facts,
        name = name,
        fullName = fullName,
        amount = amount,
        description = description,
        rate = rate,
        ctime = ctime,
        state = state,
        amountWin = amountWin,
        likesCount = likesCount,
        commentsCount = commentsCount,
        repeatsCount = repeatsCount,
        sharesCount = sharesCount,
        sponsored = sponsored,
        wasLiked = wasLiked,
        isClosed = isClosed,
        isPaywalled = isPaywalled,
        top = top
      )
    }
  }
}
