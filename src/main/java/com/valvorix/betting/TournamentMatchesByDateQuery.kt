/*
 * Defines a GraphQL query operation for the Apollo runtime that asks for one tournament's matches
 * on a given date, with an optional timezone. The constructor values feed the variables object,
 * which is written into the request body next to the minified query document and operation id.
 * When a response arrives, every parse overload delegates to SimpleOperationResponseParser, which
 * reads the root through responseFieldMapper into Data, then Stat_matchesByDate, then a list of
 * Match. Each Match holds a StatMatchFragment, and each model's marshaller writes the same fields
 * back out in the same order.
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
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, equality and hashCode cover date, timezone and tournamentId. Because timezone
 * is an Input, leaving the timezone out can be told apart from sending an explicit null.
 */
data class TournamentMatchesByDateQuery(
  val date: String,
  val timezone: Input<String>,
  val tournamentId: String
) : Query<TournamentMatchesByDateQuery.Data, TournamentMatchesByDateQuery.Data,
Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["date"] = date
      // An undefined Input leaves the key out entirely. A defined Input whose value is null adds
      // the key with a null value, and the server receives these two cases differently.
      if (timezone.defined) {
        result["timezone"] = timezone.value
      }
      result["tournamentId"] = tournamentId
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("date", date)
        if (timezone.defined) {
          writer.writeString("timezone", timezone.value)
        }
        // tournamentId is written through the ID custom scalar adapter so it matches the ID! type
        // declared in the document, while date and timezone go out as plain strings.
        writer.writeCustom("tournamentId", CustomType.ID, tournamentId)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * The response parser calls this mapper with the reader for the root "data" object, and
   * Data.invoke does the field-by-field reading.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data.invoke(it) }

  /**
   * The raw data type and the wrapped data type are both Data, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All four parse overloads end here. The ByteString forms copy the bytes into an okio Buffer,
   * and the forms without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<TournamentMatchesByDateQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<TournamentMatchesByDateQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<TournamentMatchesByDateQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<TournamentMatchesByDateQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional arguments are autoPersistQueries = false and withQueryDocument = true, as the
   * named overload below shows. These shortcut overloads therefore always send the full query
   * text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  data class Data(
    val stat_matchesByDate: Stat_matchesByDate?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], stat_matchesByDate?.marshaller())
    }

    companion object {
      /**
       * Each filter argument names the operation variable it is bound to. hasSportsId is fixed to
       * the string "true", mirroring the literal in QUERY_DOCUMENT. The true flag after the
       * arguments marks the field as optional, which is why stat_matchesByDate is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "stat_matchesByDate", "stat_matchesByDate", mapOf(
              "filter" to mapOf(
                  "date" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "date"
                  ),
                  "timezone" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "timezone"
                  ),
                  "tournamentId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "tournamentId"
                  ),
                  "hasSportsId" to "true"
              )
          ), true,
              null)
      )

      /**
       * readObject returns null when the server sends null for the field, which yields Data(null)
       * rather than an error.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val stat_matchesByDate = reader.readObject<Stat_matchesByDate>(RESPONSE_FIELDS[0]) {
          Stat_matchesByDate.invoke(it)
        }
        return Data(stat_matchesByDate)
      }
    }
  }

  data class Stat_matchesByDate(
    val __typename: String,
    val matches: List<Match>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The value is never null here, since matches is a non-null List, but the writer's callback
      // type still allows a null.
      writer.writeList(RESPONSE_FIELDS[1], matches) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("matches", "matches", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Stat_matchesByDate {
        // Both fields are declared non-optional, so !! turns a missing __typename into a
        // NullPointerException instead of a partial model.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The list and each of its items must be present. For example, [m1, null] passes the outer
        // !! but fails at map { it!! }.
        val matches = reader.readList<Match>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Match> {
            Match.invoke(it)
          }
        }!!.map { it!! }
        return Stat_matchesByDate(__typename, matches)
      }
    }
  }

  data class Match(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * The two entries are identical, and only index 0 is read by invoke or written by
       * marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Match {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the same reader as the match itself, because a fragment spread
        // adds fields to the match object rather than nesting them.
        val fragments = Fragments.invoke(reader)
        return Match(__typename, fragments)
      }
    }

    data class Fragments(
      val statMatchFragment: StatMatchFragment
    ) {
      /**
       * writeFragment writes the fragment's fields into the current match object, mirroring how
       * Match.invoke reads them.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(statMatchFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a missing fragment fatal, so every match in the response must produce a
         * StatMatchFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val statMatchFragment =
              reader.readFragment<StatMatchFragment>(RESPONSE_FIELDS[0]) { reader2 ->
            StatMatchFragment.invoke(reader2)
          }!!
          return Fragments(statMatchFragment)
        }
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "TournamentMatchesByDate"
    }

    private const val OPERATION_ID: String =
        "e455b6c33b3b60d4d8af456b04ce69af34ac7fb94d00aec7acb2e1d063451151"

    /**
     * In the raw string, ${'$'} yields a literal dollar sign, trimMargin strips the leading "|"
     * margins, and minify compacts the whitespace. The text includes both fragment definitions
     * used by the spreads, with oddsList capped at 10 entries and scoredOver fixed at 2.5 goals.
     * Any change to this selection must be matched in the RESPONSE_FIELDS arrays and in
     * StatMatchFragment's reader.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query TournamentMatchesByDate(${'$'}date: String!, ${'$'}timezone: String, ${'$'}tournamentId: ID!) {
        |  stat_matchesByDate(filter: {date: ${'$'}date, timezone: ${'$'}timezone, tournamentId: ${'$'}tournamentId, hasSportsId: true}) {
        |    __typename
        |    matches {
        |      __typename
        |      ...StatMatchFragment
        |    }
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
        """.trimMargin())
  }
}
