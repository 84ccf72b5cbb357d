/*
 * Defines a GraphQL query that asks for upcoming matches grouped by tournament, with the count
 * capped by a caller-supplied limit, and turns the JSON reply into typed Kotlin objects. The query
 * object supplies the document text, ID, name and variables that OperationRequestBodyComposer puts
 * into the request body. Every parse overload funnels into SimpleOperationResponseParser, which
 * calls responseFieldMapper and so Data.invoke. Data reads the optional stat_matchesUpcoming
 * object, which reads its count and tournament list, and each Tournament hands the same reader to
 * Fragments to build a TournamentMatchFragment. Each nested type's marshaller writes back the
 * fields its reader reads, in the same order.
 */
package com.valvorix.betting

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
import com.valvorix.betting.fragment.TournamentMatchFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * limit is the only constructor property, so two queries with the same limit are equal even though
 * each builds its own variables object.
 */
data class UpcomingMatchesQuery(val limit: Int) : Query<UpcomingMatchesQuery.Data, UpcomingMatchesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data and the wrapped data are the same type, so the input is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UpcomingMatchesQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh okio Buffer so both input forms share one parsing path; the
   * overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UpcomingMatchesQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UpcomingMatchesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UpcomingMatchesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms pass autoPersistQueries = false and withQueryDocument = true, so the full
   * document text goes into the body alongside the ID.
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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match $limit in QUERY_DOCUMENT and the variableName in Data's field arguments,
    // or the server sees an unbound variable.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
      "limit" to limit,
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeInt("limit", limit)
    }
  }

  data class Stat_matchesUpcoming(
    val __typename: String,
    val matchesCount: Int,
    val tournaments: List<Tournament>,
  ) {
    /**
     * Fields are addressed by index into RESPONSE_FIELDS, so reordering the array means updating
     * these writes and the reads in invoke together.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], matchesCount)
      writer.writeList(RESPONSE_FIELDS[2], tournaments) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Stat_matchesUpcoming = reader.run {
        // Each !! turns a missing field into a NullPointerException, in line with the false
        // nullability flag declared for that field in RESPONSE_FIELDS.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val matchesCount = readInt(RESPONSE_FIELDS[1])!!
        val tournaments = readList(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject { reader ->
            Tournament(reader)
          }
        }
        Stat_matchesUpcoming(
          __typename = __typename,
          matchesCount = matchesCount,
          tournaments = tournaments!!.map { it!! }
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
            null, false, null),
        ResponseField.forInt("matchesCount", "matchesCount", null, false, null),
        ResponseField.forList("tournaments", "tournaments", null, false, null)
      )
    }
  }

  data class Tournament(
    val __typename: String,
    val fragments: Fragments,
  ) {
    /**
     * __typename is written first, then the fragment writes its own fields into the same writer,
     * giving one flat object rather than a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Tournament = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, not a child object, because the fragment's fields
        // sit beside __typename in the same JSON object.
        val fragments = Fragments(reader)
        Tournament(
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
      val tournamentMatchFragment: TournamentMatchFragment,
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(tournamentMatchFragment.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // readFragment keys off the __typename field; if it yields null, the !! throws instead
          // of building a Tournament without match data.
          val tournamentMatchFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
            TournamentMatchFragment(reader)
          }!!
          Fragments(
            tournamentMatchFragment = tournamentMatchFragment
          )
        }


        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              null)
        )
      }
    }
  }

  /**
   * stat_matchesUpcoming is nullable, matching the true flag in its ResponseField, so a null field
   * in the reply gives a Data holding null rather than a failure.
   */
  data class Data(
    val stat_matchesUpcoming: Stat_matchesUpcoming?,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], stat_matchesUpcoming?.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val stat_matchesUpcoming = readObject<Stat_matchesUpcoming>(RESPONSE_FIELDS[0]) { reader ->
          Stat_matchesUpcoming(reader)
        }
        Data(
          stat_matchesUpcoming = stat_matchesUpcoming
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("stat_matchesUpcoming", "stat_matchesUpcoming", mapOf<String, Any>(
          "limit" to mapOf(
                        "kind" to "Variable",
              "variableName" to "limit",
              ),
          "hasSportsId" to "true"), true, null)
      )
    }
  }

  companion object {
    /**
     * Returned by operationId() and passed to OperationRequestBodyComposer together with the
     * document text.
     */
    private const val OPERATION_ID: String =
        "5580f316e95c04a7f6f3d908663319940032e1f7b2b7f20c9c4a2fb0b312d8e9"

    /**
     * Holds the query plus four fragments: TournamentMatchFragment spreads StatTournamentFragment
     * and StatMatchFragment, and StatMatchFragment spreads StatTeamMatchFragment once for home and
     * once for away. The \$ escape stops Kotlin string templating, so $limit reaches the server
     * literally. oddsList(first: 10) and scoredOver(goals: 2.5) are fixed in the text rather than
     * passed as variables, so changing them means editing this string.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query UpcomingMatches(\$limit: Int!) {\n  " + "stat_matchesUpcoming(limit: \$limit, hasSportsId: true) {\n    " +
        "__typename\n    matchesCount\n    tournaments {\n      __typename\n      " +
        "...TournamentMatchFragment\n    }\n  }\n}\nfragment TournamentMatchFragment on tournamentMatches {\n  " +
        "__typename\n  matchesCount\n  liveMatchesCount\n  tournament {\n    __typename\n    " +
        "...StatTournamentFragment\n  }\n  matches {\n    __typename\n    ...StatMatchFragment\n  }\n}\nfragment StatTournamentFragment on statTournament {\n  " +
        "__typename\n  id\n  name\n  inFavorites\n  ubersetzer {\n    __typename\n    " +
        "sportsId\n  }\n  country {\n    __typename\n    name\n    " +
        "picture(productType: VALVORIX, format: PNG) {\n      __typename\n      " +
        "main\n    }\n  }\n}\nfragment StatMatchFragment on statMatch {\n  " +
        "__typename\n  status\n  scheduledAtStamp\n  currentMinute\n  " +
        "inFavorites\n  hadPenalties\n  ubersetzer {\n    __typename\n    sportsId\n  }\n  " +
        "home {\n    __typename\n    ...StatTeamMatchFragment\n  }\n  " +
        "away {\n    __typename\n    ...StatTeamMatchFragment\n  }\n  betsCount\n  " +
        "betsStat {\n    __typename\n    lineResult {\n      __typename\n      " +
        "oddsType\n      percent\n    }\n  }\n  oddsList(first: 10) {\n    " +
        "__typename\n    id\n    fullName\n    name\n    rate\n    " +
        "mtime\n    disabled\n    type\n    line {\n      __typename\n      " +
        "type\n      name\n      description\n    }\n  }\n  periodScore {\n    " +
        "__typename\n    type\n  }\n}\nfragment StatTeamMatchFragment on statTeamMatch {\n  " +
        "__typename\n  score\n  penaltyScore\n  result\n  team {\n    " +
        "__typename\n    id\n    name\n    logo {\n      __typename\n      " +
        "main\n    }\n    lastFive {\n      __typename\n      outcome\n    }\n    " +
        "goalsStat {\n      __typename\n      scoredOver(goals: 2.5) {\n        " +
        "__typename\n        matches\n        goalsOver\n      }\n    }\n    " +
        "ubersetzer {\n      __typename\n      sportsId\n    }\n  }\n  stat {\n    " +
        "__typename\n    shotsOnTarget\n    shotsOffTarget\n    ballPossession\n    " +
        "cornerKicks\n    redCards\n    yellowRedCards\n  }\n}")

    /**
     * name() must stay equal to the operation name written after "query" in QUERY_DOCUMENT, here
     * UpcomingMatches.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpcomingMatches"
    }
  }
}
