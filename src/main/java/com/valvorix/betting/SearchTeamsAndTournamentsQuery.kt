/*
 * Builds a GraphQL request that asks the same "search" field twice under two aliases, once for
 * teams and once for tournaments, with one shared text query and a separate result limit for each.
 * The three constructor values feed the variables object, whose value map and input marshaller
 * supply Apollo's request composer. Responses go through SimpleOperationResponseParser and
 * responseFieldMapper into Data, which reads Teams and Tournaments, each holding a list of items
 * whose detail fields come through a type-conditioned fragment. Every nested type reads and writes
 * its fields by index into its own RESPONSE_FIELDS array, so both directions depend on that
 * array's order.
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
import com.valvorix.betting.fragment.TeamSearchFragment
import com.valvorix.betting.fragment.TournamentSearchFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * A query with its three inputs; two instances with the same query text and the same limits
 * compare equal and hash alike, whatever their variables object holds.
 */
class SearchTeamsAndTournamentsQuery(
    val query: String, 
    val teams: Int, 
    val tournaments: Int
) : Query<SearchTeamsAndTournamentsQuery.Data, SearchTeamsAndTournamentsQuery.Data, Operation.Variables> {
  /**
   * Returns a fixed constant rather than computing anything from the document or the variables.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * All four parse overloads end here: the ByteString forms wrap their bytes in a Buffer, and the
   * forms without adapters pass ScalarTypeAdapters.DEFAULT. The parser then builds Data through
   * responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchTeamsAndTournamentsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchTeamsAndTournamentsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SearchTeamsAndTournamentsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SearchTeamsAndTournamentsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional flags mean autoPersistQueries = false and withQueryDocument = true, as in the
   * named overload below. The default body therefore always carries the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Data is both the raw and the wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data(responseReader) }

  /**
   * Hands out the single variables object built when this query was constructed.
   */
  override fun variables(): Operation.Variables = variables

  override fun toString(): String = "SearchTeamsAndTournamentsQuery(query=$query, teams=$teams, tournaments=$tournaments)"

  /**
   * Standard 31-multiplier combination with Int overflow wrapping. With teams = 5 and tournaments
   * = 3 the result is 961 * query.hashCode() + 31 * 5 + 3, which is 961 * h + 158.
   */
  override fun hashCode(): Int {
    var result = query.hashCode()
    result = 31 * result + teams.hashCode()
    result = 31 * result + tournaments.hashCode()
    return result
  }

  /**
   * Compares the same three fields that hashCode mixes, which keeps equal queries at equal hash
   * codes.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchTeamsAndTournamentsQuery) return false

    if (query != other.query) return false
    if (teams != other.teams) return false
    if (tournaments != other.tournaments) return false

    return true
  }

  data class Data(
    val teams: Teams,
    val tournaments: Tournaments
  ) : Operation.Data {
    /**
     * Writes teams at index 0 and tournaments at index 1, the same slots the reader uses.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], teams.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], tournaments.marshaller())
    }

    companion object {
      /**
       * Both objects are declared non-optional (the false argument), so the !! throws
       * NullPointerException if the response lacks either alias or holds null for it.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val teams = readObject<Teams>(RESPONSE_FIELDS[0]) { reader ->
          Teams(reader)
        }!!

        val tournaments = readObject<Tournaments>(RESPONSE_FIELDS[1]) { reader ->
          Tournaments(reader)
        }!!

        Data(
          teams = teams,
          tournaments = tournaments
        )
      }
      ;

      /**
       * Both entries point at the server field "search" but under different response names. The
       * "query" and "first" arguments are variable references resolved from valueMap, while "type"
       * is a literal enum value. For example, teams = 5 becomes first: 5 on the TEAM search only.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("teams",
            "search", 
            mapOf<String, Any>(
                "query" to mapOf<String, Any>(
                    "kind" to "Variable", 
                    "variableName" to "query"
                ), 
                "type" to "TEAM", 
                "first" to mapOf<String, Any>(
                    "kind" to "Variable", 
                    "variableName" to "teams"
                )
            ), 
            false,
            null),
        ResponseField.forObject("tournaments",
            "search", 
            mapOf<String, Any>(
                "query" to mapOf<String, Any>(
                    "kind" to "Variable", 
                    "variableName" to "query"
                ), 
                "type" to "TOURNAMENT", 
                "first" to mapOf<String, Any>(
                    "kind" to "Variable", 
                    "variableName" to "tournaments"
                )
            ), 
            false,
            null)
      )
      ;
    }
  }

  /**
   * Result of the TEAM search. Its list type is spelled kotlin.collections.List because the nested
   * class List shadows the standard name inside this query.
   */
  data class Teams(
    val __typename: String,
    val list: kotlin.collections.List<List>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes each item as its own object through that item's marshaller, in the list's existing
      // order.
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Teams = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // An empty list passes through unchanged. A null list, or a null element, throws on the !!
        // inside the map, so the result never holds nulls.
        val list = readList<List>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<List> { reader ->
            List(reader)
          }
        }!!.map { it!! }

        Teams(__typename = __typename,
            list = list
        )
      }
      ;

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null)
      )
      ;
    }
  }

  /**
   * One TEAM search hit: its runtime type name plus whatever the fragment read.
   */
  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields sit beside __typename in one
      // object rather than in a nested one.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): List = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, because the fragment's fields live at this
        // object's level.
        val fragments = Fragments(reader)

        List(__typename = __typename,
            fragments = fragments
        )
      }
      ;

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      ;
    }

    /**
     * teamSearchFragment is nullable because the fragment is read only when the item's type
     * matches the "Team" condition below.
     */
    data class Fragments(
      val teamSearchFragment: TeamSearchFragment?
    ) {
      /**
       * When no fragment was read, null is passed to writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(teamSearchFragment?.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The type condition on RESPONSE_FIELDS[0] decides whether this mapper runs at all.
          val teamSearchFragment = readFragment<TeamSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
            TeamSearchFragment(reader)
          }

          Fragments(teamSearchFragment = teamSearchFragment
          )
        }
        ;

        /**
         * Limits the fragment to objects whose __typename is "Team".
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Team")))
          )
        )
        ;
      }
    }
  }

  /**
   * Result of the TOURNAMENT search, shaped like Teams but holding List1 items.
   */
  data class Tournaments(
    val __typename: String,
    val list: kotlin.collections.List<List1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Tournaments = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The null handling is the same as in Teams: a missing list or a null element throws, and
        // an empty list is accepted.
        val list = readList<List1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<List1> { reader ->
            List1(reader)
          }
        }!!.map { it!! }

        Tournaments(__typename = __typename,
            list = list
        )
      }
      ;

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null)
      )
      ;
    }
  }

  /**
   * A TOURNAMENT search hit. It is named List1 so it does not clash with the team item class List.
   */
  data class List1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): List1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Resolves to List1.Fragments, not List.Fragments, so tournament hits read the tournament
        // fragment.
        val fragments = Fragments(reader)

        List1(__typename = __typename,
            fragments = fragments
        )
      }
      ;

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      ;
    }

    /**
     * Same pattern as the team Fragments, but matched on "Tournament" and read into
     * TournamentSearchFragment.
     */
    data class Fragments(
      val tournamentSearchFragment: TournamentSearchFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(tournamentSearchFragment?.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val tournamentSearchFragment = readFragment<TournamentSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
            TournamentSearchFragment(reader)
          }

          Fragments(tournamentSearchFragment = tournamentSearchFragment
          )
        }
        ;

        /**
         * The fragment is read only when the item's __typename is "Tournament".
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Tournament")))
          )
        )
        ;
      }
    }
  }

  companion object {
    private const val OPERATION_ID: String =
        "c01a0c37a81c9bf3a20f18598dd2f98041051d31eaf880a3a2ad44e7bc3fa72c"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, and trimMargin strips everything up
     * to each leading bar before minify compacts the text. Both fragment definitions are appended
     * so the document the server receives is complete.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query SearchTeamsAndTournaments(${'$'}query: String!, ${'$'}teams: Int!, ${'$'}tournaments: Int!) {
      |  teams: search(query: ${'$'}query, type: TEAM, first: ${'$'}teams) {
      |    __typename
      |    list {
      |      __typename
      |      ...TeamSearchFragment
      |    }
      |  }
      |  tournaments: search(query: ${'$'}query, type: TOURNAMENT, first: ${'$'}tournaments) {
      |    __typename
      |    list {
      |      __typename
      |      ...TournamentSearchFragment
      |    }
      |  }
      |}
      |fragment TeamSearchFragment on Team {
      |  __typename
      |  id
      |  name
      |  logo
      |  viewerHasInFavorites
      |}
      |fragment TournamentSearchFragment on Tournament {
      |  __typename
      |  id
      |  name
      |  countries {
      |    __typename
      |    id
      |    name
      |  }
      |  logo
      |  viewerHasInFavorites
      |}
      """.trimMargin()
    )

    /**
     * The operation name matches the name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchTeamsAndTournaments"
    }
    ;
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must equal the $query, $teams and $tournaments names in the document, and the
    // "variableName" references in RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> = mapOf(
      "query" to query,
      "teams" to teams,
      "tournaments" to tournaments
    )

    // Writes the same three values with the declared types: String for query and Int for the two
    // limits.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer ->
        writer.writeString("query", query)
        writer.writeInt("teams", teams)
        writer.writeInt("tournaments", tournaments)
      }
    }
  }
}
