/*
 * Defines a GraphQL query operation for the Apollo runtime that fetches one page of a
 * bets-subscriptions feed. It takes a required page size and an optional description flag and
 * cursor. The runtime sends QUERY_DOCUMENT with the values from the private variables object, then
 * parses the JSON reply through responseFieldMapper into Data. Data holds BetsSubscriptionsFeed,
 * whose items (List) and PageInfo each wrap a fragment class read from the same JSON object. Each
 * nested class has a marshaller that writes its fields back in reading order, plus value-based
 * equals and hashCode. Readers index RESPONSE_FIELDS by position, so each array's order must match
 * the code that uses it.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.ForecastFull
import com.valvorix.betting.fragment.PageInfoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the three query variables. hasDescription and after are Input wrappers, so a caller can
 * leave them out or define them as null, while first is always sent. Data serves as both the
 * parsed type and the result type.
 */
class SubscriptionForecastListQuery(
  val hasDescription: Input<Boolean?>,
  val first: Int,
  val after: Input<String?>
) : Query<SubscriptionForecastListQuery.Data, SubscriptionForecastListQuery.Data, Operation.Variables>
{
  override fun operationId(): String = "cf1a8d1f3afa46147fd63f98145e90cf11774c69d6ddf218acb85f6b6d9285d7"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The parsed Data is returned unchanged as the operation result.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Compares the Input wrappers using Input's own equality rather than only their values.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubscriptionForecastListQuery) return false

    if (hasDescription != other.hasDescription) return false
    if (first != other.first) return false
    if (after != other.after) return false

    return true
  }

  /**
   * Combines the fields with a multiplier of 31, adding first as its raw Int. For example, if
   * hasDescription hashes to 1 and first is 10, the result is 41 before after's hash is folded in.
   */
  override fun hashCode(): Int {
    var result = hasDescription.hashCode()
    result = 31 * result + first
    result = 31 * result + after.hashCode()
    return result
  }

  override fun toString(): String = "SubscriptionForecastListQuery(hasDescription=$hasDescription, first=$first, after=$after)"

  /**
   * One page of the feed: the items in server order plus paging metadata. Every field is non-null
   * because the reader below asserts each one.
   */
  class BetsSubscriptionsFeed(
    val __typename: String,
    val list: kotlin.collections.List<List>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each item's own marshaller writes it as a nested object, and a null list value writes no
      // items.
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) }}
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BetsSubscriptionsFeed) return false

      if (__typename != other.__typename) return false
      if (list != other.list) return false
      if (pageInfo != other.pageInfo) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + list.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    override fun toString(): String = "BetsSubscriptionsFeed(__typename=$__typename, list=$list, pageInfo=$pageInfo)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Reads the fields in RESPONSE_FIELDS order. The !! assertions make a missing or null
       * __typename, list, list element or pageInfo throw NullPointerException during parsing
       * instead of yielding a partial object.
       */
      operator fun invoke(reader: ResponseReader): BetsSubscriptionsFeed = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list element is read as a JSON object and converted by List.invoke. The trailing
        // map asserts that each element is non-null so the list type carries no nulls.
        val list = readList(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject { itemReader: ResponseReader -> List.invoke(itemReader)
        } }!!.map { it!! }
        val pageInfo = readObject(RESPONSE_FIELDS[2]) { reader: ResponseReader -> PageInfo.invoke(reader) }!!
        BetsSubscriptionsFeed(__typename, list, pageInfo)
      }
    }
  }

  class Data(
    val betsSubscriptionsFeed: BetsSubscriptionsFeed
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], betsSubscriptionsFeed.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (betsSubscriptionsFeed != other.betsSubscriptionsFeed) return false

      return true
    }

    override fun hashCode(): Int {
      return betsSubscriptionsFeed.hashCode()
    }

    override fun toString(): String = "Data(betsSubscriptionsFeed=$betsSubscriptionsFeed)"

    companion object {
      /**
       * The arguments name the operation variables (kind Variable) instead of fixed values, so the
       * runtime resolves them from the current hasDescription, first and after. Renaming a
       * variable means changing this map and the query document together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("betsSubscriptionsFeed", "betsSubscriptionsFeed", mapOf<String, Any>(
          "hasDescription" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "hasDescription"
          ),
          "first" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "first"
          ),
          "after" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "after"
          )
        ), false, null)
      )

      /**
       * Root parse entry reached through responseFieldMapper; a null betsSubscriptionsFeed throws
       * here.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val betsSubscriptionsFeed = readObject(RESPONSE_FIELDS[0]) { reader: ResponseReader -> BetsSubscriptionsFeed.invoke(reader)
        }!!
        Data(betsSubscriptionsFeed)
      }
    }
  }

  /**
   * One feed item: its __typename plus the ForecastFull fragment, whose fields sit in the same
   * JSON object instead of a nested one.
   */
  class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields into the current writer, so they land beside __typename in
      // one object.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is List) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "List(__typename=$__typename, fragments=$fragments)"

    class Fragments(
      val forecastFull: ForecastFull
    ) {
      /**
       * Writes through writeFragment so ForecastFull's own marshaller controls which fields
       * appear.
       */
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(forecastFull.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (forecastFull != other.forecastFull) return false

        return true
      }

      override fun hashCode(): Int {
        return forecastFull.hashCode()
      }

      override fun toString(): String = "Fragments(forecastFull=$forecastFull)"

      companion object {
        /**
         * A single fragment entry keyed on __typename, which readFragment uses to read
         * ForecastFull from the item's current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads ForecastFull with the same reader the item uses; a null fragment result fails
         * parsing through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val forecastFull = readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ForecastFull.invoke(reader)
          }!!
          Fragments(forecastFull)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader to Fragments.invoke so the fragment
       * fields come from this item's object.
       */
      operator fun invoke(reader: ResponseReader): List = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        List(__typename, fragments)
      }
    }
  }

  /**
   * Paging metadata with the same shape as List, but wrapping PageInfoFragment.
   */
  class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "PageInfo(__typename=$__typename, fragments=$fragments)"

    class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      /**
       * Delegates to PageInfoFragment's marshaller, flattening its fields into the pageInfo
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(pageInfoFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (pageInfoFragment != other.pageInfoFragment) return false

        return true
      }

      override fun hashCode(): Int {
        return pageInfoFragment.hashCode()
      }

      override fun toString(): String = "Fragments(pageInfoFragment=$pageInfoFragment)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null PageInfoFragment result throws through !!, so a parsed PageInfo always carries
         * its fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val pageInfoFragment = readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader -> PageInfoFragment.invoke(reader)
          }!!
          Fragments(pageInfoFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Mirrors List.invoke: __typename comes first, then the fragment is read from the same
       * object.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        PageInfo(__typename, fragments)
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Gives the response's root reader to Data.invoke; the parse overloads below rely on this
   * mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader -> Data.invoke(reader)
  }

  /**
   * Delegates JSON parsing to SimpleOperationResponseParser with this operation and the given
   * scalar adapters.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SubscriptionForecastListQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Writes the ByteString into a new Buffer so it can be read as a BufferedSource. The overloads
   * without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SubscriptionForecastListQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SubscriptionForecastListQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SubscriptionForecastListQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional arguments follow the named overload below: autoPersist false and
   * withQueryDocument true, so the full document goes in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@SubscriptionForecastListQuery,
      autoPersistQueries = autoPersist,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Optional inputs are added only when defined, so an absent input leaves its key out, while a
    // defined null is stored as null. For example, first = 10, hasDescription absent and after
    // defined as "c1" gives {first=10, after=c1}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (hasDescription.defined) {
        put("hasDescription", hasDescription.value)
      }
      put("first", first)
      if (after.defined) {
        put("after", after.value)
      }
    }

    // Writes the variables in the same order and with the same defined checks as valueMap. first
    // is always written because the document declares it Int!.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (hasDescription.defined) {
        writer.writeBoolean("hasDescription", hasDescription.value)
      }
      writer.writeInt("first", first)
      if (after.defined) {
        writer.writeString("after", after.value)
      }
    }}

  companion object {
    /**
     * This name must match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SubscriptionForecastList"
    }

    /**
     * Minified once when the companion initializes. It includes every fragment definition reached
     * by the spreads, and its selections must stay aligned with the fields that the fragment and
     * nested classes read.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query SubscriptionForecastList(\$hasDescription: Boolean, \$first: Int!, \$after: String) {\n  betsSubscriptionsFeed(hasDescription: \$hasDescription, first: \$first, after: \$after) {\n    __typename\n    list {\n      __typename\n      ...ForecastFull\n    }\n    pageInfo {\n      __typename\n      ...PageInfoFragment\n    }\n  }\n}\nfragment ForecastFull on Bet {\n  __typename\n  id\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n  odds {\n    __typename\n    ...OddsFragment\n  }\n  match {\n    __typename\n    ...MatchFragment\n  }\n  facts\n  name\n  fullName\n  amount\n  description\n  rate\n  ctime\n  state\n  amountWin\n  likesCount\n  commentsCount\n  repeatsCount\n  sharesCount\n  sponsored\n  wasLiked\n  isClosed\n  isPaywalled\n  top\n}\nfragment UserInfoFragment on User {\n  __typename\n  id\n  name\n  roi\n  avatar\n  winRate\n  betsForm {\n    __typename\n    state\n  }\n  hasRoles {\n    __typename\n    moderator\n    communityModerator\n    pro\n    user\n    banned\n  }\n}\nfragment OddsFragment on Odds {\n  __typename\n  id\n  line {\n    __typename\n    ...OddsLineFragment\n  }\n  type\n  rate\n  mtime\n  link\n  name\n  fullName\n  disabled\n}\nfragment OddsLineFragment on OddsLine {\n  __typename\n  type\n  name\n}\nfragment MatchFragment on Match {\n  __typename\n  id\n  startTime\n  minute\n  minuteExtra\n  betsCount\n  awayTeam {\n    __typename\n    ...TeamMatchFragment\n  }\n  homeTeam {\n    __typename\n    ...TeamMatchFragment\n  }\n  state\n  tournament {\n    __typename\n    ...TournamentFragment\n  }\n}\nfragment TeamMatchFragment on TeamMatch {\n  __typename\n  team {\n    __typename\n    ...TeamFragment\n  }\n  score\n  penaltyWin\n}\nfragment TeamFragment on Team {\n  __typename\n  id\n  name\n  logo\n}\nfragment TournamentFragment on Tournament {\n  __typename\n  id\n  name\n  countries {\n    __typename\n    id\n    name\n  }\n  logo\n}\nfragment PageInfoFragment on PageInfo {\n  __typename\n  totalCount\n  hasNextPage\n  endCursor\n}")
  }
}
