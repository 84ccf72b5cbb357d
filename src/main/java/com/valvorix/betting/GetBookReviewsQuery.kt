/*
 * Defines a GraphQL query operation that fetches one bookmaker by its webname, optionally narrowed
 * by a country code, together with one page of its reviews. The constructor values are sent as the
 * query's variables through a transient Variables object. Responses are parsed by the Apollo
 * parser, which calls responseFieldMapper, which builds Data, then BookmakerByWebname, then
 * Reviews, then each Item and the PageInfo, each reading its fields in the order of its
 * RESPONSE_FIELDS. Fragment fields are handed to BookFragment, BookReviewFragment and
 * PageInfoFragment, and each marshaller writes the same tree back in the same order.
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
import com.valvorix.betting.fragment.BookFragment
import com.valvorix.betting.fragment.BookReviewFragment
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * webname and first are required and sent on every request. countryCode and offset are Input
 * wrappers, so the caller chooses whether they are sent at all or sent with a value. The variable
 * names used below must match the $-variables declared in QUERY_DOCUMENT.
 */
data class GetBookReviewsQuery(
  val webname: String,
  val countryCode: Input<Any>,
  val first: Int,
  val offset: Input<Int>
) : Query<GetBookReviewsQuery.Data, GetBookReviewsQuery.Data, Operation.Variables> {
  /**
   * Kept out of serialization of this data class. The anonymous object reads the outer constructor
   * properties, so it always reflects this instance's variable values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // An optional input appears in the map only when it is defined. With offset absent the map has
    // three keys; an Input that is defined with a null value still adds its key, holding null.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["webname"] = webname
      if (countryCode.defined) {
        result["countryCode"] = countryCode.value
      }
      result["first"] = first
      if (offset.defined) {
        result["offset"] = offset.value
      }
      return result
    }

    // Writes the same keys in the same order as valueMap. countryCode is typed Any, so it goes
    // through the custom-scalar path keyed by CustomType.COUNTRYCODE rather than a plain string or
    // int writer.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        it.writeString("webname", webname)
        if (countryCode.defined) {
          it.writeCustom("countryCode", CustomType.COUNTRYCODE, countryCode.value)
        }
        it.writeInt("first", first)
        if (offset.defined) {
          it.writeInt("offset", offset.value)
        }
      }
    }
  }

  /**
   * Data serves as both the raw and the wrapped result type, so no conversion is needed and a null
   * result stays null.
   */
  override fun wrapData(data: Data?) = data

  /**
   * Entry point the response parser uses; the root reader goes straight to Data.invoke.
   */
  override fun responseFieldMapper() = ResponseFieldMapper { Data(it) }

  /**
   * All parse overloads end here. Byte strings are copied into a Buffer first, and calls without
   * adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBookReviewsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBookReviewsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetBookReviewsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetBookReviewsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms pass autoPersistQueries false and withQueryDocument true, so the full
   * document text is sent on every request.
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

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Fixed identifier string returned as is; the query text is not hashed at runtime.
   */
  override fun operationId(): String =
      "3f21f4e88832eedaac03e74569a00e84e8cfc3cf25235bce8fe7ffa068dd32c2"

  override fun variables(): Operation.Variables = variables

  /**
   * Root of the result; bookmakerByWebname is null when the server returns null for that field.
   */
  data class Data(
    val bookmakerByWebname: BookmakerByWebname?
  ) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller {
        it.writeObject(RESPONSE_FIELDS[0], bookmakerByWebname?.marshaller())
    }

    companion object {
      /**
       * The argument map does not hold literal values: each entry names a variable, so webname and
       * countryCode are filled from valueMap when the field is resolved. The true marks the field
       * as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("bookmakerByWebname", "bookmakerByWebname",
          mapOf<String, Any>(
          "webname" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "webname"
          ),
          "countryCode" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "countryCode"
          )), true, null))

      /**
       * readObject yields null for a null field, and then the nested reader is never called.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val bookmakerByWebname = readObject<BookmakerByWebname>(RESPONSE_FIELDS[0]) { reader ->
            BookmakerByWebname(reader)
        }
        Data(
          bookmakerByWebname = bookmakerByWebname
        )
      }
    }
  }

  /**
   * One bookmaker object. Its own __typename and reviews fields and the BookFragment fields all
   * come from the same JSON object.
   */
  data class BookmakerByWebname(
    val __typename: String,
    val reviews: Reviews?,
    val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeObject(RESPONSE_FIELDS[1], reviews?.marshaller())
        // Fragment fields are written into this same object rather than under a nested key,
        // mirroring how they were read.
        fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val bookFragment: BookFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeFragment(bookFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a null fragment result stop parsing with a NullPointerException instead of
         * producing a Fragments without a book.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val bookFragment = readFragment<BookFragment>(RESPONSE_FIELDS[0]) { reader ->
              BookFragment(reader)
          }!!
          Fragments(
            bookFragment = bookFragment
          )
        }
      }
    }

    companion object {
      /**
       * Entries 0 and 1 are the ones read and written by this class. The reviews field takes its
       * first and offset arguments from the variables of the same names.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("reviews", "reviews",
          mapOf<String, Any>(
          "first" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "first"
          ),
          "offset" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "offset"
          )), true, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): BookmakerByWebname = reader.run {
        // __typename is declared non-optional, so a missing value fails here.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val reviews = readObject<Reviews>(RESPONSE_FIELDS[1]) { reader ->
            Reviews(reader)
        }
        // Fragments is read from the same reader, not a child reader, so its fields are taken from
        // this bookmaker object.
        val fragments = Fragments(reader)
        BookmakerByWebname(
          __typename = __typename,
          reviews = reviews,
          fragments = fragments
        )
      }
    }
  }

  /**
   * One page of reviews. The list and its entries are non-null, and pageInfo is always present
   * once parsing succeeds.
   */
  data class Reviews(
    val __typename: String,
    val items: List<Item>,
    val pageInfo: PageInfo
  ) {
    fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // Each item is written as a list element through its own marshaller, keeping the element
        // order of items.
        it.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter -> 
        value?.forEach{listItemWriter.writeObject(it.marshaller())}}
        it.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null))

      operator fun invoke(reader: ResponseReader): Reviews = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both the list and each element are forced non-null. A response such as items: [a, null]
        // or items: null throws instead of yielding a shorter list.
        val items = readList<Item>(RESPONSE_FIELDS[1]) { reader -> 
              reader.readObject<Item> { reader ->
                Item(reader)
              }
            }!!.map { it!! }
        // pageInfo is declared non-optional, so a null value here also aborts parsing.
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
            PageInfo(reader)
        }!!
        Reviews(
          __typename = __typename,
          items = items,
          pageInfo = pageInfo
        )
      }
    }
  }

  /**
   * One review entry. Its fields besides __typename live in BookReviewFragment, read from the same
   * object.
   */
  data class Item(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val bookReviewFragment: BookReviewFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeFragment(bookReviewFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As for the bookmaker, a null fragment result throws rather than producing an empty item.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val bookReviewFragment = readFragment<BookReviewFragment>(RESPONSE_FIELDS[0]) { reader ->
              BookReviewFragment(reader)
          }!!
          Fragments(
            bookReviewFragment = bookReviewFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * __typename is read first, then the fragment fields from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Item = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Item(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Paging data for the reviews list. Its fields live in PageInfoFragment, read from the same JSON
   * object.
   */
  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null fragment result throws here, as in the other Fragments readers.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val pageInfoFragment = readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoFragment(reader)
          }!!
          Fragments(
            pageInfoFragment = pageInfoFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Same read order as Item: __typename first, then the fragment fields from the same object.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * trimMargin removes the leading bar margins before minify compacts the text. The document
     * also defines every fragment that the included fragments use, such as BookStatFragment and
     * UserInfoFragment, because each fragment spread in the text needs its definition in the same
     * document. Only three fragments are parsed directly by this class. The required $webname and
     * $first match the non-Input constructor values; $countryCode and $offset are optional.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetBookReviews(${'$'}webname: String!, ${'$'}countryCode: CountryCode, ${'$'}first: Int!, ${'$'}offset: Int) {
          |  bookmakerByWebname(webname: ${'$'}webname, countryCode: ${'$'}countryCode) {
          |    __typename
          |    ...BookFragment
          |    reviews(first: ${'$'}first, offset: ${'$'}offset) {
          |      __typename
          |      items {
          |        __typename
          |        ...BookReviewFragment
          |      }
          |      pageInfo {
          |        __typename
          |        ...PageInfoFragment
          |      }
          |    }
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
          |fragment PageInfoFragment on PageInfo {
          |  __typename
          |  totalCount
          |  hasNextPage
          |  endCursor
          |}
          """.trimMargin())

    /**
     * Returns the same name as the query declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "GetBookReviews"
    }
  }
}
