/*
 * Defines a GraphQL query that fetches one sports bet by id and turns the server's JSON reply into
 * typed Kotlin objects. The query instance carries two variables, which are serialized both into
 * the request body and as the argument bound to the top-level field. On the way back, Data reads
 * the nullable newSportBet object, NewSportBet reads its __typename, and Fragments hands the same
 * reader to the NewSportsBet fragment class. The marshaller methods walk the same tree in the
 * opposite direction, from the objects back out to a response writer.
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
import com.valvorix.betting.fragment.NewSportsBet
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, equality and hashing use only betId and oddsCount, so two queries
 * with the same arguments compare equal.
 */
data class KindOfSportForecastQuery(
  val betId: String,
  val oddsCount: Int
) : Query<KindOfSportForecastQuery.Data, KindOfSportForecastQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every other parse overload ends up here, so all response parsing goes through
   * SimpleOperationResponseParser together with this query's field mapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<KindOfSportForecastQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString is copied into a fresh okio Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<KindOfSportForecastQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * The overloads that take no adapters fall back to ScalarTypeAdapters.DEFAULT, so custom scalars
   * use the default conversions.
   */
  override fun parse(source: BufferedSource): Response<KindOfSportForecastQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<KindOfSportForecastQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The flags mean automatic persisted queries are off and the full query document is included, so
   * the server receives the whole text and not just the operation id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload lets the caller choose both flags; for example, passing true and false would
   * send the operation id without the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@KindOfSportForecastQuery,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * No wrapping happens: the parsed Data is returned as it is, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The mapper creates a new anonymous object on each call and builds Data straight from the
   * ResponseReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) =
        Data(responseReader)
  }

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $betId and $oddsCount variable names declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mapOf(
      "betId" to betId,
      "oddsCount" to oddsCount
    )

    // betId is written as the custom ID scalar, so a registered adapter for CustomType.ID, if one
    // exists, decides its JSON form, while oddsCount goes out as a plain JSON integer.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("betId", CustomType.ID, betId)
        writer.writeInt("oddsCount", oddsCount)
      }
    }
  }

  data class Data(
    val newSportBet: NewSportBet?
  ) : Operation.Data {
    /**
     * When newSportBet is null, a null marshaller is passed, so the field is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], newSportBet?.marshaller())
    }

    companion object {
      /**
       * The field takes an argument id that refers to the betId variable, so each bet is looked up
       * by that variable; the true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("newSportBet", "newSportBet", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "betId"
          )
        ), true, null)
      )

      /**
       * readObject calls the lambda only when the field is present, so a missing bet leaves
       * newSportBet null and does not raise an error.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val newSportBet = readObject<NewSportBet>(RESPONSE_FIELDS[0]) { reader ->
          NewSportBet(reader)
        }
        Data(
          newSportBet = newSportBet
        )
      }
    }
  }

  data class NewSportBet(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, and then the fragment marshaller writes its own fields to the
     * same writer, which flattens them into one object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only the first of these two identical entries is ever read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): NewSportBet = reader.run {
        // The !! throws a NullPointerException if the response has no __typename, which matches
        // the field being declared non-nullable.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, because the fragment's fields sit at the same
        // level of the object.
        val fragments = Fragments(this)
        NewSportBet(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val newSportsBet: NewSportsBet
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(newSportsBet.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // readFragment is keyed on __typename, so the lambda runs only when the server's type
          // matches what the fragment applies to.
          val newSportsBet = readFragment<NewSportsBet>(RESPONSE_FIELDS[0]) { reader ->
            NewSportsBet(reader)
          }
          // If the fragment was not read, the !! throws, so every parsed NewSportBet is guaranteed
          // to hold a NewSportsBet.
          Fragments(
            newSportsBet = newSportsBet!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); the request bodies composed here ship the full document alongside
     * it.
     */
    private const val OPERATION_ID: String =
        "ba30feaab7ebb3814006d74af7c109ea0aee0f918f6fbd26034ead8816a98362"

    /**
     * The ${'$'} escapes produce literal $ signs inside the raw string, and trimMargin removes the
     * leading | margins before minify compacts the text. oddsCount is used only for the match's
     * odds(first:) argument, while the bet's own odds field takes no limit.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query KindOfSportForecast(${'$'}betId: ID!, ${'$'}oddsCount:Int!) {
      |  newSportBet(id: ${'$'}betId) {
      |    __typename
      |    ...NewSportsBet
      |  }
      |}
      |fragment NewSportsBet on NewSportBet {
      |  __typename
      |  id
      |  amount
      |  amountWin
      |  description
      |  facts
      |  fullName
      |  sport {
      |    __typename
      |    logoUrl
      |    code
      |  }
      |  match {
      |    __typename
      |    ...NewSportsMatchFragment
      |  }
      |  rate
      |  state
      |  user {
      |    __typename
      |    ...UserInfoFragment
      |  }
      |  odds {
      |    __typename
      |    ...NewSportsOddsFragment
      |  }
      |  top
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
      """.trimMargin()
    )

    /**
     * Holds the operation name exactly as declared in the document, which is KindOfSportForecast.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "KindOfSportForecast"
    }
  }
}
