/*
 * Defines a paged GraphQL query for bookmaker bonuses on the Apollo Android runtime. The four
 * constructor values become the operation's variables, and the request body is composed from the
 * minified query document plus those variables. A response is parsed back into nested data classes
 * from the top down through each companion invoke: Data reads the connection, the connection reads
 * its edges and page info, and each edge reads a node. Each node hands the same reader to its
 * Fragments, which pick the bonus fragment that fits its __typename. Every class also has a
 * marshaller that writes its fields back out in the same order, keyed by the same RESPONSE_FIELDS
 * entries the readers use.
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
import com.valvorix.betting.fragment.BookMoneyBonus
import com.valvorix.betting.fragment.BookPercentBonus
import com.valvorix.betting.fragment.BookSpecialBonus
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.BookmakerBonusFilter
import com.valvorix.betting.type.BookmakerBonusSort
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the variables of one request, so two queries with equal first, after, filter and sort
 * compare equal. first is always sent, while after, filter and sort are sent only when their Input
 * is defined.
 */
data class GetBookBonusesQuery(
  val first: Int,
  val after: Input<String>,
  val filter: Input<BookmakerBonusFilter>,
  val sort: Input<BookmakerBonusSort>
) : Query<GetBookBonusesQuery.Data, GetBookBonusesQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier of this operation handed to the Apollo runtime; it is a constant and does not
   * change with the variables.
   */
  override fun operationId(): String = "f5a481a342d3a6ade54ba164b0d5bfbaf82084e6117560f321f3d88a472708c1"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing starts here: the runtime supplies a reader for the response's data object, and
   * Data.invoke builds the whole tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Both ByteString overloads wrap the bytes in an okio Buffer, and both overloads without
   * adapters fall back to ScalarTypeAdapters.DEFAULT. All four parse calls therefore end in
   * SimpleOperationResponseParser, with this query supplying the field mapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBookBonusesQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBookBonusesQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetBookBonusesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetBookBonusesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Without explicit flags, the body is composed with autoPersistQueries false and
   * withQueryDocument true, so the full query text travels with every request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose both flags; with withQueryDocument false the body carries no query
   * text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds the plain map of variables; keys for undefined inputs are left out entirely rather
    // than mapped to null.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["first"] = first
      // A defined Input that holds null still adds its key, so the server sees an explicit null,
      // while an absent Input adds nothing. For example, first 10, after absent, filter defined
      // with null and sort absent gives the map first=10, filter=null.
      if (after.defined) {
        result["after"] = after.value
      }
      if (filter.defined) {
        result["filter"] = filter.value
      }
      if (sort.defined) {
        result["sort"] = sort.value
      }
      return result
    }

    // Writes the same variables into the request body in the same order as valueMap, so both views
    // agree on which keys are present.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("first", first)
      if (after.defined) {
        writer.writeString("after", after.value)
      }
      if (filter.defined) {
        // A defined filter with a null value writes a null object instead of skipping the key.
        writer.writeObject("filter", filter.value?.marshaller())
      }
      if (sort.defined) {
        // The sort enum is sent as its rawValue string.
        writer.writeString("sort", sort.value?.rawValue)
      }
    }
  }

  /**
   * Root of the response; the connection is nullable, so a null bookmakerBonusesConnection leaves
   * Data holding null instead of failing.
   */
  data class Data(
    val bookmakerBonusesConnection: BookmakerBonusesConnection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], bookmakerBonusesConnection?.marshaller())
    }

    companion object {
      /**
       * Describes the single root field and its four arguments. Each argument is bound by
       * variableName to the query variable of the same name rather than to a literal, and the true
       * marks the field nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("bookmakerBonusesConnection", "bookmakerBonusesConnection",
            mapOf<String, Any>(
              "after" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "after"
              ),
              "filter" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "filter"
              ),
              "first" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "first"
              ),
              "sort" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "sort"
              )
            ), true, null)
      )

      /**
       * Builds the connection only when the response holds one, since readObject skips the lambda
       * for a null field.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val bookmakerBonusesConnection = reader.readObject<BookmakerBonusesConnection>(RESPONSE_FIELDS[0])
        {
          BookmakerBonusesConnection(it)
        }

        return Data(
          bookmakerBonusesConnection = bookmakerBonusesConnection
        )
      }
    }
  }

  /**
   * One page of results: edges may be null and may contain null entries, while __typename and
   * pageInfo must be present.
   */
  data class BookmakerBonusesConnection(
    val __typename: String,
    val edges: List<Edge?>?,
    val pageInfo: PageInfo
  ) {
    /**
     * Writes fields with the same RESPONSE_FIELDS entries and in the same order that invoke reads
     * them, so a parsed connection can be written back in the same shape.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null edges list writes no items, and a null edge inside the list is written as a null
      // item, which keeps list positions unchanged.
      writer.writeList(RESPONSE_FIELDS[1], edges) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BookmakerBonusesConnection {
        // The !! turns a missing __typename into a NullPointerException, so parsing fails instead
        // of producing a connection with a null type name.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as an object through Edge.invoke, and the result keeps null
        // entries where the response has nulls.
        val edges = reader.readList<Edge>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Edge> { reader ->
 Edge(reader) } 
        }
        // pageInfo is declared non-null in RESPONSE_FIELDS, and the !! enforces that on the Kotlin
        // side as well.
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2])
        {
          PageInfo(it)
        }!!

        return BookmakerBonusesConnection(
          __typename = __typename,
          edges = edges,
          pageInfo = pageInfo
        )
      }
    }
  }

  /**
   * Wraps one node; node stays null when the response has a null node.
   */
  data class Edge(val __typename: String, val node: Node?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Edge {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val node = reader.readObject<Node>(RESPONSE_FIELDS[1]) { reader ->
          Node(reader)
        }

        return Edge(
          __typename = __typename,
          node = node
        )
      }
    }
  }

  /**
   * A single bonus whose concrete kind shows in __typename, with the kind-specific fields held in
   * fragments.
   */
  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as __typename, not under a nested key,
      // which matches how Fragments.invoke reads them from the node's own reader.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds one slot per bonus kind; a slot is filled only when the node's __typename matches that
     * fragment's type condition.
     */
    data class Fragments(
      val bookMoneyBonus: BookMoneyBonus?,
      val bookPercentBonus: BookPercentBonus?,
      val bookSpecialBonus: BookSpecialBonus?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(bookMoneyBonus?.marshaller())
        writer.writeFragment(bookPercentBonus?.marshaller())
        writer.writeFragment(bookSpecialBonus?.marshaller())
      }

      companion object {
        /**
         * The three entries differ only in their type condition, and each names one concrete bonus
         * type, so readFragment can decide entry by entry whether the node qualifies.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("BookmakerMoneyBonus"))
            )
          ),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("BookmakerPercentBonus"))
            )
          ),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("BookmakerSpecialBonus"))
            )
          )
        )

        /**
         * Tries each fragment against the same reader. For a node whose __typename is
         * BookmakerPercentBonus, only the second condition matches, giving bookMoneyBonus null,
         * bookPercentBonus set and bookSpecialBonus null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val bookMoneyBonus = reader.readFragment<BookMoneyBonus>(RESPONSE_FIELDS[0]) { reader ->
            BookMoneyBonus(reader)
          }
          val bookPercentBonus = reader.readFragment<BookPercentBonus>(RESPONSE_FIELDS[1]) { reader ->
            BookPercentBonus(reader)
          }
          val bookSpecialBonus = reader.readFragment<BookSpecialBonus>(RESPONSE_FIELDS[2]) { reader ->
            BookSpecialBonus(reader)
          }

          return Fragments(
            bookMoneyBonus = bookMoneyBonus,
            bookPercentBonus = bookPercentBonus,
            bookSpecialBonus = bookSpecialBonus
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the node's own reader, not a nested object, because the spreads in
        // the query document add their fields directly to node.
        val fragments = Fragments(reader)

        return Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Paging details for the connection, always read through PageInfoFragment.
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
        /**
         * The fragment entry carries no type condition, so it applies to every PageInfo object
         * whatever its __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null fragment a parse failure, which keeps pageInfoFragment non-null.
          val pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
            PageInfoFragment(reader)
          }!!

          return Fragments(
            pageInfoFragment = pageInfoFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo {
        // Uses the same required __typename check as the other classes and fails parsing when it
        // is absent.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * The query text is minified once when the companion loads, and the same string serves
     * queryDocument and request bodies. Each ${'$'} inserts a literal dollar sign into the raw
     * string so the GraphQL variable names are not read as Kotlin templates, and trimMargin strips
     * the leading | margins. The fragments spread in node and pageInfo are defined after the
     * query, with BookBonusFragment holding the fields shared by all three bonus kinds.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetBookBonuses(${'$'}first: Int!, ${'$'}after: String, ${'$'}filter: BookmakerBonusFilter, ${'$'}sort: BookmakerBonusSort) {
        |  bookmakerBonusesConnection(after: ${'$'}after, filter: ${'$'}filter, first: ${'$'}first, sort:${'$'}sort) {
        |    __typename
        |    edges {
        |      __typename
        |      node {
        |        __typename
        |        ...BookMoneyBonus
        |        ...BookPercentBonus
        |        ...BookSpecialBonus
        |      }
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfoFragment
        |    }
        |  }
        |}
        |fragment PageInfoFragment on PageInfo {
        |  __typename
        |  totalCount
        |  hasNextPage
        |  endCursor
        |}
        |fragment BookMoneyBonus on BookmakerMoneyBonus {
        |  __typename
        |  amount
        |  currencyCode
        |  ...BookBonusFragment
        |}
        |fragment BookPercentBonus on BookmakerPercentBonus {
        |  __typename
        |  percent
        |  ...BookBonusFragment
        |}
        |fragment BookSpecialBonus on BookmakerSpecialBonus {
        |  __typename
        |  ...BookBonusFragment
        |}
        |fragment BookBonusFragment on BookmakerBonus {
        |  __typename
        |  id
        |  description
        |  shortDescription
        |  link
        |  name
        |  priority
        |  promocode
        |  bookmaker {
        |    __typename
        |    id
        |    webname
        |    primaryColor
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Returns GetBookBonuses, the same name the query declares in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetBookBonuses"
    }
  }
}
