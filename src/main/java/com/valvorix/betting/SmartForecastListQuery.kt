/*
 * Builds and decodes one GraphQL query that fetches a paged feed of bets for a required testID,
 * optionally narrowed by match, odd, paging and closed/old flags. A caller constructs
 * SmartForecastListQuery with Input wrappers, and only defined inputs reach the request, through
 * the variables object's marshaller and valueMap. Apollo's runtime sends QUERY_DOCUMENT, fragment
 * definitions included, then hands the JSON response to parse. Parsing runs from
 * responseFieldMapper into Data, then BetsSmartFeed, then each List entry and PageInfo. Each
 * nested class reads its fields in the order of its RESPONSE_FIELDS array and can write itself
 * back through marshaller using the same field definitions.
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
import com.valvorix.betting.fragment.ForecastFull
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * testID is always sent, while every other argument defaults to Input.absent(), which keeps it out
 * of both the request variables and valueMap. Instances act as values, since equals and hashCode
 * cover all seven arguments.
 */
class SmartForecastListQuery(
  val testID: String,
  val matchID: Input<String> = Input.absent(),
  val oddId: Input<String> = Input.absent(),
  val first: Input<Int> = Input.absent(),
  val offset: Input<Int> = Input.absent(),
  val isClosed: Input<Boolean> = Input.absent(),
  val isOld: Input<Boolean> = Input.absent()
) : Query<SmartForecastListQuery.Data, SmartForecastListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes the request variables. testID is written unconditionally and each optional variable
    // only when its Input is defined. matchID and oddId go through the ID custom type, so a
    // registered scalar adapter can convert them, while first, offset and the two flags use the
    // plain Int and Boolean writers.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("testID", CustomType.ID, testID)
        if (matchID.defined) {
          // The cast to Any? fits writeCustom's value parameter, and the call is made whenever the
          // Input is defined, even when its value is null.
          writer.writeCustom("matchID", CustomType.ID, matchID.value as Any?)
        }
        if (oddId.defined) {
          writer.writeCustom("oddId", CustomType.ID, oddId.value as Any?)
        }
        if (first.defined) {
          writer.writeInt("first", first.value)
        }
        if (offset.defined) {
          writer.writeInt("offset", offset.value)
        }
        if (isClosed.defined) {
          writer.writeBoolean("isClosed", isClosed.value)
        }
        if (isOld.defined) {
          writer.writeBoolean("isOld", isOld.value)
        }
      }
    }

    // Keeps the same inclusion rules as marshaller but returns raw values in a LinkedHashMap, so
    // entries keep declaration order. Example: testID "t1", first defined as 10 and everything
    // else absent gives {testID=t1, first=10}, and a matchID defined with a null value would add
    // matchID=null.
    override fun valueMap(): Map<String, Any?> {
      val result = LinkedHashMap<String, Any?>()
      result["testID"] = this@SmartForecastListQuery.testID
      if (matchID.defined) {
        result["matchID"] = matchID.value
      }
      if (oddId.defined) {
        result["oddId"] = oddId.value
      }
      if (first.defined) {
        result["first"] = first.value
      }
      if (offset.defined) {
        result["offset"] = offset.value
      }
      if (isClosed.defined) {
        result["isClosed"] = isClosed.value
      }
      if (isOld.defined) {
        result["isOld"] = isOld.value
      }
      return result
    }
  }

  /**
   * The response parser calls this with a reader on the response's data object, and Data(reader)
   * resolves to the companion's invoke, which builds the whole result tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader ->
      Data(responseReader)
    }
  }

  /**
   * This full text, fragments included, is what goes into the request body when withQueryDocument
   * is true.
   */
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Every parse overload ends here. The ByteString forms wrap the bytes in a new okio Buffer, and
   * the forms without adapters use ScalarTypeAdapters.DEFAULT, so custom ID adapters apply only
   * when an adapter set is passed in.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SmartForecastListQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SmartForecastListQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SmartForecastListQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SmartForecastListQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms pass autoPersistQueries = false and withQueryDocument = true, so the body
   * carries the full document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose persisted-query behaviour: with autoPersist set, operationId identifies
   * the query, and withQueryDocument controls whether the text is also included.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersist,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Compares testID and then each Input wrapper by Input's own equals, so two queries match only
   * when all seven arguments compare equal; the variables field is not compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SmartForecastListQuery) {
      return false
    }
    if (testID != other.testID) {
      return false
    }
    if (matchID != other.matchID) {
      return false
    }
    if (oddId != other.oddId) {
      return false
    }
    if (first != other.first) {
      return false
    }
    if (offset != other.offset) {
      return false
    }
    if (isClosed != other.isClosed) {
      return false
    }
    if (isOld != other.isOld) {
      return false
    }
    return true
  }

  /**
   * Uses the usual 31-multiplier fold over the same seven properties equals checks, in the same
   * order, so equal queries produce equal hashes.
   */
  override fun hashCode(): Int {
    var result = testID.hashCode()
    result = 31 * result + matchID.hashCode()
    result = 31 * result + oddId.hashCode()
    result = 31 * result + first.hashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + isClosed.hashCode()
    result = 31 * result + isOld.hashCode()
    return result
  }

  /**
   * Returns the same constant for every instance, whatever the variables.
   */
  override fun operationId(): String {
    return "163a5c81836f595fbf9b5fadf2246999bd64eadb5d9b7d61ab6ef7059cc9abd1"
  }

  override fun toString(): String {
    return "SmartForecastListQuery(testID=${testID}, matchID=${matchID}, oddId=${oddId}, first=${first}, offset=${offset}, isClosed=${isClosed}, isOld=${isOld})"
  }

  /**
   * Data is both the raw and the wrapped type here, so parsed data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Inside this query the nested List class shadows Kotlin's List, which is why the collection
   * type of list is spelled kotlin.collections.List.
   */
  data class BetsSmartFeed(
    val __typename: String,
    val list: kotlin.collections.List<List>,
    val pageInfo: PageInfo
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order. Each list element is written as an object through
     * its own marshaller, and a null list writes no items.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], this@BetsSmartFeed.list) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Every field is non-nullable, and the !! calls enforce it: a missing __typename, list or
       * pageInfo, or a null entry inside list, throws a NullPointerException instead of producing
       * a partial object. Each lambda's reader shadows the outer one and points at the nested JSON
       * object, so each List is read from its own object.
       */
      operator fun invoke(reader: ResponseReader): BetsSmartFeed {
        return BetsSmartFeed(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            list = reader.readList<List>(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject<List> { reader ->
                      List(reader)
                    }
              }!!.map { it!! },
            pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
                  PageInfo(reader)
                }!!
        )
      }
    }
  }

  /**
   * Root of the response, whose one field carries the arguments that bind betsSmartFeed to the
   * query variables.
   */
  data class Data(
    val betsSmartFeed: BetsSmartFeed
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.betsSmartFeed.marshaller())
      }
    }

    companion object {
      /**
       * Arguments of kind Variable refer to a query variable by name, not a literal. The argument
       * key oddID is bound to the variable oddId, matching oddID: $oddId in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            "betsSmartFeed", "betsSmartFeed",
            mapOf(
                "testID" to mapOf(
                "kind" to "Variable",
                "variableName" to "testID"
                ),
                "matchID" to mapOf(
                "kind" to "Variable",
                "variableName" to "matchID"
                ),
                "first" to mapOf(
                "kind" to "Variable",
                "variableName" to "first"
                ),
                "offset" to mapOf(
                "kind" to "Variable",
                "variableName" to "offset"
                ),
                "isClosed" to mapOf(
                "kind" to "Variable",
                "variableName" to "isClosed"
                ),
                "isOld" to mapOf(
                "kind" to "Variable",
                "variableName" to "isOld"
                ),
                "oddID" to mapOf(
                "kind" to "Variable",
                "variableName" to "oddId"
                )),
            false,
            null
        )
      )

      /**
       * Throws if betsSmartFeed is absent or null, since the field is non-nullable.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            betsSmartFeed = reader.readObject<BetsSmartFeed>(RESPONSE_FIELDS[0]) { reader ->
                  BetsSmartFeed(reader)
                }!!
        )
      }
    }
  }

  /**
   * One bet entry, made of __typename plus the ForecastFull fragment, whose fields sit in the same
   * JSON object as the typename.
   */
  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The fragment marshaller writes into this same writer, not a nested object, so the fragment's
     * fields come out next to __typename.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val forecastFull: ForecastFull
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeFragment(forecastFull.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment with a forFragment field and no type conditions reads the fragment from the
         * current object itself, and the !! turns a null result into an exception.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              forecastFull = reader.readFragment<ForecastFull>(RESPONSE_FIELDS[0])
                  { responseReader ->
                    ForecastFull(responseReader)
                  }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then hands the same reader to Fragments, so the fragment sees this
       * object's fields.
       */
      operator fun invoke(reader: ResponseReader): List {
        return List(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )
      }
    }
  }

  /**
   * Built the same way as List: __typename plus PageInfoFragment, read from the same JSON object.
   */
  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeFragment(pageInfoFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0])
                  { responseReader ->
                    PageInfoFragment(responseReader)
                  }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A missing __typename throws here before the fragment is read.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        return PageInfo(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )
      }
    }
  }

  companion object {
    /**
     * Matches the name declared after the query keyword in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "SmartForecastList"
      }
    }

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips everything up to
     * each leading |, and minify then shortens the whitespace. Each fragment spread, including
     * spreads inside other fragments, has its definition in this same string, so the server
     * receives a self-contained document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query SmartForecastList(${'$'}testID: ID!, ${'$'}matchID: ID, ${'$'}oddId:ID, ${'$'}first: Int, ${'$'}offset: Int, ${'$'}isClosed: Boolean, ${'$'}isOld: Boolean) {
        |  betsSmartFeed(testID: ${'$'}testID, matchID: ${'$'}matchID, first: ${'$'}first, offset: ${'$'}offset, isClosed: ${'$'}isClosed, isOld: ${'$'}isOld, oddID: ${'$'}oddId) {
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
        """.
        trimMargin()
    )
  }
}
