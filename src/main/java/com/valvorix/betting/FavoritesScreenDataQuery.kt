/*
 * Builds and decodes one GraphQL query that fetches a user's favorite teams, tournaments and
 * matches in a single request. Each of the three comes from an aliased userFavorites call that
 * differs only in its type and source arguments. The query object carries the userId variable,
 * writes it with the ID scalar adapter, and hands itself to the Apollo request composer and
 * response parser. On the way back, Data reads the three aliased objects, each reads a list, and
 * each list item gets its fields from a type-conditioned fragment. Every read walks a
 * RESPONSE_FIELDS array by index, so those arrays, the marshallers and the query text must stay in
 * the same order and shape.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.StatMatchFragment
import com.valvorix.betting.fragment.TeamFragment
import com.valvorix.betting.fragment.TournamentFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing of this data class come only from userId, because the variables object is a
 * body property and not a constructor parameter; two queries for the same user therefore compare
 * equal.
 */
data class FavoritesScreenDataQuery(val userId: String) : Query<FavoritesScreenDataQuery.Data, FavoritesScreenDataQuery.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization of the query; it holds nothing beyond what userId already
   * gives.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a fresh map on each call with one entry, keyed by the same name that the query
    // document declares as $userId.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["userId"] = this@FavoritesScreenDataQuery.userId
      return result
    }
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Written as the ID custom scalar, so an adapter registered for ID in the
        // ScalarTypeAdapters in use converts the string; the name must match the $userId
        // declaration in QUERY_DOCUMENT.
        writer.writeCustom("userId", CustomType.ID, this@FavoritesScreenDataQuery.userId)
      }
    }
  }

  /**
   * Fixed identifier for this operation text; it does not depend on userId, so every instance
   * reports the same value.
   */
  override fun operationId(): String = "fd5ba28ba995c98d4fe98c0518ec04aa05fa685501a0b94325a258bc90dc0560"
  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every parse overload ends here: byte strings are first written into an okio Buffer, and calls
   * without adapters use ScalarTypeAdapters.DEFAULT, so custom scalar adapters take effect only
   * when passed explicitly.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<FavoritesScreenDataQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FavoritesScreenDataQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<FavoritesScreenDataQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<FavoritesScreenDataQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms send the full query document with automatic persisted queries switched off;
   * only the three-argument overload lets a caller change either flag.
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
   * Data serves as both the parsed type and the wrapped type, so wrapping is the identity and a
   * null input stays null.
   */
  override fun wrapData(`data`: Data?): Data? = data
  /**
   * The lambda resolves to Data's companion invoke, which is the root of the reading chain below.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
  override fun variables(): Operation.Variables = variables
  /**
   * Root of the response: one non-null object per alias, read and written in the order teams,
   * tournaments, matches.
   */
  data class Data(
    val teams: Teams,
    val tournaments: Tournaments,
    val matches: Matches
  ) : Operation.Data  {
    /**
     * Writes each child through its own marshaller, so the written shape mirrors what invoke
     * reads, using the same field entries as the reader.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], teams.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], tournaments.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], matches.marshaller())
    }
    companion object {
      /**
       * Each entry pairs a response alias with the real field userFavorites. The nested userID map
       * marks that argument as a reference to the userId variable rather than a literal, while
       * type and source are fixed values; for example, matches uses MATCH with OMNISTAT, where the
       * other two use SPORTS.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("teams", "userFavorites", mapOf<String, Any>("userID" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userId"), "type" to "TEAM", "source" to "SPORTS"), false, null),
        ResponseField.forObject("tournaments", "userFavorites", mapOf<String, Any>("userID" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userId"), "type" to "TOURNAMENT", "source" to "SPORTS"), false, null),
        ResponseField.forObject("matches", "userFavorites", mapOf<String, Any>("userID" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userId"), "type" to "MATCH", "source" to "OMNISTAT"), false, null)
      )
      /**
       * The !! after each read turns a missing or null alias into a NullPointerException, so a
       * response lacking any of the three objects fails to parse instead of yielding partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          val teams = readObject<Teams>(RESPONSE_FIELDS[0]) {
            Teams(it)
          }!!

          val tournaments = readObject<Tournaments>(RESPONSE_FIELDS[1]) {
            Tournaments(it)
          }!!

          val matches = readObject<Matches>(RESPONSE_FIELDS[2]) {
            Matches(it)
          }!!

          Data(teams, tournaments, matches)
        }
      }
    }
  }
  /**
   * Wrapper returned by the teams alias. Inside this query class the name List refers to the
   * nested item type, so the collection type has to be written as kotlin.collections.List.
   */
  data class Teams(
    val __typename: String,
    val list: kotlin.collections.List<List>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      // Each item is written as an object through its own marshaller; the null check on value
      // applies only to the lambda parameter, since list itself is non-null.
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Teams {
        return reader.run {
          // __typename is required; a response without it throws here before the list is read.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // readList hands each element to a nested reader that builds a List item. The trailing
          // map with !! rejects null elements, so a list such as [item, null] throws instead of
          // being filtered. An empty list parses to an empty list, and items keep the order they
          // arrived in.
          val list = readList<List>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<List> { List(it) } }!!.map { it!! }
          Teams(__typename, list)
        }
      }
    }
  }
  /**
   * One favorite team entry: its __typename plus the fields of TeamFragment, both read from the
   * same JSON object.
   */
  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename, )
      // Fragment fields go into the same writer rather than into a nested object, matching how the
      // query spreads ...TeamFragment directly into the list item.
      fragments.marshaller().marshal(writer)
    }
    /**
     * teamFragment is null when the item's __typename does not satisfy the Team type condition, so
     * callers must handle an entry that carries only its type name.
     */
    data class Fragments(
      val teamFragment: TeamFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(teamFragment?.marshaller())
      }
      companion object {
        /**
         * The condition names Team, the type in the TeamFragment declaration; renaming that type
         * in the query requires changing this array as well.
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
      operator fun invoke(reader: ResponseReader): List {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Passing this reader rather than a child reader makes the fragment read its fields from
          // the same list item that __typename came from.
          val fragments = Fragments(this)

          List(__typename, fragments)
        }
      }
    }
  }
  /**
   * Same structure as Teams, for the tournaments alias, holding List1 items.
   */
  data class Tournaments(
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
      operator fun invoke(reader: ResponseReader): Tournaments {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // As with teams, a null list or a null element throws, and an empty list stays empty.
          val list = readList<List1>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<List1> { List1(it) } }!!.map { it!! }
          Tournaments(__typename, list)
        }
      }
    }
  }
  /**
   * A favorite tournament entry, whose fields come from TournamentFragment when __typename matches
   * Tournament.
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
      val tournamentFragment: TournamentFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(tournamentFragment?.marshaller())
      }
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Tournament"))))
        )
        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // Null when the item is not a Tournament, and in that case List1 keeps only its
            // __typename.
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
      operator fun invoke(reader: ResponseReader): List1 {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments(this)

          List1(__typename, fragments)
        }
      }
    }
  }
  /**
   * Wrapper for the matches alias, holding List2 items whose fields come from the statMatch
   * fragment.
   */
  data class Matches(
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
      operator fun invoke(reader: ResponseReader): Matches {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Same rule as the other lists: a null list or a null element throws.
          val list = readList<List2>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<List2> { List2(it) } }!!.map { it!! }
          Matches(__typename, list)
        }
      }
    }
  }
  /**
   * One favorite match entry, read and written the same way as the team and tournament entries.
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
      val statMatchFragment: StatMatchFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(statMatchFragment?.marshaller())
      }
      companion object {
        /**
         * The condition uses the lower-case type name statMatch, spelled exactly as in the
         * StatMatchFragment declaration in QUERY_DOCUMENT; the two must stay identical.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("statMatch"))))
        )
        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            val statMatchFragment = readFragment(RESPONSE_FIELDS[0]) {
              StatMatchFragment.invoke(it)
            }

            Fragments(statMatchFragment)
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
          val fragments = Fragments(this)

          List2(__typename, fragments)
        }
      }
    }
  }
  companion object {
    /**
     * The raw string uses ${'$'} to produce a literal dollar sign, because a bare $userId would be
     * read as a Kotlin string template. trimMargin strips everything up to each leading bar, and
     * the minifier then compacts the text before it is sent. Arguments such as first: 10 and
     * goals: 2.5 are fixed in the text and are not variables. Every fragment that is spread must
     * be defined here, including StatTeamMatchFragment, which is spread only inside
     * StatMatchFragment.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FavoritesScreenData(${'$'}userId: ID!) {
      |  teams: userFavorites(userID: ${'$'}userId, type: TEAM, source: SPORTS) {
      |    __typename
      |    list {
      |      __typename
      |      ...TeamFragment
      |    }
      |  }
      |  tournaments: userFavorites(userID: ${'$'}userId, type: TOURNAMENT, source: SPORTS) {
      |    __typename
      |    list {
      |      __typename
      |      ...TournamentFragment
      |    }
      |  }
      |  matches: userFavorites(userID: ${'$'}userId, type: MATCH, source: OMNISTAT) {
      |    __typename
      |    list {
      |      __typename
      |      ...StatMatchFragment
      |    }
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
      |fragment StatMatchFragment on statMatch {
      |  __typename
      |  status
      |  scheduledAtStamp
      |  currentMinute
      |  inFavorites
      |  hadPenalties
      |  ubersetzer {
      |    __typename
      |    sportsId
      |  }
      |  home {
      |    __typename
      |    ...StatTeamMatchFragment
      |  }
      |  away {
      |    __typename
      |    ...StatTeamMatchFragment
      |  }
      |  betsCount
      |  betsStat {
      |    __typename
      |    lineResult {
      |      __typename
      |      oddsType
      |      percent
      |    }
      |  }
      |  oddsList(first: 10) {
      |    __typename
      |    id
      |    fullName
      |    name
      |    rate
      |    mtime
      |    disabled
      |    type
      |    line {
      |      __typename
      |      type
      |      name
      |      description
      |    }
      |  }
      |  periodScore {
      |    __typename
      |    type
      |  }
      |}
      |fragment StatTeamMatchFragment on statTeamMatch {
      |  __typename
      |  score
      |  penaltyScore
      |  result
      |  team {
      |    __typename
      |    id
      |    name
      |    logo {
      |      __typename
      |      main
      |    }
      |    lastFive {
      |      __typename
      |      outcome
      |    }
      |    goalsStat {
      |      __typename
      |      scoredOver(goals: 2.5) {
      |        __typename
      |        matches
      |        goalsOver
      |      }
      |    }
      |    ubersetzer {
      |      __typename
      |      sportsId
      |    }
      |  }
      |  stat {
      |    __typename
      |    shotsOnTarget
      |    shotsOffTarget
      |    ballPossession
      |    cornerKicks
      |    redCards
      |    yellowRedCards
      |  }
      |}
      """.trimMargin()
    )
    /**
     * Name reported for the operation; it must match the operation name FavoritesScreenData in
     * QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FavoritesScreenData"
    }
  }
}
