/*
 * Defines a GraphQL query on the Apollo runtime that asks for the live matches of one date, with
 * an optional timezone. Favorites and tournaments come back in one response. The query object
 * holds the variables, the minified query document and an operation id, and hands them to
 * OperationRequestBodyComposer when building a request. On the way back,
 * SimpleOperationResponseParser invokes responseFieldMapper. That goes down Data,
 * Stat_matchesByDate, then FavoriteMatch and Tournament, whose Fragments read StatMatchFragment
 * and TournamentMatchFragment from the same JSON object. Every nested type reads and writes its
 * fields in the index order of its own RESPONSE_FIELDS array, so readers and marshallers must stay
 * aligned with that array.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.StatMatchFragment
import com.valvorix.betting.fragment.TournamentMatchFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * date is always sent. timezone uses Apollo's Input wrapper, so "not sent" (Input.absent()) stays
 * distinct from "sent as null" (Input.optional(null)).
 */
data class LiveMatchesWithFavoritesByDateQuery(
    val date: String,
    val timezone: Input<String?>
) : Query<LiveMatchesWithFavoritesByDateQuery.Data, LiveMatchesWithFavoritesByDateQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier for this operation, used by the request composer when persisted queries are
   * enabled.
   */
  override fun operationId(): String =
      "d0502f49be77275bb28e698897c58cc7d640c77a4e6bc41228af4c1d3e911662"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Response data and the exposed data are the same type, so wrapping returns its argument
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Root of the parse tree: the parser hands the top-level reader here, and each nested invoke is
   * reached from Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<LiveMatchesWithFavoritesByDateQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString is copied into an okio Buffer so the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<LiveMatchesWithFavoritesByDateQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Both no-adapter overloads fall back to ScalarTypeAdapters.DEFAULT; this query declares only
   * String and Int scalars.
   */
  override fun parse(source: BufferedSource): Response<LiveMatchesWithFavoritesByDateQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<LiveMatchesWithFavoritesByDateQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The flags mean no automatic persisted query and include the full query document, so the server
   * receives the complete text each time.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose persisted-query mode; with withQueryDocument false the body carries
   * only the operation id, not the document.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // With timezone = Input.optional("UTC") the map is {date, timezone="UTC"}. With
    // Input.optional(null) it holds timezone=null. With Input.absent() the key is missing
    // entirely.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("date", date)
      if (timezone.defined) {
        put("timezone", timezone.value)
      }
    }

    // Writes the same keys under the same defined-check as valueMap; the two must be changed
    // together, or the request JSON and the variable map will disagree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("date", date)
      if (timezone.defined) {
        writer.writeString("timezone", timezone.value)
      }
    }
  }

  /**
   * stat_matchesByDate is nullable because its ResponseField below is declared optional (the true
   * argument).
   */
  data class Data(
    val stat_matchesByDate: Stat_matchesByDate?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], stat_matchesByDate?.marshaller())
    }

    companion object {
      /**
       * The arguments mirror the filter in QUERY_DOCUMENT. Entries of kind Variable are resolved
       * from the operation's variables by name, and matchStatus and hasSportsId are literal
       * values.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("stat_matchesByDate", "stat_matchesByDate", mapOf<String, Any?>(
            "filter" to mapOf<String, Any?>(
              "date" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "date"),
              "timezone" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "timezone"),
              "matchStatus" to "LIVE",
              "hasSportsId" to "true")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject runs the lambda only for a non-null JSON object, so a null field yields Data
        // with stat_matchesByDate = null rather than an exception.
        val stat_matchesByDate = reader.readObject<Stat_matchesByDate>(RESPONSE_FIELDS[0]) {
          Stat_matchesByDate(it)
        }
        return Data(
            stat_matchesByDate = stat_matchesByDate
        )
      }
    }
  }

  /**
   * All four fields are declared non-optional, and invoke enforces that with non-null assertions.
   */
  data class Stat_matchesByDate(
    val __typename: String,
    val favoriteMatches: List<FavoriteMatch>,
    val tournaments: List<Tournament>,
    val liveMatchesCount: Int
  ) {
    /**
     * Writes follow RESPONSE_FIELDS indices 0 to 3, the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], favoriteMatches) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[2], tournaments) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[3], liveMatchesCount)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("favoriteMatches", "favoriteMatches", null, false, null),
          ResponseField.forList("tournaments", "tournaments", null, false, null),
          ResponseField.forInt("liveMatchesCount", "liveMatchesCount", null, false, null)
      )

      /**
       * Each !! turns a null from the server into a NullPointerException, so a response that
       * breaks the schema fails parsing rather than producing a partial object.
       */
      operator fun invoke(reader: ResponseReader): Stat_matchesByDate {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readList gives List<FavoriteMatch?>; map { it!! } narrows it to non-null elements and
        // throws on any null entry, while an empty JSON array yields an empty list.
        val favoriteMatches = reader.readList<FavoriteMatch>(RESPONSE_FIELDS[1]) {
          it.readObject<FavoriteMatch> {
            FavoriteMatch(it)
          }
        }!!.map { it!! }
        // Same pattern as favoriteMatches: every element is parsed by Tournament.invoke from its
        // own object reader.
        val tournaments = reader.readList<Tournament>(RESPONSE_FIELDS[2]) {
          it.readObject<Tournament> {
            Tournament(it)
          }
        }!!.map { it!! }
        val liveMatchesCount = reader.readInt(RESPONSE_FIELDS[3])!!
        return Stat_matchesByDate(
            __typename = __typename,
            favoriteMatches = favoriteMatches,
            tournaments = tournaments,
            liveMatchesCount = liveMatchesCount
        )
      }
    }
  }

  /**
   * One favorite match: its __typename plus every field of StatMatchFragment, read from the same
   * JSON object.
   */
  data class FavoriteMatch(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes into the same writer right after __typename, so the
      // fragment's fields land flat in this object, not nested under a key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): FavoriteMatch {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments gets the same reader as this object, because fragment fields live beside
        // __typename rather than in a child object.
        val fragments = Fragments(reader)
        return FavoriteMatch(
            __typename = __typename,
            fragments = fragments
        )
      }
    }

    data class Fragments(
      val statMatchFragment: StatMatchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(statMatchFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * forFragment with no type conditions means the fragment is always read. The !! rejects a
         * null result, which would otherwise leave statMatchFragment empty.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val statMatchFragment = reader.readFragment<StatMatchFragment>(RESPONSE_FIELDS[0]) { reader ->
            StatMatchFragment.invoke(reader)
          }!!
          return Fragments(
              statMatchFragment = statMatchFragment
          )
        }
      }
    }
  }

  /**
   * One tournament entry: its __typename plus every field of TournamentMatchFragment, which in
   * turn holds the tournament and its matches.
   */
  data class Tournament(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // As in FavoriteMatch, the fragment's fields are written flat into this object after
      // __typename.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Tournament {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads the fragment from the same reader, since its fields sit in the same JSON object as
        // __typename.
        val fragments = Fragments(reader)
        return Tournament(
            __typename = __typename,
            fragments = fragments
        )
      }
    }

    data class Fragments(
      val tournamentMatchFragment: TournamentMatchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(tournamentMatchFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Same unconditional fragment read as in FavoriteMatch.Fragments, delegating to
         * TournamentMatchFragment.invoke and rejecting null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val tournamentMatchFragment = reader.readFragment<TournamentMatchFragment>(
              RESPONSE_FIELDS[0]) { reader ->
            TournamentMatchFragment.invoke(reader)
          }!!
          return Fragments(
              tournamentMatchFragment = tournamentMatchFragment
          )
        }
      }
    }
  }

  companion object {
    /**
     * trimMargin strips the leading pipes, ${'$'} yields a literal dollar sign that Kotlin would
     * otherwise treat as a template, and minify collapses the whitespace. Every fragment reachable
     * from the query is defined exactly once, including StatTeamMatchFragment and
     * StatTournamentFragment, which are only referenced from other fragments. That keeps the
     * document self-contained for the server.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query LiveMatchesWithFavoritesByDate(${'$'}date: String!, ${'$'}timezone: String) {
          |  stat_matchesByDate(filter: {date: ${'$'}date, timezone: ${'$'}timezone, matchStatus: LIVE, hasSportsId: true}) {
          |    __typename
          |    favoriteMatches {
          |      __typename
          |      ...StatMatchFragment
          |    }
          |    tournaments {
          |      __typename
          |      ...TournamentMatchFragment
          |    }
          |    liveMatchesCount
          |  }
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
          |fragment TournamentMatchFragment on tournamentMatches {
          |  __typename
          |  matchesCount
          |  liveMatchesCount
          |  tournament {
          |    __typename
          |    ...StatTournamentFragment
          |  }
          |  matches {
          |    __typename
          |    ...StatMatchFragment
          |  }
          |}
          |fragment StatTournamentFragment on statTournament {
          |  __typename
          |  id
          |  name
          |  inFavorites
          |  ubersetzer {
          |    __typename
          |    sportsId
          |  }
          |  country {
          |    __typename
          |    name
          |    picture(productType: VALVORIX, format: PNG) {
          |      __typename
          |      main
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Must match the name after the query keyword in QUERY_DOCUMENT, since both identify the same
     * operation.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LiveMatchesWithFavoritesByDate"
    }
  }
}
