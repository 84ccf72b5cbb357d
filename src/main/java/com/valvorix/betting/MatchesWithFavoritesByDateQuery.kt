/*
 * Defines a GraphQL query that fetches, for one date and an optional timezone, the favourite
 * matches and the per-tournament match lists of a single `stat_matchesByDate` result. The outer
 * query class supplies the query text, variables and request body to Apollo, and parses the JSON
 * reply through `Data`. `Data` reads `Stat_matchesByDate`, which reads two lists of
 * `FavoriteMatch` and `Tournament`, each of which reads `__typename` and then a shared fragment
 * through its nested `Fragments`. Each `marshaller()` writes the same fields back in the same
 * order, so reading and writing stay symmetrical.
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

data class MatchesWithFavoritesByDateQuery(
  val date: String,
  val timezone: Input<String>
) : Query<MatchesWithFavoritesByDateQuery.Data, MatchesWithFavoritesByDateQuery.Data, Operation.Variables>
{
  /**
   * Fixed identifier for this operation; the default `composeRequestBody` overloads pass
   * `autoPersist` as false, so it only matters when a caller opts into persisted queries.
   */
  override fun operationId(): String = "0f73c9e6f9c520d72733d839ac11a92ec29905c55a3d4b9a11022530c97f5f15"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw and wrapped data types are the same `Data`, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { Data.invoke(it) }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every other `parse` overload ends up here, so this is the single place where parsing is done.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<MatchesWithFavoritesByDateQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The bytes are copied into a fresh okio `Buffer` so that the `BufferedSource` path can be
   * reused.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<MatchesWithFavoritesByDateQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<MatchesWithFavoritesByDateQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<MatchesWithFavoritesByDateQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passing false and true means no persisted-query id is sent in place of the text, and the full
   * minified `QUERY_DOCUMENT` is always included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersist,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
      )

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // `timezone` is added only when the `Input` is defined. For example, `Input.absent()` gives
    // just `{date=...}`, while a defined `Input` that holds null adds `timezone=null`, an explicit
    // null rather than a missing key.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["date"] = date
      if (timezone.defined) {
          result["timezone"] = timezone.value
      }
      return result
    }

    // Must mirror `valueMap()`: `date` is always written and `timezone` only when defined, so the
    // JSON body agrees with the variable map.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("date", this@MatchesWithFavoritesByDateQuery.date)
      if (this@MatchesWithFavoritesByDateQuery.timezone.defined) {
          writer.writeString("timezone", this@MatchesWithFavoritesByDateQuery.timezone.value)
      }
    }
  }

  data class Tournament(
    val __typename: String,
    val fragments: Fragments
  ) {
    companion object {
            /**
             * Only index 0 is read or written here. The fragment fields are read from this same
             * reader by `Fragments.invoke`, not from a nested object.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null),
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null)
            )
            
            operator fun invoke(reader: ResponseReader): Tournament {
                // `__typename` is non-optional, so `!!` throws `NullPointerException` if the
                // server leaves it out or returns null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                
                return Tournament(__typename,
                    fragments)
            }
  }

    /**
     * Writes `__typename` and then marshals the fragment into the same writer, so the fragment's
     * fields sit flat beside `__typename`, matching how they were read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        fragments.marshaller().marshal(writer)
    }

    data class Fragments(
    val tournamentMatchFragment: TournamentMatchFragment
  ) {
      companion object {
            /**
             * A fragment entry with no type conditions, so `TournamentMatchFragment` is always
             * read, whatever the concrete `__typename` is.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = null)
            )
    
            operator fun invoke(reader: ResponseReader): Fragments {
                // `!!` turns a missing fragment into a `NullPointerException` instead of a null
                // field.
                val tournamentMatchFragment = reader.readFragment<TournamentMatchFragment>(RESPONSE_FIELDS[0]) { reader ->
                    TournamentMatchFragment.invoke(reader)
                }!!
                
                return Fragments(tournamentMatchFragment)
            }
      }

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
       		writer.writeFragment(tournamentMatchFragment.marshaller())
      }
  }
  }

  data class FavoriteMatch(
    val __typename: String,
    val fragments: Fragments
  ) {
    companion object {
            /**
             * Same layout as `Tournament`, except that `StatMatchFragment` is read instead.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null),
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null)
            )
            
            /**
             * The reader is positioned on one element of the `favoriteMatches` list when this
             * runs.
             */
            operator fun invoke(reader: ResponseReader): FavoriteMatch {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                
                return FavoriteMatch(__typename,
                    fragments)
            }
  }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        fragments.marshaller().marshal(writer)
    }

    data class Fragments(
    val statMatchFragment: StatMatchFragment
  ) {
      companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = null)
            )
    
            /**
             * Reads `StatMatchFragment` from the same object level as `__typename`; `!!` rejects a
             * null result.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                val statMatchFragment = reader.readFragment<StatMatchFragment>(RESPONSE_FIELDS[0]) { reader ->
                    StatMatchFragment.invoke(reader)
                }!!
                
                return Fragments(statMatchFragment)
            }
      }

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
       		writer.writeFragment(statMatchFragment.marshaller())
      }
  }
  }

  data class Stat_matchesByDate(
    val __typename: String,
    val favoriteMatches: List<FavoriteMatch>,
    val tournaments: List<Tournament>
  ) {
    companion object {
            /**
             * The `expand: FIRST5` argument here must match the literal in `QUERY_DOCUMENT`,
             * because it is part of the field description used to read and cache the `tournaments`
             * list.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null),
                ResponseField.forList(responseName = "favoriteMatches",
                    fieldName = "favoriteMatches",
                    arguments = null,
                    optional = false,
                    conditions = null),
                ResponseField.forList(responseName = "tournaments",
                    fieldName = "tournaments",
                    arguments = mapOf<String, Any?>("expand" to "FIRST5"),
                    optional = false,
                    conditions = null)
            )
            
            operator fun invoke(reader: ResponseReader): Stat_matchesByDate {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The list and each of its elements are non-null in the schema: `!!` on the list
                // and `it!!` on each item throw if the server sends a null list or a null entry.
                // An empty list passes through as an empty list.
                val favoriteMatches =  reader.readList(RESPONSE_FIELDS[1]) { it.readObject<FavoriteMatch>{ reader -> FavoriteMatch.invoke(reader) }
                }!!.map { it!! }
                val tournaments =  reader.readList(RESPONSE_FIELDS[2]) { it.readObject<Tournament>{ reader -> Tournament.invoke(reader) }
                }!!.map { it!! }
                
                return Stat_matchesByDate(__typename,
                    favoriteMatches,
                    tournaments)
            }
  }

    /**
     * Writes the three fields in the order of `RESPONSE_FIELDS`. Each list element writes its own
     * object through that element's `marshaller()`.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // `value?.forEach` writes nothing for a null list; since the property is non-null, the
        // list is only ever empty or filled.
        writer.writeList(RESPONSE_FIELDS[1], this.favoriteMatches) { value, listItemWriter ->
    value?.forEach { listItem ->
        listItemWriter.writeObject(listItem.marshaller())
    }
}
        writer.writeList(RESPONSE_FIELDS[2], this.tournaments) { value, listItemWriter ->
    value?.forEach { listItem ->
        listItemWriter.writeObject(listItem.marshaller())
    }
}
    }
  }

  data class Data(
    val stat_matchesByDate: Stat_matchesByDate?
  ) : Operation.Data {
    companion object {
            /**
             * Argument values shaped as `kind` `Variable` are resolved from `variables()` at
             * runtime, so `date` and `timezone` here follow the query variables. `hasSportsId` is
             * fixed to the string `"true"`.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(responseName = "stat_matchesByDate",
                    fieldName = "stat_matchesByDate",
                    arguments = mapOf<String, Any?>("filter" to mapOf<String, Any?>("date" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "date"),
                                    "timezone" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "timezone"),
                                    "hasSportsId" to "true")),
                    optional = true,
                    conditions = null)
            )
            
            operator fun invoke(reader: ResponseReader): Data {
                // `stat_matchesByDate` is optional, so a null or missing field yields `Data(null)`
                // rather than an exception.
                val stat_matchesByDate = reader.readObject<Stat_matchesByDate>(RESPONSE_FIELDS[0]){ reader -> Stat_matchesByDate.invoke(reader) }
                
                return Data(stat_matchesByDate)
            }
  }

    /**
     * A null `stat_matchesByDate` leads to `writeObject` receiving a null marshaller, which writes
     * the field as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], stat_matchesByDate?.marshaller())
    }
  }

  companion object {
    /**
     * The query text is minified once, when the companion object is initialised. Every fragment it
     * spreads must have a matching reader, and its field arguments must match the
     * `RESPONSE_FIELDS` arguments above.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query MatchesWithFavoritesByDate(${'$'}date: String!, ${'$'}timezone: String) {\n  stat_matchesByDate(filter: {date: ${'$'}date, timezone: ${'$'}timezone, hasSportsId: true}) {\n    __typename\n    favoriteMatches {\n      __typename\n      ...StatMatchFragment\n    }\n    tournaments(expand: FIRST5) {\n      __typename\n      ...TournamentMatchFragment\n    }\n  }\n}\nfragment StatMatchFragment on statMatch {\n  __typename\n  status\n  scheduledAtStamp\n  currentMinute\n  inFavorites\n  hadPenalties\n  ubersetzer {\n    __typename\n    sportsId\n  }\n  home {\n    __typename\n    ...StatTeamMatchFragment\n  }\n  away {\n    __typename\n    ...StatTeamMatchFragment\n  }\n  betsCount\n  betsStat {\n    __typename\n    lineResult {\n      __typename\n      oddsType\n      percent\n    }\n  }\n  oddsList(first: 10) {\n    __typename\n    id\n    fullName\n    name\n    rate\n    mtime\n    disabled\n    type\n    line {\n      __typename\n      type\n      name\n      description\n    }\n  }\n  periodScore {\n    __typename\n    type\n  }\n}\nfragment StatTeamMatchFragment on statTeamMatch {\n  __typename\n  score\n  penaltyScore\n  result\n  team {\n    __typename\n    id\n    name\n    logo {\n      __typename\n      main\n    }\n    lastFive {\n      __typename\n      outcome\n    }\n    goalsStat {\n      __typename\n      scoredOver(goals: 2.5) {\n        __typename\n        matches\n        goalsOver\n      }\n    }\n    ubersetzer {\n      __typename\n      sportsId\n    }\n  }\n  stat {\n    __typename\n    shotsOnTarget\n    shotsOffTarget\n    ballPossession\n    cornerKicks\n    redCards\n    yellowRedCards\n  }\n}\nfragment TournamentMatchFragment on tournamentMatches {\n  __typename\n  matchesCount\n  liveMatchesCount\n  tournament {\n    __typename\n    ...StatTournamentFragment\n  }\n  matches {\n    __typename\n    ...StatMatchFragment\n  }\n}\nfragment StatTournamentFragment on statTournament {\n  __typename\n  id\n  name\n  inFavorites\n  ubersetzer {\n    __typename\n    sportsId\n  }\n  country {\n    __typename\n    name\n    picture(productType: VALVORIX, format: PNG) {\n      __typename\n      main\n    }\n  }\n}")

    /**
     * Must match the operation name inside `QUERY_DOCUMENT`.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MatchesWithFavoritesByDate"
    }
  }
}
