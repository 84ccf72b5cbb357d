/*
 * Defines a GraphQL query that loads one sports match by id, with an optional cap on how many odds
 * come back, together with the typed model of its response. Outgoing, the variables object writes
 * matchId and, when set, oddsCount into the request body that the composeRequestBody overloads
 * build. Incoming, the parse overloads hand the JSON to the Apollo parser, which uses
 * responseFieldMapper to read Data. Data then reads NewSportMatch, which reads its Fragments,
 * which builds NewSportsMatchFragment from the same match object. Each model's marshaller writes
 * the same fields back in that nesting order.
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
import com.valvorix.betting.fragment.NewSportsMatchFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two queries are equal when matchId and oddsCount are equal; oddsCount is an
 * Input, so an absent value and an explicit null are different states.
 */
data class KindOfSportMatchQuery(
  val matchId: String,
  val oddsCount: Input<Int>
) : Query<KindOfSportMatchQuery.Data, KindOfSportMatchQuery.Data, Operation.Variables> {
  /**
   * The fixed hash is what the request body composer can send in place of the document when
   * auto-persisted queries are enabled.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<KindOfSportMatchQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<KindOfSportMatchQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<KindOfSportMatchQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<KindOfSportMatchQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both no-flag overloads turn auto-persisting off and include the full query document in the
   * body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * No wrapping is needed because the parsed data type and the returned data type are the same
   * Data class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["matchId"] = matchId
      // When oddsCount is Input.absent() the key is left out entirely, while a defined null still
      // adds the key with a null value.
      if (oddsCount.defined) {
        result["oddsCount"] = oddsCount.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("matchId", CustomType.ID, matchId)
        if (oddsCount.defined) {
          writer.writeInt("oddsCount", oddsCount.value)
        }
      }
    }
  }

  class Data(
    val newSportMatch: NewSportMatch?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], newSportMatch?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return newSportMatch == other.newSportMatch
    }

    /**
     * A null match hashes to 0, which keeps hashCode consistent with equals, since any two empty
     * Data values are equal.
     */
    override fun hashCode(): Int = newSportMatch?.hashCode() ?: 0

    override fun toString(): String = "Data(newSportMatch=$newSportMatch)"

    companion object {
      /**
       * The argument map binds the server argument matchID to the variable matchId, and the true
       * flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("newSportMatch", "newSportMatch", mapOf<String, Any>(
          "matchID" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "matchId"
          )
        ), true, null)
      )

      /**
       * When the server returns null for newSportMatch, the lambda does not run and newSportMatch
       * stays null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        newSportMatch = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          NewSportMatch(reader)
        }
      )
    }
  }

  class NewSportMatch(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields are written into the same writer, so they appear beside __typename on
      // one object, not nested under a key.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NewSportMatch) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // This is a standard 31-based combination; for example, a typename hash of 5 and a fragments
      // hash of 2 give 31*5+2 = 157.
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "NewSportMatch(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): NewSportMatch {
        // __typename is declared non-null, so a response without it fails here with a
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader because the fragment's fields sit on the same JSON
        // object as __typename.
        val fragments = Fragments(reader)
        return NewSportMatch(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Holds the fragment model for a match, so match fields are reached through
     * fragments.newSportsMatchFragment and not through NewSportMatch directly.
     */
    class Fragments(
      val newSportsMatchFragment: NewSportsMatchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(newSportsMatchFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        return newSportsMatchFragment == other.newSportsMatchFragment
      }

      override fun hashCode(): Int = newSportsMatchFragment.hashCode()

      override fun toString(): String = "Fragments(newSportsMatchFragment=$newSportsMatchFragment)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment read into a NullPointerException, so a parsed NewSportMatch
         * always carries its fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          newSportsMatchFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            NewSportsMatchFragment(reader)
          }!!
        )
      }
    }
  }

  companion object {
    private const val OPERATION_ID: String =
        "eb7da592a81e70d86de2fe7e3325e0a614fa14c4d94e96c135e73c2be99b653a"

    /**
     * The document is minified once, when the class is initialised. Its odds(first: $oddsCount)
     * argument is where the optional variable takes effect, and each nested fragment must stay in
     * the same text so that the server can resolve it.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query KindOfSportMatch(${'$'}matchId: ID!, ${'$'}oddsCount:Int) {
      |  newSportMatch(matchID: ${'$'}matchId) {
      |    __typename
      |    ...NewSportsMatchFragment
      |  }
      |}
      |fragment NewSportsMatchFragment on NewSportMatch {
      |  __typename
      |  id
      |  dateStart
      |  betsCount
      |  title
      |  state
      |  currentMinute
      |  sport {
      |    __typename
      |    code
      |  }
      |  tournament {
      |    __typename
      |    name
      |    id
      |  }
      |  awayTeam {
      |    __typename
      |    ...NewSportsTeamFragment
      |  }
      |  homeTeam {
      |    __typename
      |    ...NewSportsTeamFragment
      |  }
      |  odds(first: ${'$'}oddsCount) {
      |    __typename
      |    ... NewSportsOddsFragment
      |  }
      |  result {
      |    __typename
      |    ...NewSportsResultFragment
      |  }
      |}
      |fragment NewSportsTeamFragment on NewSportMatchTeam {
      |  __typename
      |  name
      |}
      |fragment NewSportsOddsFragment on NewSportMatchOdd {
      |  __typename
      |  id
      |  rate
      |  disabled
      |  fullName
      |  line {
      |    __typename
      |    name
      |    type
      |  }
      |  name
      |  type
      |}
      |fragment NewSportsResultFragment on NewSportMatchResult {
      |  __typename
      |  homeScore
      |  awayScore
      |  winType
      |  winnerType
      |}
      """.trimMargin()
    )

    /**
     * This name must match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "KindOfSportMatch"
    }
  }
}
