/*
 * Defines one GraphQL query that fetches four things in a single round trip: top odds statistics,
 * a page of non-football sport bets with paging info, the top bookmaker rating page, and the list
 * of sports. The query object holds six input values. variables() turns them into a name-to-value
 * map and a marshaller that writes them into the request body, leaving out any Input that is not
 * defined. parse hands the response to SimpleOperationResponseParser together with
 * responseFieldMapper, and Data.invoke then builds the nested wrapper classes top-down; each
 * wrapper reads its __typename and passes the rest to a generated fragment class. The marshaller
 * methods on those classes write the same shape back out, in the same field order.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.BookmakerRatingsPageFragment
import com.valvorix.betting.fragment.KindOfSportShort
import com.valvorix.betting.fragment.NewSportsBet
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.fragment.TopOddsStatFragment
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.type.TopOddsStatInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Query whose equality, hashing and toString all cover the six constructor values, so two
 * instances with equal inputs compare equal. first and oddsCount are required Ints. sportCode and
 * offset are wrapped in Input so a caller can leave them out of the request entirely.
 */
class AllNonFootballForecastsDataWithAdsAndSportsQuery(
  public val topOddsInput: TopOddsStatInput,
  public val booksFilter: BookmakerRatingFilter,
  public val sportCode: Input<List<String>>,
  public val first: Int,
  public val offset: Input<Int>,
  public val oddsCount: Int
) : Query<AllNonFootballForecastsDataWithAdsAndSportsQuery.Data, AllNonFootballForecastsDataWithAdsAndSportsQuery.Data, Operation.Variables> {
  /**
   * Builds Data from the root reader. The parser calls this once per response, and Data.invoke
   * then reads each top-level field in turn.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      Data.invoke(it)
  }

  /**
   * Returns the document built once in the companion. Its variable names must match the keys used
   * in the variables map and in the argument maps of Data's response fields.
   */
  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single variables object created with this instance. Its methods read this
   * instance's properties, which are all vals, so repeated calls give the same content.
   */
  public override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call. Example: with sportCode = Input.absent() and offset =
    // Input.fromNullable(20), the map holds topOddsInput, booksFilter, first, offset = 20 and
    // oddsCount, and has no sportCode key at all.
    public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        this.put("topOddsInput", topOddsInput)
        this.put("booksFilter", booksFilter)
        // Only a defined Input adds a key. A defined Input whose value is null still adds the key,
        // with a null value, which is not the same as leaving the key out.
        if (sportCode.defined) {
          this.put("sportCode", sportCode.value)
        }
        this.put("first", first)
        if (offset.defined) {
          this.put("offset", offset.value)
        }
        this.put("oddsCount", oddsCount)
    }

    // Writes the same variables as valueMap, in the same order. The two object inputs delegate to
    // their own marshallers, so their field layout is decided by the input types.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeObject("topOddsInput", topOddsInput.marshaller())
        writer.writeObject("booksFilter", booksFilter.marshaller())
        // If the defined Input holds null, the let block yields null and writeList gets null
        // instead of a list writer. Otherwise each id string is written as one list item, in list
        // order, duplicates included.
        if (sportCode.defined) {
          writer.writeList("sportCode", sportCode.value?.let { list ->
              InputFieldWriter.ListWriter { listItemWriter ->
                  list.forEach { item ->
                      listItemWriter.writeString(item)
                  }
              }
          })
        }
        writer.writeInt("first", first)
        // Same rule as sportCode: an absent offset writes nothing, while a defined one writes its
        // value, which may be null.
        if (offset.defined) {
          writer.writeInt("offset", offset.value)
        }
        writer.writeInt("oddsCount", oddsCount)
    }
  }

  /**
   * Returns the companion's name object, whose text matches the operation name declared after the
   * query keyword in the document.
   */
  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Fixed identifier string for this operation. It is the same for every instance, whatever the
   * variable values.
   */
  public override fun operationId(): String =
      "4e677d072cecc11c4dade053bf940b9e4e854b557145788c53df60f8fde9c85c"

  /**
   * Reads the whole response through SimpleOperationResponseParser, which uses this query's
   * responseFieldMapper to build Data and wraps the result in a Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AllNonFootballForecastsDataWithAdsAndSportsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a new Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AllNonFootballForecastsDataWithAdsAndSportsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * This overload and the next one fall back to ScalarTypeAdapters.DEFAULT, so custom scalar
   * adapters apply only when passed in explicitly.
   */
  override fun parse(source: BufferedSource): Response<AllNonFootballForecastsDataWithAdsAndSportsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AllNonFootballForecastsDataWithAdsAndSportsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms ask the composer for a body with autoPersistQueries false and
   * withQueryDocument true, so the full query text is sent along with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Full form that lets the caller decide whether to request persisted-query handling and whether
   * to include the document text. The arguments are passed through unchanged.
   */
  public override fun composeRequestBody(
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
   * Data is both the operation's data type and the wrapped result type, so the value is returned
   * as is, null included.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Compares all six values in declaration order and returns false at the first difference. The
   * Input fields are compared through Input's own equals.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is AllNonFootballForecastsDataWithAdsAndSportsQuery) return false

    if (topOddsInput != other.topOddsInput) return false
    if (booksFilter != other.booksFilter) return false
    if (sportCode != other.sportCode) return false
    if (first != other.first) return false
    if (offset != other.offset) return false
    if (oddsCount != other.oddsCount) return false

    return true
  }

  /**
   * Standard 31-based combination over the same six values as equals, so equal queries get equal
   * hashes. Int values are added directly: if the running result is 5 before first is mixed in and
   * first is 10, the step gives 31*5 + 10 = 165.
   */
  public override fun hashCode(): Int {
    var result = topOddsInput.hashCode()
    result = 31*result + booksFilter.hashCode()
    result = 31*result + sportCode.hashCode()
    result = 31*result + first
    result = 31*result + offset.hashCode()
    result = 31*result + oddsCount
    return result
  }

  /**
   * Lists all six inputs. Nested input objects and Input wrappers appear through their own
   * toString.
   */
  public override fun toString(): String =
      "AllNonFootballForecastsDataWithAdsAndSportsQuery(topOddsInput=$topOddsInput, booksFilter=$booksFilter, sportCode=$sportCode, first=$first, offset=$offset, oddsCount=$oddsCount)"

  /**
   * One entry of popularOdds. Its data fields are held by TopOddsStatFragment; this class keeps
   * only the concrete __typename from the response.
   */
  public class PopularOdd(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its own fields into the same
     * writer, so both end up at the same object level rather than nested.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is PopularOdd) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + fragments.hashCode()
      return result
    }

    public override fun toString(): String = "PopularOdd(__typename=$__typename, fragments=$fragments)"

    /**
     * Holds the fragment parsed from the same JSON object as the enclosing PopularOdd; it is read
     * in place, not from a nested field.
     */
    public class Fragments(
      public val topOddsStatFragment: TopOddsStatFragment
    ) {
      /**
       * writeFragment places the fragment's fields directly in the current object, next to the
       * __typename written by the enclosing marshaller.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          it.writeFragment(topOddsStatFragment.marshaller())
      }

      public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Fragments) return false

        if (topOddsStatFragment != other.topOddsStatFragment) return false

        return true
      }

      public override fun hashCode(): Int = topOddsStatFragment.hashCode()

      public override fun toString(): String = "Fragments(topOddsStatFragment=$topOddsStatFragment)"

      public companion object {
        /**
         * Single fragment entry keyed on __typename. readFragment uses it to parse
         * TopOddsStatFragment from the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Called by PopularOdd.invoke, with the reader positioned on the same object that
         * PopularOdd reads its __typename from.
         */
        public operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws NullPointerException if the reader returns no fragment, so a PopularOdd
          // can never exist without its fragment data.
          val topOddsStatFragment = reader.readFragment<TopOddsStatFragment>(RESPONSE_FIELDS[0]) { reader ->
              TopOddsStatFragment(reader)
          }!!

          return Fragments(
            topOddsStatFragment = topOddsStatFragment
          )
        }
      }
    }

    public companion object {
      /**
       * Entry 0 describes the required string __typename, which invoke reads and marshaller
       * writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): PopularOdd {
        // The !! makes a missing __typename fail with an exception instead of producing a partial
        // object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment sees the fields of this same
        // object, including __typename.
        val fragments = Fragments(reader)

        return PopularOdd(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * One bet inside a forecasts edge. Its data is parsed by the NewSportsBet fragment, using the
   * same typename-plus-fragments layout as PopularOdd.
   */
  public class Node(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Node) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + fragments.hashCode()
      return result
    }

    public override fun toString(): String = "Node(__typename=$__typename, fragments=$fragments)"

    /**
     * Holds the NewSportsBet parsed in place from the Node's own object.
     */
    public class Fragments(
      public val newSportsBet: NewSportsBet
    ) {
      /**
       * Writes the bet's fields at the Node's level, after Node.marshaller has written __typename.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          it.writeFragment(newSportsBet.marshaller())
      }

      public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Fragments) return false

        if (newSportsBet != other.newSportsBet) return false

        return true
      }

      public override fun hashCode(): Int = newSportsBet.hashCode()

      public override fun toString(): String = "Fragments(newSportsBet=$newSportsBet)"

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // The !! requires NewSportsBet to be present; a null from readFragment aborts parsing of
          // the whole response with an exception.
          val newSportsBet = reader.readFragment<NewSportsBet>(RESPONSE_FIELDS[0]) { reader ->
              NewSportsBet(reader)
          }!!

          return Fragments(
            newSportsBet = newSportsBet
          )
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reached only through Edge.invoke when the node field holds an object, so a null node never
       * gets here.
       */
      public operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Connection edge in which only __typename is required and node may be null.
   */
  public class Edge(
    public val __typename: String,
    public val node: Node?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // When node is null, the safe call passes a null marshaller and the field is written as
        // null.
        it.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Edge) return false

      if (__typename != other.__typename) return false
      if (node != other.node) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null node adds 0 to the hash, in line with equals, where two null nodes compare equal.
      result = 31*result + (node?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Edge(__typename=$__typename, node=$node)"

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", null, true, null)
      )

      /**
       * readObject returns null for a null node field and skips the lambda in that case.
       */
      public operator fun invoke(reader: ResponseReader): Edge {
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
   * Paging data for the forecasts connection; its fields are held in PageInfoFragment.
   */
  public class PageInfo(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is PageInfo) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + fragments.hashCode()
      return result
    }

    public override fun toString(): String = "PageInfo(__typename=$__typename, fragments=$fragments)"

    /**
     * Holds the PageInfoFragment parsed in place from the PageInfo object.
     */
    public class Fragments(
      public val pageInfoFragment: PageInfoFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          it.writeFragment(pageInfoFragment.marshaller())
      }

      public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Fragments) return false

        if (pageInfoFragment != other.pageInfoFragment) return false

        return true
      }

      public override fun hashCode(): Int = pageInfoFragment.hashCode()

      public override fun toString(): String = "Fragments(pageInfoFragment=$pageInfoFragment)"

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // The !! requires the paging fragment; without it, parsing fails rather than producing a
          // PageInfo with no fields.
          val pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoFragment(reader)
          }!!

          return Fragments(
            pageInfoFragment = pageInfoFragment
          )
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Called by Forecasts.invoke only after the pageInfo object is found. Reads __typename and
       * then the fragment from the same object.
       */
      public operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Page of bets returned for the sportCode, first and offset variables. edges may be null or
   * contain null entries, but pageInfo is always present once parsed.
   */
  public class Forecasts(
    public val __typename: String,
    public val edges: List<Edge?>?,
    public val pageInfo: PageInfo
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // value?. skips writing items when edges is null, and each null edge is written as a null
        // list item, so item positions are kept.
        it.writeList(RESPONSE_FIELDS[1], edges) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item?.marshaller())
            }
          }
        it.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Forecasts) return false

      if (__typename != other.__typename) return false
      if (edges != other.edges) return false
      if (pageInfo != other.pageInfo) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      // edges.hashCode() on a null list uses Kotlin's nullable hashCode extension, which returns
      // 0, so no explicit null check is needed.
      result = 31*result + edges.hashCode()
      result = 31*result + pageInfo.hashCode()
      return result
    }

    public override fun toString(): String = "Forecasts(__typename=$__typename, edges=$edges, pageInfo=$pageInfo)"

    public companion object {
      /**
       * invoke and marshaller refer to these entries by index 0, 1 and 2, so the order must stay
       * as it is.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Forecasts {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as an Edge object. readList returns null when edges is null and
        // keeps null items where they appear.
        val edges = reader.readList<Edge>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Edge> { reader ->
                        Edge(reader)
                    }
                }
        // pageInfo is declared non-nullable in the field list, and the !! throws if the reader
        // still returns null.
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
                    PageInfo(reader)
                }!!

        return Forecasts(
          __typename = __typename,
          edges = edges,
          pageInfo = pageInfo
        )
      }
    }
  }

  /**
   * Top bookmaker rating page. The document requests bookmakerRatings with first: 1 and sort
   * PRIORITY_DESC, and every data field is held in BookmakerRatingsPageFragment.
   */
  public class Books(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Books) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + fragments.hashCode()
      return result
    }

    public override fun toString(): String = "Books(__typename=$__typename, fragments=$fragments)"

    /**
     * Holds the rating page fragment read in place from the Books object.
     */
    public class Fragments(
      public val bookmakerRatingsPageFragment: BookmakerRatingsPageFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          it.writeFragment(bookmakerRatingsPageFragment.marshaller())
      }

      public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Fragments) return false

        if (bookmakerRatingsPageFragment != other.bookmakerRatingsPageFragment) return false

        return true
      }

      public override fun hashCode(): Int = bookmakerRatingsPageFragment.hashCode()

      public override fun toString(): String = "Fragments(bookmakerRatingsPageFragment=$bookmakerRatingsPageFragment)"

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // As in the other wrappers, the !! makes a missing fragment a parsing failure.
          val bookmakerRatingsPageFragment =
              reader.readFragment<BookmakerRatingsPageFragment>(RESPONSE_FIELDS[0]) { reader ->
              BookmakerRatingsPageFragment(reader)
          }!!

          return Fragments(
            bookmakerRatingsPageFragment = bookmakerRatingsPageFragment
          )
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reached only when the books field is non-null, since Data.invoke reads it through
       * readObject.
       */
      public operator fun invoke(reader: ResponseReader): Books {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Books(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * One sport from the sports list, which the document requests without arguments; its fields come
   * from KindOfSportShort.
   */
  public class Sport(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Sport) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + fragments.hashCode()
      return result
    }

    public override fun toString(): String = "Sport(__typename=$__typename, fragments=$fragments)"

    /**
     * Holds KindOfSportShort read in place from the Sport object.
     */
    public class Fragments(
      public val kindOfSportShort: KindOfSportShort
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          it.writeFragment(kindOfSportShort.marshaller())
      }

      public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Fragments) return false

        if (kindOfSportShort != other.kindOfSportShort) return false

        return true
      }

      public override fun hashCode(): Int = kindOfSportShort.hashCode()

      public override fun toString(): String = "Fragments(kindOfSportShort=$kindOfSportShort)"

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // The !! requires the sport fragment for every non-null list item.
          val kindOfSportShort = reader.readFragment<KindOfSportShort>(RESPONSE_FIELDS[0]) { reader ->
              KindOfSportShort(reader)
          }!!

          return Fragments(
            kindOfSportShort = kindOfSportShort
          )
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Called once per non-null entry of the sports list; null entries never reach this method.
       */
      public operator fun invoke(reader: ResponseReader): Sport {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Sport(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Root of the response. popularOdds is required and has no null entries. forecasts, books and
   * sports are each nullable, so callers must handle each of them being absent on its own.
   */
  public class Data(
    public val popularOdds: List<PopularOdd>,
    public val forecasts: Forecasts?,
    public val books: Books?,
    public val sports: List<Sport?>?
  ) : Operation.Data {
    /**
     * Writes fields in RESPONSE_FIELDS order. popularOdds items are never null, so
     * item.marshaller() is called without a safe call, while null sports entries are written as
     * null items.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeList(RESPONSE_FIELDS[0], popularOdds) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item.marshaller())
            }
          }
        // forecasts and books are written as null fields when absent, through the same
        // null-marshaller path as Edge.node.
        it.writeObject(RESPONSE_FIELDS[1], forecasts?.marshaller())
        it.writeObject(RESPONSE_FIELDS[2], books?.marshaller())
        it.writeList(RESPONSE_FIELDS[3], sports) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item?.marshaller())
            }
          }
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Data) return false

      if (popularOdds != other.popularOdds) return false
      if (forecasts != other.forecasts) return false
      if (books != other.books) return false
      if (sports != other.sports) return false

      return true
    }

    /**
     * Nullable members add 0 when null; popularOdds is never null and is hashed directly. For
     * example, with forecasts, books and sports all null and popularOdds hashing to 1, the result
     * is ((1*31)*31)*31 = 29791.
     */
    public override fun hashCode(): Int {
      var result = popularOdds.hashCode()
      result = 31*result + (forecasts?.hashCode() ?: 0)
      result = 31*result + (books?.hashCode() ?: 0)
      result = 31*result + (sports?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "Data(popularOdds=$popularOdds, forecasts=$forecasts, books=$books, sports=$sports)"

    public companion object {
      /**
       * Maps each response name to its schema field and arguments. Arguments of kind Variable
       * refer to entries of the variables map by variableName. For example, forecasts takes
       * sportIDs from sportCode, while books uses the literal first "1" and sort "PRIORITY_DESC"
       * from the document. These maps must stay in line with QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("popularOdds", "topOddsStat", mapOf<String, Any?>(
          "input" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "topOddsInput"
          )
        ), false, null),
        ResponseField.forObject("forecasts", "newSportBetConnection", mapOf<String, Any?>(
          "sportIDs" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "sportCode"
          ),
          "first" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "first"
          ),
          "offset" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "offset"
          )
        ), true, null),
        ResponseField.forObject("books", "bookmakerRatings", mapOf<String, Any?>(
          "first" to "1",
          "filter" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "booksFilter"
          ),
          "sort" to "PRIORITY_DESC"
        ), true, null),
        ResponseField.forList("sports", "sports", null, true, null)
      )

      /**
       * Reads the four fields in declaration order: popularOdds, forecasts, books, sports.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        // The first !! throws if popularOdds is missing, and map { it!! } throws on any null item.
        // The result is a new List<PopularOdd> with no nulls; an empty list stays empty.
        val popularOdds = reader.readList<PopularOdd>(RESPONSE_FIELDS[0]) { reader ->
                    reader.readObject<PopularOdd> { reader ->
                        PopularOdd(reader)
                    }
                }!!.map { it!! }
        // readObject yields null for a null forecasts field, leaving Data.forecasts null instead
        // of failing the parse.
        val forecasts = reader.readObject<Forecasts>(RESPONSE_FIELDS[1]) { reader ->
                    Forecasts(reader)
                }
        val books = reader.readObject<Books>(RESPONSE_FIELDS[2]) { reader ->
                    Books(reader)
                }
        // readList returns null when the sports field is null; null items stay in the list in
        // place.
        val sports = reader.readList<Sport>(RESPONSE_FIELDS[3]) { reader ->
                    reader.readObject<Sport> { reader ->
                        Sport(reader)
                    }
                }

        return Data(
          popularOdds = popularOdds,
          forecasts = forecasts,
          books = books,
          sports = sports
        )
      }
    }
  }

  /**
   * Shared by every instance: the name and the document are built once, when the companion is
   * initialized.
   */
  public companion object {
    /**
     * The returned text must match the operation name written after the query keyword in the
     * document.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "AllNonFootballForecastsDataWithAdsAndSports"
    }

    /**
     * trimMargin removes everything up to and including each line's leading "|", and ${'$'}
     * inserts a literal dollar sign so Kotlin does not read $topOddsInput as a template; minify
     * then compacts the text. All six variables are declared here. oddsCount is used only in
     * NewSportsMatchFragment as odds(first: $oddsCount), which is reached through the forecasts
     * edges. Every fragment referenced by a selection is defined in this same string.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query AllNonFootballForecastsDataWithAdsAndSports(${'$'}topOddsInput:TopOddsStatInput!, ${'$'}booksFilter: BookmakerRatingFilter!, ${'$'}sportCode: [ID!], ${'$'}first: Int!, ${'$'}offset: Int, ${'$'}oddsCount:Int!) {
          |  popularOdds:  topOddsStat(input: ${'$'}topOddsInput) {
          |    __typename
          |    ...TopOddsStatFragment
          |  }
          |  forecasts: newSportBetConnection(sportIDs: ${'$'}sportCode, first: ${'$'}first, offset: ${'$'}offset) {
          |    __typename
          |    edges {
          |      __typename
          |      node {
          |        __typename
          |        ...NewSportsBet
          |      }
          |    }
          |    pageInfo {
          |      __typename
          |      ...PageInfoFragment
          |    }
          |  }
          |  books: bookmakerRatings(first: 1, filter: ${'$'}booksFilter, sort: PRIORITY_DESC) {
          |    __typename
          |    ...BookmakerRatingsPageFragment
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
          |fragment BookmakerRatingsPageFragment on BookmakerRatingsPage {
          |  __typename
          |  items {
          |    __typename
          |    bookmakers {
          |      __typename
          |      bookmaker {
          |        __typename
          |        ...BookWithBonusesFragment
          |      }
          |    }
          |  }
          |}
          |fragment BookWithBonusesFragment on Bookmaker {
          |  __typename
          |  ...BookFragment
          |  bonuses(first: 3, sort: PRIORITY_DESC, types: [MONEY, PERCENT]) {
          |    __typename
          |    ...BookSpecialBonus
          |    ...BookPercentBonus
          |    ...BookMoneyBonus
          |  }
          |}
          |fragment BookFragment on Bookmaker {
          |  __typename
          |  id
          |  webname
          |  name
          |  logo
          |  description
          |  primaryColor
          |  isPartner
          |  viewerReview {
          |    __typename
          |    ...BookReviewFragment
          |  }
          |  statistics {
          |    __typename
          |    ...BookStatFragment
          |  }
          |  featureRatings(sort: FEATURE_PRIORITY_DESC) {
          |    __typename
          |    ...BookFeatureRatingFragment
          |  }
          |  websites {
          |    __typename
          |    ...BookWebsiteFragment
          |  }
          |}
          |fragment BookSpecialBonus on BookmakerSpecialBonus {
          |  __typename
          |  ...BookBonusFragment
          |}
          |fragment BookPercentBonus on BookmakerPercentBonus {
          |  __typename
          |  percent
          |  ...BookBonusFragment
          |}
          |fragment BookMoneyBonus on BookmakerMoneyBonus {
          |  __typename
          |  amount
          |  currencyCode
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
          |fragment BookReviewFragment on BookmakerReview {
          |  __typename
          |  id
          |  createTime
          |  score
          |  description
          |  user {
          |    __typename
          |    ...UserInfoFragment
          |  }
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
          |fragment BookStatFragment on BookmakerStatistics {
          |  __typename
          |  reviewCount
          |  reviewScoreAvg
          |  bonusCount
          |}
          |fragment BookFeatureRatingFragment on BookmakerFeatureRating {
          |  __typename
          |  id
          |  score
          |  feature {
          |    __typename
          |    id
          |    name
          |  }
          |}
          |fragment BookWebsiteFragment on BookmakerWebsite {
          |  __typename
          |  url
          |  type
          |}
          |fragment KindOfSportShort on NewSport {
          |  __typename
          |  id
          |  logoUrl
          |  name
          |  code
          |}
          |fragment PageInfoFragment on PageInfo {
          |  __typename
          |  totalCount
          |  hasNextPage
          |  endCursor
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
          """.trimMargin()
        )
  }
}
