/*
 * Defines a GraphQL query for the Apollo runtime that fetches, in one request, a bookmaker found
 * by webname with a page of its reviews, plus the first bookmaker rating entry under PRIORITY_DESC
 * sort with each listed bookmaker and its bonuses. The constructor arguments become request
 * variables through the anonymous Operation.Variables, and composeRequestBody sends them together
 * with the minified QUERY_DOCUMENT. On the way back, parse hands the body to
 * SimpleOperationResponseParser, which calls responseFieldMapper. Data.invoke then descends
 * through the companion invoke factories of the nested classes, and each factory hands its
 * fragment fields to the imported fragment classes. Every nested class also has a marshaller that
 * writes the same fields back out in the same order.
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
import com.valvorix.betting.fragment.BookReviewFragment
import com.valvorix.betting.fragment.BookWithBonusesFragment
import com.valvorix.betting.fragment.FullBookFragment
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The five query inputs: webname, filter and first are required ($webname: String!, $filter:
 * BookmakerRatingFilter!, $first: Int!). countryCode and offset default to Input.absent(), so they
 * stay out of the request unless supplied. first sets only the reviews page size, because the
 * topBooks field passes a literal 1 instead.
 */
class GetBookProfileQuery(
  val webname: String,
  val countryCode: Input<Any> = Input.absent(),
  val filter: BookmakerRatingFilter,
  val first: Int,
  val offset: Input<Int> = Input.absent()
) : Query<GetBookProfileQuery.Data, GetBookProfileQuery.Data, Operation.Variables> {
  /**
   * Being transient, this field is skipped by Java serialization of the query. The object does not
   * copy the inputs; it reads the query's immutable properties each time it is asked.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes the variables into the request body in the order webname, countryCode, filter, first,
    // offset.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("webname", webname)
        // Input.absent() has defined == false, so the countryCode key is left out entirely, while
        // Input.optional(null) is defined and writes an explicit null. The value is written as the
        // COUNTRYCODE custom scalar, so the ScalarTypeAdapters given to composeRequestBody decide
        // its JSON form.
        if (countryCode.defined) writer.writeCustom("countryCode", CustomType.COUNTRYCODE, countryCode.value)
        // The filter input object serializes itself through its own marshaller as a nested JSON
        // object.
        writer.writeObject("filter", filter.marshaller())
        writer.writeInt("first", first)
        // Follows the same absent-versus-null rule as countryCode.
        if (offset.defined) writer.writeInt("offset", offset.value)
      }
    }

    // A plain key/value view of the same variables, with the same omissions as the marshaller.
    // Here filter is stored as the BookmakerRatingFilter object itself, not in its marshaled form.
    // For example, with webname "x", first 10 and both optional inputs absent, the map holds
    // exactly webname, filter and first.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["webname"] = webname
      if (countryCode.defined) {
        result["countryCode"] = countryCode.value
      }
      result["filter"] = filter
      result["first"] = first
      if (offset.defined) {
        result["offset"] = offset.value
      }
      return result
    }
  }

  /**
   * Entry point for response parsing: the parser passes a reader positioned on the top-level data
   * object, and Data.invoke builds the whole tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * All parse overloads end here, and the overloads without an adapters argument use
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBookProfileQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * A ByteString is first written into a fresh okio Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBookProfileQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetBookProfileQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetBookProfileQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The two short forms send the full query document without automatic persisted queries
   * (autoPersistQueries false, withQueryDocument true). The three-argument form lets the caller
   * choose both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Equality covers all five inputs. countryCode and offset are compared as Input wrappers, so
   * whether absent and defined-null count as different depends on Input's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetBookProfileQuery) {
      return false
    }
    return webname == other.webname &&
            countryCode == other.countryCode &&
            filter == other.filter &&
            first == other.first &&
            offset == other.offset
  }

  /**
   * Combines the same five fields as equals, so equal queries hash equally. Field hashes a, b, c,
   * d, e give (((a*31+b)*31+c)*31+d)*31+e, with Int overflow wrapping silently.
   */
  override fun hashCode(): Int {
    var result = webname.hashCode()
    result = 31 * result + countryCode.hashCode()
    result = 31 * result + filter.hashCode()
    result = 31 * result + first.hashCode()
    result = 31 * result + offset.hashCode()
    return result
  }

  override fun operationId(): String = "0d339aafe801c43039cd7d13bc785a9dadf88c335c52b194d79ee0e5bb164fa5"

  override fun toString(): String =
      "GetBookProfileQuery(webname=$webname, countryCode=$countryCode, filter=$filter, first=$first, offset=$offset)"

  /**
   * Returns the parsed Data unchanged; nothing wraps the result.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the parsed tree. Both fields are declared nullable (the true flag in RESPONSE_FIELDS),
   * so a null bookmaker or a null rating result gives null here rather than a parse failure.
   */
  data class Data(
    val bookmakerByWebnam: BookmakerByWebnam?,
    val topBooks: TopBooks?
  ) : Operation.Data {
    /**
     * Writes the fields in RESPONSE_FIELDS order; a null child is written as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], bookmakerByWebnam?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], topBooks?.marshaller())
    }

    companion object {
      /**
       * Each entry pairs a response key (the alias) with the schema field and its arguments:
       * bookmakerByWebnam is the alias of bookmakerByWebname, and topBooks is the alias of
       * bookmakerRatings. Arguments shaped as kind/variableName maps refer to query variables, and
       * the rest are literals, such as first "1" and sort PRIORITY_DESC for topBooks. These keys
       * must match the aliases in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("bookmakerByWebnam", "bookmakerByWebname", mapOf<String, Any>(
            "countryCode" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "countryCode"
            ),
            "webname" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "webname"
            )
          ), true, null),
        ResponseField.forObject("topBooks", "bookmakerRatings", mapOf<String, Any>(
            "first" to "1",
            "filter" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "filter"
            ),
            "sort" to "PRIORITY_DESC"
          ), true, null)
      )

      /**
       * Reads both root fields by key. readObject calls its lambda only for a non-null JSON
       * object; otherwise the field reads as null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val bookmakerByWebnam = reader.readObject<BookmakerByWebnam>(RESPONSE_FIELDS[0]) { objectReader ->
          BookmakerByWebnam.invoke(objectReader)
        }
        val topBooks = reader.readObject<TopBooks>(RESPONSE_FIELDS[1]) { objectReader ->
          TopBooks.invoke(objectReader)
        }
        return Data(bookmakerByWebnam, topBooks)
      }
    }
  }

  /**
   * The bookmaker found by webname: its __typename, an optional page of reviews, and the
   * FullBookFragment fields, which are read from the same JSON object rather than from a nested
   * one.
   */
  data class BookmakerByWebnam(
    val __typename: String,
    val reviews: Reviews?,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is BookmakerByWebnam) {
        return false
      }
      return __typename == other.__typename &&
              reviews == other.reviews &&
              fragments == other.fragments
    }

    /**
     * In Kotlin, hashCode on a null reviews yields 0, so a bookmaker without a review page still
     * hashes without error.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + reviews.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        "BookmakerByWebnam(__typename=$__typename, reviews=$reviews, fragments=$fragments)"

    /**
     * Writes __typename, then reviews, then lets the fragment marshaller add its fields into this
     * same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null reviews is written as an explicit null for the field.
      writer.writeObject(RESPONSE_FIELDS[1], reviews?.marshaller())
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * reviews takes its first and offset arguments from the query variables of the same names,
       * and its true flag makes the field nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("reviews", "reviews", mapOf<String, Any>(
            "first" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "first"
            ),
            "offset" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "offset"
            )
          ), true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BookmakerByWebnam {
        // __typename is declared non-null, and the !! turns a missing value into a
        // NullPointerException that aborts parsing.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val reviews = reader.readObject<Reviews>(RESPONSE_FIELDS[1]) { objectReader ->
          Reviews.invoke(objectReader)
        }
        // Fragments.invoke reuses this object's reader, because the fragment's fields sit beside
        // __typename and reviews in the same JSON object.
        val fragments = Fragments.invoke(reader)
        return BookmakerByWebnam(__typename, reviews, fragments)
      }
    }

    /**
     * Holds the FullBookFragment view of this bookmaker. This Fragments class is nested in
     * BookmakerByWebnam, so it is separate from the classes of the same name in Item and
     * Bookmaker1.
     */
    data class Fragments(
      val fullBookFragment: FullBookFragment
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        return fullBookFragment == other.fullBookFragment
      }

      override fun hashCode(): Int {
        return fullBookFragment.hashCode()
      }

      override fun toString(): String = "Fragments(fullBookFragment=$fullBookFragment)"

      /**
       * writeFragment lets the fragment's marshaller write its fields into the enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val fragmentFullBookFragment = fullBookFragment.marshaller()
        writer.writeFragment(fragmentFullBookFragment)
      }

      companion object {
        /**
         * A single fragment entry keyed on __typename with no type conditions.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {

          // The !! turns a null fragment result into a NullPointerException, so every bookmaker
          // object must carry the FullBookFragment fields for parsing to succeed.
          val fullBookFragment = reader.readFragment<FullBookFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            FullBookFragment.invoke(fragmentReader)
          }!!
          return Fragments(fullBookFragment)
        }
      }
    }
  }

  /**
   * A page of reviews; items is a non-null list of non-null entries.
   */
  data class Reviews(
    val __typename: String,
    val items: List<Item>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Reviews) {
        return false
      }
      return __typename == other.__typename &&
              items == other.items
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + items.hashCode()
      return result
    }

    override fun toString(): String = "Reviews(__typename=$__typename, items=$items)"

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes each element as an object through its own marshaller, keeping the list order.
      writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Reviews {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readList calls the lambda once per element. The !! rejects a null list and map { it!! }
        // rejects a null element, so either case throws instead of producing a partial list. An
        // empty JSON array gives an empty list.
        val items = reader.readList<Item>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Item> { objectReader ->
            Item.invoke(objectReader)
          }
        }!!.map { it!! }
        return Reviews(__typename, items)
      }
    }
  }

  /**
   * One review entry. Its content comes from BookReviewFragment, which is read from the same
   * object as its __typename.
   */
  data class Item(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Item) {
        return false
      }
      return __typename == other.__typename &&
              fragments == other.fragments
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Item(__typename=$__typename, fragments=$fragments)"

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Item {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // This Fragments resolves to Item.Fragments, the nearest nested class of that name, so a
        // review is read as a BookReviewFragment and not as a FullBookFragment.
        val fragments = Fragments.invoke(reader)
        return Item(__typename, fragments)
      }
    }

    /**
     * The review's BookReviewFragment view; it is distinct from BookmakerByWebnam.Fragments and
     * Bookmaker1.Fragments despite the shared name.
     */
    data class Fragments(
      val bookReviewFragment: BookReviewFragment
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        return bookReviewFragment == other.bookReviewFragment
      }

      override fun hashCode(): Int {
        return bookReviewFragment.hashCode()
      }

      override fun toString(): String = "Fragments(bookReviewFragment=$bookReviewFragment)"

      /**
       * As in the other Fragments classes, the fragment's fields are written into the review
       * object itself.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val fragmentBookReviewFragment = bookReviewFragment.marshaller()
        writer.writeFragment(fragmentBookReviewFragment)
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {

          // A null result fails through the !! below, so each review item must satisfy
          // BookReviewFragment.
          val bookReviewFragment = reader.readFragment<BookReviewFragment>(RESPONSE_FIELDS[0]) {
            fragmentReader ->
            BookReviewFragment.invoke(fragmentReader)
          }!!
          return Fragments(bookReviewFragment)
        }
      }
    }
  }

  /**
   * The rating result fetched under the topBooks alias. The query passes first: 1 and sort
   * PRIORITY_DESC, and items holds whatever entries the server returns, which may be none.
   */
  data class TopBooks(
    val __typename: String,
    val items: List<Item1>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TopBooks) {
        return false
      }
      return __typename == other.__typename &&
              items == other.items
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + items.hashCode()
      return result
    }

    override fun toString(): String = "TopBooks(__typename=$__typename, items=$items)"

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the rating entries in their list order through each entry's own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): TopBooks {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Follows the same null rules as Reviews.items: a null list or a null element throws, and
        // an empty array gives an empty list.
        val items = reader.readList<Item1>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Item1> { objectReader ->
            Item1.invoke(objectReader)
          }
        }!!.map { it!! }
        return TopBooks(__typename, items)
      }
    }
  }

  /**
   * One rating entry, which groups a list of bookmaker wrappers.
   */
  data class Item1(
    val __typename: String,
    val bookmakers: List<Bookmaker>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Item1) {
        return false
      }
      return __typename == other.__typename &&
              bookmakers == other.bookmakers
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + bookmakers.hashCode()
      return result
    }

    override fun toString(): String = "Item1(__typename=$__typename, bookmakers=$bookmakers)"

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each wrapper in bookmakers is written as a list element, keeping the order in which it was
      // parsed.
      writer.writeList(RESPONSE_FIELDS[1], bookmakers) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("bookmakers", "bookmakers", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Item1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null bookmakers list or a null element throws here, matching the non-null declaration
        // in RESPONSE_FIELDS.
        val bookmakers = reader.readList<Bookmaker>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Bookmaker> { objectReader ->
            Bookmaker.invoke(objectReader)
          }
        }!!.map { it!! }
        return Item1(__typename, bookmakers)
      }
    }
  }

  /**
   * A wrapper around one rated bookmaker; its inner bookmaker field is required.
   */
  data class Bookmaker(
    val __typename: String,
    val bookmaker: Bookmaker1
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Bookmaker) {
        return false
      }
      return __typename == other.__typename &&
              bookmaker == other.bookmaker
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + bookmaker.hashCode()
      return result
    }

    override fun toString(): String = "Bookmaker(__typename=$__typename, bookmaker=$bookmaker)"

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // bookmaker is non-null, so its marshaller is called directly, with no null check.
      writer.writeObject(RESPONSE_FIELDS[1], bookmaker.marshaller())
    }

    companion object {
      /**
       * bookmaker is declared non-null (false flag) and takes no arguments.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("bookmaker", "bookmaker", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bookmaker {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The !! enforces the non-null declaration: a null bookmaker throws rather than yielding a
        // wrapper without one.
        val bookmaker = reader.readObject<Bookmaker1>(RESPONSE_FIELDS[1]) { objectReader ->
          Bookmaker1.invoke(objectReader)
        }!!
        return Bookmaker(__typename, bookmaker)
      }
    }
  }

  /**
   * The bookmaker details for a rating entry, carried by BookWithBonusesFragment instead of
   * FullBookFragment.
   */
  data class Bookmaker1(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Bookmaker1) {
        return false
      }
      return __typename == other.__typename &&
              fragments == other.fragments
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Bookmaker1(__typename=$__typename, fragments=$fragments)"

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes the BookWithBonusesFragment fields into this same object,
      // after __typename.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bookmaker1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // This Fragments resolves to Bookmaker1.Fragments, so this path reads
        // BookWithBonusesFragment.
        val fragments = Fragments.invoke(reader)
        return Bookmaker1(__typename, fragments)
      }
    }

    /**
     * The BookWithBonusesFragment view of a rated bookmaker, separate from the two other classes
     * named Fragments.
     */
    data class Fragments(
      val bookWithBonusesFragment: BookWithBonusesFragment
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        return bookWithBonusesFragment == other.bookWithBonusesFragment
      }

      override fun hashCode(): Int {
        return bookWithBonusesFragment.hashCode()
      }

      override fun toString(): String = "Fragments(bookWithBonusesFragment=$bookWithBonusesFragment)"

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val fragmentBookWithBonusesFragment = bookWithBonusesFragment.marshaller()
        writer.writeFragment(fragmentBookWithBonusesFragment)
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {

          // Through the !! below, a null fragment result throws, so each rated bookmaker must
          // carry the BookWithBonusesFragment fields.
          val bookWithBonusesFragment = reader.readFragment<BookWithBonusesFragment>(RESPONSE_FIELDS[0]) {
            fragmentReader ->
            BookWithBonusesFragment.invoke(fragmentReader)
          }!!
          return Fragments(bookWithBonusesFragment)
        }
      }
    }
  }

  companion object {
    /**
     * The operation text sent to the server. trimMargin strips each line up to its leading '|',
     * and ${'$'} produces a literal dollar sign so that variable names are not read as Kotlin
     * templates. QueryDocumentMinifier then compacts the result. Every fragment that the
     * selections spread, directly or through other fragments, is defined here, as GraphQL
     * requires. The aliases and field names must stay in step with the RESPONSE_FIELDS arrays, or
     * the readers will look up keys that are missing from the response.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query GetBookProfile(${'$'}webname: String!, ${'$'}countryCode: CountryCode, ${'$'}filter: BookmakerRatingFilter!, ${'$'}first: Int!, ${'$'}offset: Int) {
        |  bookmakerByWebnam: bookmakerByWebname(countryCode: ${'$'}countryCode, webname: ${'$'}webname) {
        |    __typename
        |    ...FullBookFragment
        |    reviews(first: ${'$'}first, offset: ${'$'}offset) {
        |      __typename
        |      items {
        |        __typename
        |        ...BookReviewFragment
        |      }
        |    }
        |  }
        |  topBooks: bookmakerRatings(first: 1, filter: ${'$'}filter, sort: PRIORITY_DESC) {
        |    __typename
        |    items {
        |      __typename
        |      bookmakers {
        |        __typename
        |        bookmaker {
        |          __typename
        |          ...BookWithBonusesFragment
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment FullBookFragment on Bookmaker {
        |  __typename
        |  id
        |  webname
        |  name
        |  logo
        |  description
        |  primaryColor
        |  pros
        |  cons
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
        |  structuredText {
        |    __typename
        |    ...BodyTopElementFragment
        |  }
        |  ...AllBonusesFragment
        |}
        |fragment AllBonusesFragment on Bookmaker {
        |  __typename
        |  bonuses(first: 3, sort: PRIORITY_DESC) {
        |    __typename
        |    ...BookSpecialBonus
        |    ...BookPercentBonus
        |    ...BookMoneyBonus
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
        |fragment BodyTopElementFragment on BodyTopElement {
        |  __typename
        |  type
        |  value {
        |    __typename
        |    ...BodySubtitleFragment
        |    ...BodyParagraphFragment
        |    ...BodyListFragment
        |    ...BodyImageFragment
        |    ...BodyYouTubeFragment
        |    ...BodyTwitterFragment
        |    ...BodyInstagramFragment
        |  }
        |}
        |fragment BodySubtitleFragment on BodySubtitle {
        |  __typename
        |  text
        |  level
        |}
        |fragment BodyParagraphFragment on BodyParagraph {
        |  __typename
        |  size
        |  elements {
        |    __typename
        |    type
        |    value {
        |      __typename
        |      ...BodyParagraphElementValueFragment
        |    }
        |  }
        |}
        |fragment BodyListFragment on BodyList {
        |  __typename
        |  type
        |  style
        |  items {
        |    __typename
        |    elements {
        |      __typename
        |      ...BodyParagraphElementFragment
        |    }
        |  }
        |}
        |fragment BodyImageFragment on BodyImage {
        |  __typename
        |  source
        |  width
        |  height
        |  text
        |}
        |fragment BodyYouTubeFragment on BodyYoutube {
        |  __typename
        |  id
        |  source
        |}
        |fragment BodyTwitterFragment on BodyTwitter {
        |  __typename
        |  id
        |  url
        |}
        |fragment BodyInstagramFragment on BodyInstagram {
        |  __typename
        |  id
        |  url
        |}
        |fragment BodyParagraphElementValueFragment on BodyParagraphElementValue {
        |  __typename
        |  ...BodyTextFragment
        |  ...BodyLinkFragment
        |}
        |fragment BodyTextFragment on BodyText {
        |  __typename
        |  text
        |  format {
        |    __typename
        |    ...TextFormatFragment
        |  }
        |}
        |fragment BodyLinkFragment on BodyLink {
        |  __typename
        |  href
        |  text
        |  format {
        |    __typename
        |    ...TextFormatFragment
        |  }
        |}
        |fragment TextFormatFragment on TextFormat {
        |  __typename
        |  bold
        |  color
        |  highlight
        |  italic
        |  strike
        |  underscore
        |}
        |fragment BodyParagraphElementFragment on BodyParagraphElement {
        |  __typename
        |  type
        |  value {
        |    __typename
        |    ...BodyParagraphElementValueFragment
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
        """.trimMargin()
    )

    /**
     * The name returned here must equal the name after the word query in QUERY_DOCUMENT,
     * GetBookProfile, so the request's operation name refers to an operation in the document.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "GetBookProfile"
    }
  }
}
