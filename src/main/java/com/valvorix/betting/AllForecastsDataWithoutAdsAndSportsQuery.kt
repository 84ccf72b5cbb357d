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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.BetsPageFragment
import com.valvorix.betting.fragment.KindOfSportShort
import com.valvorix.betting.fragment.TopOddsStatFragment
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.TopOddsStatInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * first and offset page through betsSmartFeed. topOddsInput and testID are always sent, while the
 * Input-wrapped arguments may be omitted.
 */
data class AllForecastsDataWithoutAdsAndSportsQuery(
  val topOddsInput: TopOddsStatInput,
  val testID: String,
  val first: Input<Int>,
  val offset: Input<Int>,
  val isOld: Input<Boolean>
) : Query<AllForecastsDataWithoutAdsAndSportsQuery.Data, AllForecastsDataWithoutAdsAndSportsQuery.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AllForecastsDataWithoutAdsAndSportsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AllForecastsDataWithoutAdsAndSportsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<AllForecastsDataWithoutAdsAndSportsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AllForecastsDataWithoutAdsAndSportsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * With withQueryDocument false, only the operation id identifies the query, so OPERATION_ID must
   * match what the server has stored.
   */
  override fun composeRequestBody(

    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The query result and the wrapped data are the same type, so no conversion is done.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Keeps the anonymous variables object out of Java serialization. Data class equality already
   * ignores it because it is declared in the body, not the constructor.
   */
  @Transient

  private val variables: Operation.Variables = object : Operation.Variables() {
    // Variables left undefined are left out of the map entirely, so the server applies its own
    // default; a defined Input holding null is still put, as an explicit null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("topOddsInput", topOddsInput)
      put("testID", testID)
      if (first.defined) {
        put("first", first.value)
      }
      if (offset.defined) {
        put("offset", offset.value)
      }
      if (isOld.defined) {
        put("isOld", isOld.value)
      }
    }

    // This must stay in step with valueMap. Each optional variable is written only when defined,
    // so an undefined one is absent from the request body rather than sent as null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("topOddsInput", topOddsInput.marshaller())
      // testID is declared as an ID scalar in the document, so it goes through the CustomType.ID
      // adapter from the ScalarTypeAdapters passed to composeRequestBody.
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

  override fun variables(): Operation.Variables = variables

  data class Data(
    val popularOdds: List<PopularOdd>,
    val forecasts: Forecasts,
    val sports: List<Sport?>?
  ) : Operation.Data {
    /**
     * The write order and indexes follow RESPONSE_FIELDS: 0 is popularOdds, 1 is forecasts, 2 is
     * sports.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], popularOdds) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[1], forecasts.marshaller())
      // Each null element is passed on as a null object, which keeps the list length and
      // positions.
      writer.writeList(RESPONSE_FIELDS[2], sports) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The booleans mark whether a field may be null. popularOdds and forecasts may not; sports
       * may.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("popularOdds", "topOddsStat", mapOf<String, Any>(
              "input" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "topOddsInput"
              )
          ),
              false, null),
          ResponseField.forObject("forecasts", "betsSmartFeed", mapOf<String, Any>(
              "testID" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "testID"
              ),
              "first" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "first"
              ),
              "offset" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "offset"
              ),
              "isOld" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "isOld"
              )
          ), false, null),
          ResponseField.forList("sports", "sports", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null popularOdds list, or any null element in it, throws here, because the field is
        // declared non-null.
        val popularOdds = readList<PopularOdd>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<PopularOdd> { reader ->
            PopularOdd(reader)
          }
        }!!.map { it!! }
        // forecasts is declared non-null, so a missing object fails with a NullPointerException.
        val forecasts = readObject<Forecasts>(RESPONSE_FIELDS[1]) { reader ->
          Forecasts(reader)
        }!!
        // sports is nullable at both the list and the element level, so nulls pass through
        // unchanged.
        val sports = readList<Sport>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Sport> { reader ->
            Sport(reader)
          }
        }
        Data(popularOdds = popularOdds, forecasts = forecasts, sports = sports)
      }
    }
  }

  data class PopularOdd(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields are written flat into the same object, next to __typename.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the TopOddsStatFragment view of one popular odd.
     */
    data class Fragments(
      val topOddsStatFragment: TopOddsStatFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(topOddsStatFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment field is keyed on __typename. A null result throws, so every item must
          // carry TopOddsStatFragment data.
          val topOddsStatFragment = readFragment<TopOddsStatFragment>(RESPONSE_FIELDS[0]) { reader ->
            TopOddsStatFragment(reader)
          }!!
          Fragments(topOddsStatFragment = topOddsStatFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PopularOdd = reader.run {
        // Only the first entry is read. The second entry with the same name is never indexed in
        // this class.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the same reader as __typename, because its fields sit on this
        // object and not on a nested one.
        val fragments = Fragments(reader)
        PopularOdd(__typename = __typename, fragments = fragments)
      }
    }
  }

  data class Forecasts(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the BetsPageFragment view of the forecasts page.
     */
    data class Fragments(
      val betsPageFragment: BetsPageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(betsPageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val betsPageFragment = readFragment<BetsPageFragment>(RESPONSE_FIELDS[0]) { reader ->
            BetsPageFragment(reader)
          }!!
          Fragments(betsPageFragment = betsPageFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Forecasts = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Forecasts(__typename = __typename, fragments = fragments)
      }
    }
  }

  data class Sport(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the KindOfSportShort view of one sport.
     */
    data class Fragments(
      val kindOfSportShort: KindOfSportShort
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(kindOfSportShort.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val kindOfSportShort = readFragment<KindOfSportShort>(RESPONSE_FIELDS[0]) { reader ->
            KindOfSportShort(reader)
          }!!
          Fragments(kindOfSportShort = kindOfSportShort)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sport = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Sport(__typename = __typename, fragments = fragments)
      }
    }
  }

  companion object {
    /**
     * When automatic persisted queries are used, this id stands for the document below. It must be
     * replaced whenever QUERY_DOCUMENT changes, or the id and the text disagree.
     */
    private const val OPERATION_ID: String =
        "bff27233d2ce9d5377492fdcbf9f9942287a9beb355eb4608c6170f712600c55"

    /**
     * The aliases popularOdds, forecasts and sports must match the response names in
     * Data.RESPONSE_FIELDS. Every fragment that is spread, even indirectly, has to be defined here
     * too.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query AllForecastsDataWithoutAdsAndSports(${'$'}topOddsInput:TopOddsStatInput!, ${'$'}testID: ID!, ${'$'}first: Int, ${'$'}offset: Int, ${'$'}isOld: Boolean) {
        |  popularOdds:  topOddsStat(input: ${'$'}topOddsInput) {
        |    __typename
        |    ...TopOddsStatFragment
        |  }
        |  forecasts: betsSmartFeed(testID: ${'$'}testID, first: ${'$'}first, offset: ${'$'}offset, isOld: ${'$'}isOld) {
        |    __typename
        |    ...BetsPageFragment
        |  }
        |  sports:sports {
        |    __typename
        |    ...KindOfSportShort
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
        |fragment KindOfSportShort on NewSport {
        |  __typename
        |  id
        |  logoUrl
        |  name
        |  code
        |}
        """.trimMargin()
    )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AllForecastsDataWithoutAdsAndSports"
    }
  }
}
