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
import com.valvorix.betting.fragment.BetsPageFragment
import com.valvorix.betting.fragment.TopOddsStatFragment
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.TopOddsStatInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class AllForecastsDataWithoutAdsQuery(
  val topOddsInput: TopOddsStatInput,
  val testID: String,
  val first: Input<Int>,
  val offset: Input<Int>,
  val isOld: Input<Boolean>
) : Query<AllForecastsDataWithoutAdsQuery.Data, AllForecastsDataWithoutAdsQuery.Data,
    Operation.Variables> {
  /**
   * Excluded from Java serialization. valueMap() and marshaller() read the constructor properties
   * directly rather than keeping copies.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["topOddsInput"] = topOddsInput
      result["testID"] = testID
      // An undefined Input is left out of the map entirely, so the server uses its own default. An
      // Input that is defined but holds null is still written, as an explicit null.
      if (first.defined) {
        result["first"] = first.value
      }
      if (offset.defined) {
        result["offset"] = offset.value
      }
      if (isOld.defined) {
        result["isOld"] = isOld.value
      }
      return result
    }

    // This must write the same keys as valueMap() under the same conditions. Adding a variable
    // means changing both, plus RESPONSE_FIELDS and QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeObject("topOddsInput", topOddsInput.marshaller())
        // Written as the ID custom scalar, so the request uses the adapter registered for
        // CustomType.ID rather than a plain string.
        writer.writeCustom("testID", CustomType.ID, testID)
        if (first.defined) {
          writer.writeInt("first", first.value)
        }
        if (offset.defined) {
          writer.writeInt("offset", offset.value)
        }
        if (isOld.defined) {
          writer.writeBoolean("isOld", isOld.value)
        }
      }
    }
  }

  /**
   * Sent in place of the document text for persisted-query requests. It belongs to QUERY_DOCUMENT
   * as it stands, so it has to be regenerated whenever that text changes.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The response and wrapped data share the Data type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      responseReader ->
    AllForecastsDataWithoutAdsQuery.Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AllForecastsDataWithoutAdsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AllForecastsDataWithoutAdsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<AllForecastsDataWithoutAdsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AllForecastsDataWithoutAdsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersist the body carries OPERATION_ID. With withQueryDocument false, the query text
   * is left out.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
          this,
          autoPersist,
          withQueryDocument,
          scalarTypeAdapters
      )
  }

  /**
   * Two queries are equal only when all five variables match, including whether each optional
   * Input is defined.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is
        AllForecastsDataWithoutAdsQuery) {
      return false
    }
    if (topOddsInput != other.topOddsInput) {
      return false
    }
    if (testID != other.testID) {
      return false
    }
    if (first != other.first) {
      return false
    }
    if (offset != other.offset) {
      return false
    }
    if (isOld != other.isOld) {
      return false
    }
    return true
  }

  /**
   * Combines the same five properties as equals() in the same order, so equal queries hash alike.
   * A new variable belongs in both methods.
   */
  override fun hashCode(): Int {
    var result = topOddsInput.hashCode()
    result = 31 * result + testID.hashCode()
    result = 31 * result + first.hashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + isOld.hashCode()
    return result
  }

  override fun toString(): String {
    return "AllForecastsDataWithoutAdsQuery(topOddsInput=$topOddsInput, testID=$testID, first=$first, offset=$offset, isOld=$isOld)"
  }

  data class Data(
    val popularOdds: List<PopularOdd>,
    val forecasts: Forecasts
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeList(RESPONSE_FIELDS[0], popularOdds) { value, listItemWriter ->
            value?.forEach { value_ ->
              listItemWriter.writeObject(value_.marshaller())
            }
          }
          writer.writeObject(RESPONSE_FIELDS[1], forecasts.marshaller())
        }

    companion object {
      /**
       * The order here is fixed: index 0 is read and written as popularOdds and index 1 as
       * forecasts. The response keys are the aliases, while topOddsStat and betsSmartFeed are the
       * schema fields. Each argument names a variable, and that name must match a key written by
       * valueMap().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("popularOdds", "topOddsStat", mapOf<String, Any>(
          "input" to mapOf(
          "kind" to "Variable", 
          "variableName" to "topOddsInput"
          )
          ), false, null),
          ResponseField.forObject("forecasts", "betsSmartFeed", mapOf<String, Any>(
          "testID" to mapOf(
          "kind" to "Variable", 
          "variableName" to "testID"
          ), 
          "first" to mapOf(
          "kind" to "Variable", 
          "variableName" to "first"
          ), 
          "offset" to mapOf(
          "kind" to "Variable", 
          "variableName" to "offset"
          ), 
          "isOld" to mapOf(
          "kind" to "Variable", 
          "variableName" to "isOld"
          )
          ), false, null)
      )

      /**
       * Both fields are declared non-null. A missing list, a null list item or a missing forecasts
       * object throws NullPointerException. An empty list gives an empty popularOdds.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return AllForecastsDataWithoutAdsQuery.Data(
            popularOdds = reader.readList(RESPONSE_FIELDS[0]) { reader ->
              reader.readObject { reader ->
                AllForecastsDataWithoutAdsQuery.PopularOdd(reader)
              }
            }!!.map { it!! },
            forecasts = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
              AllForecastsDataWithoutAdsQuery.Forecasts(reader)
            }!!
        )
      }
    }
  }

  data class PopularOdd(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      /**
       * Only index 0 is read and written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments are read from this same reader. The fragment fields sit beside __typename in one
       * JSON object, not in a nested one.
       */
      operator fun invoke(reader: ResponseReader): AllForecastsDataWithoutAdsQuery.PopularOdd {
        return AllForecastsDataWithoutAdsQuery.PopularOdd(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = AllForecastsDataWithoutAdsQuery.PopularOdd.Fragments(reader))
      }
    }

    data class Fragments(
      val topOddsStatFragment: TopOddsStatFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(topOddsStatFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * With no type condition the fragment is read from the current object. A null result
         * throws NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): AllForecastsDataWithoutAdsQuery.PopularOdd.Fragments {
          return AllForecastsDataWithoutAdsQuery.PopularOdd.Fragments(
              topOddsStatFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                 TopOddsStatFragment(reader) 
              }!!)
        }
      }

    }
  }

  data class Forecasts(
    val __typename: String,
    val fragments: Fragments
  ) {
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
       * Forecasts follows the same layout as PopularOdd. __typename and the BetsPageFragment
       * fields come from one object.
       */
      operator fun invoke(reader: ResponseReader): AllForecastsDataWithoutAdsQuery.Forecasts {
        return AllForecastsDataWithoutAdsQuery.Forecasts(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = AllForecastsDataWithoutAdsQuery.Forecasts.Fragments(reader))
      }
    }

    data class Fragments(
      val betsPageFragment: BetsPageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(betsPageFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null fragment result throws NullPointerException, as in PopularOdd.Fragments.
         */
        operator fun invoke(reader: ResponseReader): AllForecastsDataWithoutAdsQuery.Forecasts.Fragments {
          return AllForecastsDataWithoutAdsQuery.Forecasts.Fragments(
              betsPageFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                 BetsPageFragment(reader) 
              }!!)
        }
      }

    }
  }

  companion object {
    private const val OPERATION_ID: String =
        "1dba9d0e993864ee9aff69e30512e712ca32756e6eb7b182fc2579a1f4231b6c"

    /**
     * The document must carry every fragment it spreads, including nested ones such as
     * MatchTeamShort and TeamFragment, because the server gets no other definitions. Inside the
     * raw string, ${'$'} yields a literal dollar sign, which would otherwise start a Kotlin
     * template. trimMargin() removes the leading bars before minify() collapses the whitespace.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query AllForecastsDataWithoutAds(${'$'}topOddsInput:TopOddsStatInput!, ${'$'}testID: ID!, ${'$'}first: Int, ${'$'}offset: Int, ${'$'}isOld: Boolean) {
          |  popularOdds:  topOddsStat(input: ${'$'}topOddsInput) {
          |    __typename
          |    ...TopOddsStatFragment
          |  }
          |  forecasts: betsSmartFeed(testID: ${'$'}testID, first: ${'$'}first, offset: ${'$'}offset, isOld: ${'$'}isOld) {
          |    __typename
          |    ...BetsPageFragment
          |  }
          |}
          |fragment TopOddsStatFragment on TopOddsStat {
          |  __typename
          |  count
          |  match {
          |    __typename
          |    away {
          |      __typename
          |      ...MatchTeamShort
          |    }
          |    home {
          |      __typename
          |      ...MatchTeamShort
          |    }
          |  }
          |  odds {
          |    __typename
          |    ...OddFragment
          |  }
          |  percent
          |}
          |fragment OddFragment on Odds {
          |  __typename
          |  disabled
          |  fullName
          |  id
          |  line {
          |    __typename
          |    description
          |    name
          |    type
          |  }
          |  name
          |  rate
          |  type
          |}
          |fragment MatchTeamShort on statTeamMatch {
          |  __typename
          |  team {
          |    __typename
          |    logo {
          |      __typename
          |      main
          |    }
          |    name
          |  }
          |}
          |fragment BetsPageFragment on BetsPage {
          |  __typename
          |  list {
          |    __typename
          |    ...ForecastFull
          |  }
          |  pageInfo {
          |    __typename
          |    ...PageInfoFragment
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
          |fragment PageInfoFragment on PageInfo {
          |  __typename
          |  totalCount
          |  hasNextPage
          |  endCursor
          |}
          """.trimMargin()
        )

    /**
     * This name must match the operation name written in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AllForecastsDataWithoutAds"
    }
  }
}
