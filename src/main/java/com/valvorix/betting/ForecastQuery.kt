/*
 * Fetches one bet by its ID through the Apollo GraphQL client, along with nested fragments for the
 * bet's user, odds, match, teams and tournament. The query holds its ID variable, its minified
 * document and its operation name. Apollo calls composeRequestBody to send it and one of the parse
 * overloads to read the reply. Reading runs from Data, which reads the nullable bet field, to Bet,
 * which reads its typename and passes the same reader to Fragments to build a ForecastFull;
 * marshalling walks the same chain to write a response back out.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.ForecastFull
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two queries with the same id compare equal and hash alike, so they can serve as keys.
 */
class ForecastQuery(
        val id: String
) : Query<ForecastQuery.Data, ForecastQuery.Data, Operation.Variables> {
  /**
   * Transient keeps the anonymous variables object, which captures this query, out of Java
   * serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Exposes the id under the name the document declares as $id, so the server binds it to
    // bet(id: $id).
    override fun valueMap(): Map<String, Any> = mapOf<String, Any>(
            "id" to id
    )

    // The id goes through the CustomType.ID adapter rather than as a plain string, so the adapter
    // registered for that scalar sets its wire form.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeCustom("id", CustomType.ID, id as Any)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so no conversion takes place.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Each response is built by Data's invoke operator, which starts the Data, Bet, Fragments read
   * chain.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The other parse overloads all end up here; SimpleOperationResponseParser reads the JSON and
   * builds Data through responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ForecastQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ForecastQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<ForecastQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<ForecastQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passing false and true sends the full query document without automatic persisted query
   * hashing.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose persisted-query mode; for example, autoPersistQueries true with
   * withQueryDocument false sends the operation ID hash without the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
          this,
          autoPersistQueries,
          withQueryDocument,
          scalarTypeAdapters
  )

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Equality rests on id alone, the query's only input.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ForecastQuery) return false

    return this.id == other.id

  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    return result
  }

  override fun toString(): String = "ForecastQuery(id=$id)"

  data class Data(
    val bet: Bet?
  ) : Operation.Data {
    /**
     * A null bet is written as a null object, matching the nullable field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], bet?.marshaller())
    }

    companion object {
      /**
       * The bet field takes its id argument from the query variable named id rather than a
       * literal, so the field's arguments follow each query's value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("bet", "bet", mapOf<String, Any>(
                      "id" to mapOf<String, Any>(
                              "kind" to "Variable",
                              "variableName" to "id"
                      )
              ), true, null)
      )

      /**
       * readObject yields null when the server returns null for bet, so Data.bet is null for a
       * missing bet.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
              reader.readObject(RESPONSE_FIELDS[0]) { reader -> Bet(reader) }
      )
    }
  }

  data class Bet(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its fields onto the same writer, so
     * the output is one flat object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! turns a missing __typename into a NullPointerException. Fragments reads from the
       * same reader, so the fragment's fields come from the same JSON object as the typename.
       */
      operator fun invoke(reader: ResponseReader): Bet = Bet(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )
    }

    data class Fragments(
      val forecastFull: ForecastFull
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(forecastFull.marshaller())
      }

      override fun toString(): String = "Fragments(forecastFull=$forecastFull)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! means a bet whose ForecastFull fields cannot be read fails here instead of
         * yielding a partial Bet.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val forecastFull = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            ForecastFull(reader)
          }!!
          return Fragments(
            forecastFull
          )
        }
      }
    }
  }

  companion object {
    /**
     * Sent in place of the document text when persisted queries are used, as composeRequestBody
     * allows.
     */
    private const val OPERATION_ID: String =
            "f07afaa1e32f3e80906588fbe390498501f563deb4f489158f292a3a263651e2"

    /**
     * The ${'$'} form puts literal dollar signs into the Kotlin string. trimMargin strips the '|'
     * margins and minify compacts whitespace before sending. Every fragment used by a spread,
     * including the nested ones such as TeamFragment inside TeamMatchFragment, must be defined in
     * this text, because the server sees only this document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query Forecast(${'$'}id: ID!) {
        |  bet(id: ${'$'}id) {
        |    __typename
        |    ...ForecastFull
        |  }
        |}
        |fragment ForecastFull on Bet {
        |  __typename
        |  id
        |  user {
        |    __typename
        |    ...UserInfoFragment
        |  }
        |  odds {
        |    __typename
        |    ...OddsFragment
        |  }
        |  match {
        |    __typename
        |    ...MatchFragment
        |  }
        |  facts
        |  name
        |  fullName
        |  amount
        |  description
        |  rate
        |  ctime
        |  state
        |  amountWin
        |  likesCount
        |  commentsCount
        |  repeatsCount
        |  sharesCount
        |  sponsored
        |  wasLiked
        |  isClosed
        |  isPaywalled
        |  top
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
        |fragment OddsFragment on Odds {
        |  __typename
        |  id
        |  line {
        |    __typename
        |    ...OddsLineFragment
        |  }
        |  type
        |  rate
        |  mtime
        |  link
        |  name
        |  fullName
        |  disabled
        |}
        |fragment OddsLineFragment on OddsLine {
        |  __typename
        |  type
        |  name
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
        """.trimMargin())

    /**
     * Matches the operation name declared in the document, query Forecast.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Forecast"
    }
  }
}
