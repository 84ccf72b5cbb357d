/*
 * Builds and decodes the FavoritesList GraphQL operation for one user id. The request body carries
 * the minified QUERY_DOCUMENT and the userId variable, and the response is read back into Data.
 * Data holds four aliased selections of the same userFavorites field, which differ only in their
 * type argument. Each wrapper (Users, Teams, Tournaments, Matches) reads a typename and a non-null
 * list of items. Each item class (List to List3) reads its own __typename, then its fragment
 * fields from the same JSON object through a nested Fragments class guarded by a type condition.
 * Every reader and marshaller addresses fields by index into its companion's RESPONSE_FIELDS, so
 * the array order and the indexes must change together.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.MatchFragment
import com.valvorix.betting.fragment.TeamFragment
import com.valvorix.betting.fragment.TournamentFragment
import com.valvorix.betting.fragment.UserInfoFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * All of a user's favorites in one call: followed users, teams, tournaments and matches, each an
 * aliased userFavorites selection.
 */
data class FavoritesListQuery(val userId: String) : Query<FavoritesListQuery.Data, FavoritesListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Plain name-to-value map of the single variable. The key must match $userId in QUERY_DOCUMENT
    // and the variableName in the argument maps of Data.RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["userId"] = this@FavoritesListQuery.userId
      return result
    }
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Writes userId as the ID custom scalar, so its JSON form comes from whatever adapter the
        // given ScalarTypeAdapters holds for CustomType.ID.
        writer.writeCustom("userId", CustomType.ID, this@FavoritesListQuery.userId)
      }
    }
  }

  /**
   * Identifies the operation to the server when a body is composed with autoPersistQueries set and
   * the document left out.
   */
  override fun operationId(): String = "df2838a2c42ad74c3348203bfa88b32bbb9a93ff6b5caea0de4dff2c32efe15a"
  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun name(): OperationName = OPERATION_NAME

  /**
   * SimpleOperationResponseParser reads the JSON body and builds Data through responseFieldMapper.
   * The other three parse overloads all lead here: the ByteString ones copy the bytes into an okio
   * Buffer, and the one-argument ones supply ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<FavoritesListQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FavoritesListQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<FavoritesListQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<FavoritesListQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms pass autoPersistQueries = false and withQueryDocument = true, so their body
   * always carries the full document. Only the three-argument overload below lets a caller choose
   * otherwise.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString  = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )
  /**
   * Data is both the raw and the wrapped result type, so it is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data
  /**
   * The parser calls this with the root reader, and Data.invoke does the field reads.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
  override fun variables(): Operation.Variables = variables
  /**
   * Four non-null wrappers, one per kind of favorite. If the response has null for any alias,
   * invoke throws a NullPointerException at the !! assertions instead of returning partial data.
   */
  data class Data(
    val users: Users,
    val teams: Teams,
    val tournaments: Tournaments,
    val matches: Matches
  ) : Operation.Data  {
    /**
     * Writes the four objects under the same RESPONSE_FIELDS entries, and so under the same
     * aliases, that invoke reads.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], users.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], teams.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], tournaments.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], matches.marshaller())
    }
    companion object {
      /**
       * Each entry has the alias as response name, userFavorites as field name, and arguments in
       * which userID refers to the userId variable by name and type is a literal enum value. The
       * field name is the same in all four entries, so only the type argument (USER, TEAM,
       * TOURNAMENT, MATCH) tells them apart.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("users", "userFavorites", mapOf<String, Any>("userID" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userId"), "type" to "USER"), false, null),
        ResponseField.forObject("teams", "userFavorites", mapOf<String, Any>("userID" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userId"), "type" to "TEAM"), false, null),
        ResponseField.forObject("tournaments", "userFavorites", mapOf<String, Any>("userID" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userId"), "type" to "TOURNAMENT"), false, null),
        ResponseField.forObject("matches", "userFavorites", mapOf<String, Any>("userID" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userId"), "type" to "MATCH"), false, null)
      )
      /**
       * Reads the entries in array order. The lambda passed to readObject gets a reader scoped to
       * that alias's JSON object.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          val users = readObject<Users>(RESPONSE_FIELDS[0]) {
            Users(it)
          }!!

          val teams = readObject<Teams>(RESPONSE_FIELDS[1]) {
            Teams(it)
          }!!

          val tournaments = readObject<Tournaments>(RESPONSE_FIELDS[2]) {
            Tournaments(it)
          }!!

          val matches = readObject<Matches>(RESPONSE_FIELDS[3]) {
            Matches(it)
          }!!

          Data(users, teams, tournaments, matches)
        }
      }
    }
  }
  /**
   * Wrapper of one userFavorites result. The item class is named List, which is why the field type
   * spells out kotlin.collections.List.
   */
  data class Users(
    val __typename: String,
    val list: kotlin.collections.List<List>
  ) {
    /**
     * writeList hands each element's marshaller to the list item writer. The null check on value
     * only serves the callback's nullable parameter, since list itself is non-null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Users {
        return reader.run {
          // A missing or null __typename throws through !!.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Both the list and each item must be non-null. The first !! fails on a null list, and
          // map { it!! } fails on the first null element, so [a, null] throws instead of yielding
          // [a]. An empty JSON array gives an empty list.
          val list = readList<List>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<List> { List(it) } }!!.map { it!! }
          Users(__typename, list)
        }
      }
    }
  }
  /**
   * One favorite user entry, all on a single JSON object. __typename is read directly, and the
   * UserInfoFragment fields are read from the same object through Fragments.
   */
  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets Fragments write the fragment's fields onto the same writer,
     * mirroring how invoke reads them without a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      fragments.marshaller().marshal(writer)
    }
    /**
     * userInfoFragment is nullable because the fragment is read only when the object's type meets
     * the User condition.
     */
    data class Fragments(
      val userInfoFragment: UserInfoFragment?
    ) {
      /**
       * writeFragment gets null when no fragment was read, so nothing beyond __typename is written
       * for such an item.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userInfoFragment?.marshaller())
      }
      companion object {
        /**
         * The type condition limits the fragment to objects whose __typename is User. For any
         * other typename, readFragment yields null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User"))))
        )
        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // readFragment passes the same reader on to UserInfoFragment.invoke, which reads the
            // fragment's own fields.
            val userInfoFragment = readFragment(RESPONSE_FIELDS[0]) {
              UserInfoFragment.invoke(it)
            }

            Fragments(userInfoFragment)
          }
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): List {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Fragments is built from this same reader, not a nested one, because a fragment spread
          // adds fields to the current object.
          val fragments = Fragments(this)

          List(__typename, fragments)
        }
      }
    }
  }
  /**
   * Same layout as Users, for the TEAM alias. Items are List1, each carrying an optional
   * TeamFragment.
   */
  data class Teams(
    val __typename: String,
    val list: kotlin.collections.List<List1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Teams {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Same null rules as in Users: a null list or a null element throws.
          val list = readList<List1>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<List1> { List1(it) } }!!.map { it!! }
          Teams(__typename, list)
        }
      }
    }
  }
  /**
   * Favorite team entry. __typename is read directly, and the TeamFragment fields come from the
   * same object.
   */
  data class List1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      fragments.marshaller().marshal(writer)
    }
    data class Fragments(
      val teamFragment: TeamFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(teamFragment?.marshaller())
      }
      companion object {
        /**
         * The fragment is read only when __typename is Team; otherwise teamFragment stays null and
         * no team fields are written back.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Team"))))
        )
        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            val teamFragment = readFragment(RESPONSE_FIELDS[0]) {
              TeamFragment.invoke(it)
            }

            Fragments(teamFragment)
          }
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): List1 {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Reads from the same reader as __typename, as the spread's fields sit beside it.
          val fragments = Fragments(this)

          List1(__typename, fragments)
        }
      }
    }
  }
  /**
   * Same layout as Users, for the TOURNAMENT alias, with List2 items.
   */
  data class Tournaments(
    val __typename: String,
    val list: kotlin.collections.List<List2>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Tournaments {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // A null list or a null element throws; an empty array gives an empty list.
          val list = readList<List2>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<List2> { List2(it) } }!!.map { it!! }
          Tournaments(__typename, list)
        }
      }
    }
  }
  /**
   * Favorite tournament entry, read the same way as List and List1.
   */
  data class List2(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      fragments.marshaller().marshal(writer)
    }
    data class Fragments(
      val tournamentFragment: TournamentFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(tournamentFragment?.marshaller())
      }
      companion object {
        /**
         * Tournament is the only type condition, so any other typename leaves tournamentFragment
         * null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Tournament"))))
        )
        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            val tournamentFragment = readFragment(RESPONSE_FIELDS[0]) {
              TournamentFragment.invoke(it)
            }

            Fragments(tournamentFragment)
          }
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): List2 {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Reads from the same reader, because the fragment's fields sit on this object.
          val fragments = Fragments(this)

          List2(__typename, fragments)
        }
      }
    }
  }
  /**
   * Same layout as Users, for the MATCH alias, with List3 items.
   */
  data class Matches(
    val __typename: String,
    val list: kotlin.collections.List<List3>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Matches {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Same null rules as the other wrappers.
          val list = readList<List3>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<List3> { List3(it) } }!!.map { it!! }
          Matches(__typename, list)
        }
      }
    }
  }
  /**
   * Favorite match entry, read like the other item classes.
   */
  data class List3(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      fragments.marshaller().marshal(writer)
    }
    data class Fragments(
      val matchFragment: MatchFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(matchFragment?.marshaller())
      }
      companion object {
        /**
         * The fragment is read only for __typename Match.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Match"))))
        )
        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            val matchFragment = readFragment(RESPONSE_FIELDS[0]) {
              MatchFragment.invoke(it)
            }

            Fragments(matchFragment)
          }
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): List3 {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Built from the same reader as __typename.
          val fragments = Fragments(this)

          List3(__typename, fragments)
        }
      }
    }
  }
  companion object {
    /**
     * trimMargin strips everything up to and including the leading | on each line, and ${'$'} puts
     * a literal dollar sign into the text; the minifier then compacts it. The document must define
     * every fragment it spreads, including TeamMatchFragment, which only MatchFragment uses. Each
     * fragment is defined once, even though TeamFragment and TournamentFragment are spread in
     * several places.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FavoritesList(${'$'}userId: ID!) {
      |  users: userFavorites(userID: ${'$'}userId, type: USER) {
      |    __typename
      |    list {
      |      __typename
      |      ...UserInfoFragment
      |    }
      |  }
      |  teams: userFavorites(userID: ${'$'}userId, type: TEAM) {
      |    __typename
      |    list {
      |      __typename
      |      ...TeamFragment
      |    }
      |  }
      |  tournaments: userFavorites(userID: ${'$'}userId, type: TOURNAMENT) {
      |    __typename
      |    list {
      |      __typename
      |      ...TournamentFragment
      |    }
      |  }
      |  matches: userFavorites(userID: ${'$'}userId, type: MATCH) {
      |    __typename
      |    list {
      |      __typename
      |      ...MatchFragment
      |    }
      |  }
      |}
      |fragment UserInfoFragment on User {
      |  __typename
      |  id
      |  name
      |  roi
      |  avatar
      |  winRate
      |  betsForm {
      |    __typename
      |    state
      |  }
      |  hasRoles {
      |    __typename
      |    moderator
      |    communityModerator
      |    pro
      |    user
      |    banned
      |  }
      |}
      |fragment TeamFragment on Team {
      |  __typename
      |  id
      |  name
      |  logo
      |}
      |fragment TournamentFragment on Tournament {
      |  __typename
      |  id
      |  name
      |  countries {
      |    __typename
      |    id
      |    name
      |  }
      |  logo
      |}
      |fragment MatchFragment on Match {
      |  __typename
      |  id
      |  startTime
      |  minute
      |  minuteExtra
      |  betsCount
      |  awayTeam {
      |    __typename
      |    ...TeamMatchFragment
      |  }
      |  homeTeam {
      |    __typename
      |    ...TeamMatchFragment
      |  }
      |  state
      |  tournament {
      |    __typename
      |    ...TournamentFragment
      |  }
      |}
      |fragment TeamMatchFragment on TeamMatch {
      |  __typename
      |  team {
      |    __typename
      |    ...TeamFragment
      |  }
      |  score
      |  penaltyWin
      |}
      """.trimMargin()
    )
    /**
     * Must equal the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FavoritesList"
    }
  }
}
