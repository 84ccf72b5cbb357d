/*
 * Describes the GraphQL query "ForecastList" for the Apollo client and pages through bets filtered
 * by the constructor arguments. The variables object turns those arguments into a value map and a
 * request-body marshaller, and only optional inputs marked as defined are written. A response is
 * parsed top-down through Data.invoke, then Bets, then each List item and PageInfo. Each level
 * reads its fields by index from its own RESPONSE_FIELDS array, and the fragment fields are passed
 * to ForecastFull and PageInfoFragment. The matching marshallers write the same shape back, and
 * the minified query text is built once in the companion and shared by all instances.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.ForecastFull
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only first is a plain Int; the other arguments are wrapped in Input so that "not set" can be
 * told apart from "set to null". Parameters spell out kotlin.collections.List because the nested
 * class List below would otherwise be resolved instead.
 */
data class ForecastListQuery(
  val matchIDs: Input<kotlin.collections.List<String>>,
  val userIDs: Input<kotlin.collections.List<String>>,
  val hasDescription: Input<Boolean>,
  val first: Int,
  val offset: Input<Int>,
  val after: Input<String>
) : Query<ForecastListQuery.Data, ForecastListQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier used by the request composer when automatic persisted queries are turned on.
   * It is not computed from QUERY_DOCUMENT, so editing the document leaves this value unchanged.
   */
  override fun operationId(): String = 
      "6156dd8b4add22c148c9f68980713b9d0bdfce48f65eb2c16b03f5bb05603bee"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so the parsed value is passed through as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = this.variables

  /**
   * Parsing starts at the root: Data.invoke reads bets, and each nested invoke reads its own
   * sub-objects in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ForecastListQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString overload copies the bytes into an okio Buffer and calls the BufferedSource
   * overload, so both inputs end in the same parser. The overloads without adapters use
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ForecastListQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<ForecastListQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<ForecastListQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The arguments false and true mean the full query document is sent and no persisted-query hash
   * is used on its own. The three-argument overload lets the caller choose both.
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
    // A new map is built on each call. An Input that is not defined leaves its key out entirely,
    // while a defined Input holding null writes the key with a null value. Example: with only
    // first = 20 given, the map is {first=20}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (matchIDs.defined) {
        result["matchIDs"]= this@ForecastListQuery.matchIDs.value
      }
      if (userIDs.defined) {
        result["userIDs"]= this@ForecastListQuery.userIDs.value
      }
      if (hasDescription.defined) {
        result["hasDescription"]= this@ForecastListQuery.hasDescription.value
      }
      // first has no defined check because the document declares it as Int!, so it is always
      // present.
      result["first"]= this@ForecastListQuery.first
      if (offset.defined) {
        result["offset"]= this@ForecastListQuery.offset.value
      }
      if (after.defined) {
        result["after"]= this@ForecastListQuery.after.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (matchIDs.defined) {
          // Each ID string is written through the CustomType.ID scalar adapter. If matchIDs is
          // defined but its value is null, writeList is given null and the list is sent as an
          // explicit null.
          writer.writeList("matchIDs", matchIDs.value?.let { it.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { value ->
                listItemWriter.writeCustom(CustomType.ID, value)
              }
            }
          } })
        }
        if (userIDs.defined) {
          writer.writeList("userIDs", userIDs.value?.let { it.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { value ->
                listItemWriter.writeCustom(CustomType.ID, value)
              }
            }
          } })
        }
        if (hasDescription.defined) {
          writer.writeBoolean("hasDescription", hasDescription.value)
        }
        // Written in every case, like in valueMap, to satisfy the non-null $first variable.
        writer.writeInt("first", first)
        if (offset.defined) {
          writer.writeInt("offset", offset.value)
        }
        if (after.defined) {
          writer.writeString("after", after.value)
        }
        }
    }
  }

  /**
   * Root of the parsed response; bets is non-null, so a response without bets cannot be built.
   */
  data class Data(
    val bets: Bets
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], bets.marshaller())
    }

    companion object {
      /**
       * Each bets argument points by name to an operation variable instead of holding a literal
       * value. These variable names must match the keys produced by valueMap.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "bets", "bets", mapOf<String, Any>(
            "matchIDs" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "matchIDs"
            ),

            "userIDs" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "userIDs"
            ),

            "hasDescription" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "hasDescription"
            ),

            "first" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "first"
            ),

            "offset" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "offset"
            ),

            "after" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "after"
            )
          ), false, null
        )
        )

      /**
       * The !! throws a NullPointerException when the reader returns no bets object.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<Bets> (RESPONSE_FIELDS[0]) {
        Bets.invoke(it)
      }!!)
    }
  }

  data class Bets(
    val __typename: String,
    val list: kotlin.collections.List<List>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each item's own marshaller writes it as a nested object, keeping the order of the list.
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
        value?.forEach { it.marshaller().let { listItemWriter.writeObject(it) }
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
        )

      /**
       * Fields are read in the order of RESPONSE_FIELDS. A missing list or pageInfo fails at its
       * !!, and a single null item in the list fails at map { it!! }, so one bad item rejects the
       * whole page.
       */
      operator fun invoke(reader: ResponseReader): Bets {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val list = reader.readList<List>(RESPONSE_FIELDS[1]) { itemReader -> itemReader.readObject<List>
            { listItemReader -> List.invoke(listItemReader) } }!!.map { it!! }
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
          PageInfo.invoke(it) }!!
        return Bets(__typename, list, pageInfo)
      }
    }
  }

  /**
   * One item of the bets list. Its content comes from the ForecastFull fragment, which is read
   * from the same JSON object as __typename.
   */
  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields sit next to __typename and are not
      // nested under a key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val forecastFull: ForecastFull
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(forecastFull.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
          )

        /**
         * readFragment uses the __typename field entry to decide whether to read the fragment; a
         * null result throws at !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val forecastFull = reader.readFragment(RESPONSE_FIELDS[0]) {
            ForecastFull.invoke(it) }!!
          return Fragments(forecastFull)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): List {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader is handed down, so the fragment reads its fields from this very object.
        val fragments = Fragments.invoke(reader)
        return List(__typename, fragments)
      }
    }
  }

  /**
   * Same shape as List, but it carries the PageInfoFragment fields, which the caller uses to
   * request the next page with after or offset.
   */
  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
          )

        /**
         * As with ForecastFull, a null fragment result throws at !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInfoFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            PageInfoFragment.invoke(it) }!!
          return Fragments(pageInfoFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PageInfo(__typename, fragments)
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ForecastList"
    }

    /**
     * Minified once when the companion is first used. ${'$'} produces a literal dollar sign inside
     * the Kotlin template, and trimMargin strips everything up to each '|'. Every fragment used is
     * defined in the same text, including ones nested inside other fragments, such as TeamFragment
     * used through TeamMatchFragment. The variable types mirror the constructor: $first is Int! to
     * match the plain Int, and the nullable variables match the Input fields.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query ForecastList(${'$'}matchIDs: [ID!], ${'$'}userIDs: [ID!], ${'$'}hasDescription: Boolean, ${'$'}first: Int!, ${'$'}offset: Int, ${'$'}after: String) {
      |  bets(matchIDs: ${'$'}matchIDs, userIDs: ${'$'}userIDs, hasDescription: ${'$'}hasDescription, first: ${'$'}first, offset: ${'$'}offset, after: ${'$'}after) {
      |    __typename
      |    list {
      |      __typename
      |      ...ForecastFull
      |    }
      |    pageInfo {
      |      __typename
      |      ...PageInfoFragment
      |    }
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
  }
}
