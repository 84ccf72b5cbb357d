/*
 * Defines an Apollo GraphQL query that fetches bookmaker ratings under a caller-supplied filter
 * and turns the JSON reply into nested immutable data classes. The query object holds the filter
 * and exposes it as its only variable. When a request body is built, OperationRequestBodyComposer
 * combines that variable with the minified document and the operation name. Parsing runs the other
 * way: SimpleOperationResponseParser uses responseFieldMapper to build Data, which reads
 * BookmakerRatings, then each Item, each Bookmaker, its Bookmaker1, and finally
 * BookWithBonusesFragment through Fragments. Every nested class also has a marshaller that writes
 * the same fields back in the order they were read.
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
import com.valvorix.betting.fragment.BookWithBonusesFragment
import com.valvorix.betting.type.BookmakerRatingFilter
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class whose only property is the filter, two queries built with equal
 * filters compare and hash as equal.
 */
data class GetTopBooksQuery(val filter: BookmakerRatingFilter) : Query<GetTopBooksQuery.Data, GetTopBooksQuery.Data, Operation.Variables> {
  /**
   * Fixed hash string returned as-is; Apollo sends it as the operation id when automatic persisted
   * queries are enabled in composeRequestBody.
   */
  override fun operationId(): String =
      "0b60d20969498c9e47fa4373e739c3bea8990e4374b218ec41b3d78a3d602765"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped result type, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): GetTopBooksQuery.Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<GetTopBooksQuery.Data> =
      ResponseFieldMapper { GetTopBooksQuery.Data(it) }

  /**
   * The ByteString overloads copy the bytes into a fresh okio Buffer and delegate here; the
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetTopBooksQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetTopBooksQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetTopBooksQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetTopBooksQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Default body: autoPersistQueries false and withQueryDocument true, so the full minified
   * document is sent rather than only the id.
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
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("filter" to filter)

    // The key "filter" must match the $filter variable name in QUERY_DOCUMENT; the filter input
    // type serializes its own fields.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("filter", filter.marshaller())
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Innermost bookmaker object: its __typename plus the fields supplied by
   * BookWithBonusesFragment, which are kept in Fragments.
   */
  data class Bookmaker1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same object as __typename, not under a separate key,
      // because the fragment spreads into this selection.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bookmaker1 = reader.run {
        // The `!!` turns a missing __typename into a NullPointerException, so a reply without it
        // fails the whole parse.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, since the fragment's fields sit at the same JSON
        // level as __typename.
        val fragments = Fragments(this)
        Bookmaker1(__typename, fragments)
      }
    }

    data class Fragments(
      val bookWithBonusesFragment: BookWithBonusesFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(bookWithBonusesFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename",
                "__typename",
                null)
        )

        /**
         * The fragment field has no type conditions, so the fragment is always read; if the reader
         * yields null, the `!!` throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val bookWithBonusesFragment =
              readFragment<BookWithBonusesFragment>(RESPONSE_FIELDS[0]) { reader ->
            BookWithBonusesFragment(reader)
          }!!
          Fragments(bookWithBonusesFragment)
        }
      }
    }
  }

  /**
   * Entry of an item's bookmakers list; it wraps the required bookmaker object together with its
   * own __typename.
   */
  data class Bookmaker(
    val __typename: String,
    val bookmaker: Bookmaker1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], bookmaker.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("bookmaker", "bookmaker", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bookmaker = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Declared non-null in RESPONSE_FIELDS, and the `!!` enforces it: a null bookmaker aborts
        // parsing.
        val bookmaker = readObject<Bookmaker1>(RESPONSE_FIELDS[1]) { reader ->
          Bookmaker1(reader)
        }!!
        Bookmaker(__typename, bookmaker)
      }
    }
  }

  data class Item(
    val __typename: String,
    val bookmakers: List<Bookmaker>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The null check guards the writer callback's nullable argument; each element is written
      // through its own marshaller, so list order is kept.
      writer.writeList(RESPONSE_FIELDS[1], bookmakers) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("bookmakers", "bookmakers", null, false, null)
      )

      /**
       * Same two-step read as BookmakerRatings: the list itself and every element must be present.
       */
      operator fun invoke(reader: ResponseReader): Item = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The first `!!` throws if the list is absent; map { it!! } throws on any null element. An
        // empty JSON array yields an empty list.
        val bookmakers = readList<Bookmaker>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Bookmaker> { reader ->
            Bookmaker(reader)
          }
        }!!.map { it!! }
        Item(__typename, bookmakers)
      }
    }
  }

  /**
   * Список рейтингов букмекеров
   */
  data class BookmakerRatings(
    val __typename: String,
    val items: List<Item>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("items", "items", null, false, null)
      )

      /**
       * A null or missing items list, or any null item, ends in a NullPointerException from the
       * `!!` calls below.
       */
      operator fun invoke(reader: ResponseReader): BookmakerRatings = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val items = readList<Item>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item> { reader ->
            Item(reader)
          }
        }!!.map { it!! }
        BookmakerRatings(__typename, items)
      }
    }
  }

  /**
   * Root of the response; bookmakerRatings is the only field and may be null.
   */
  data class Data(
    /**
     * Список рейтингов букмекеров
     */
    val bookmakerRatings: BookmakerRatings?
  ) : Operation.Data {
    /**
     * When bookmakerRatings is null, a null marshaller is passed, so the field is written as null
     * rather than omitted.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], bookmakerRatings?.marshaller())
    }

    companion object {
      /**
       * The argument map mirrors the document: first 1, sort PRIORITY_DESC, and the filter as a
       * variable reference. Apollo's "kind": "Variable" form resolves it against variables() when
       * it builds field keys.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "bookmakerRatings",
              "bookmakerRatings",
              mapOf<String, Any?>(
                      "first" to "1",
                      "filter" to mapOf<String, Any?>(
                              "kind" to "Variable",
                              "variableName" to "filter"
                      ),
                      "sort" to "PRIORITY_DESC"
              ),
              true,
              null
          )
      )

      operator fun invoke(reader: ResponseReader): GetTopBooksQuery.Data =
          reader.run {
            // No `!!` here, unlike the nested readers, because the field is nullable: a null
            // bookmakerRatings gives Data(null) instead of an error.
            val bookmakerRatings = readObject<BookmakerRatings>(RESPONSE_FIELDS[0]) { reader ->
              BookmakerRatings(reader)
            }
            Data(bookmakerRatings)
          }
    }
  }

  companion object {
    /**
     * trimMargin strips the leading "|" margins and minify then collapses whitespace. Inside the
     * raw string, ${'$'} produces a literal dollar sign for the GraphQL variable. The document
     * must hold every fragment used by the query, including fragments that other fragments spread
     * in, because the server resolves fragment names only within the sent text.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query GetTopBooks(${'$'}filter: BookmakerRatingFilter!) {
        |  bookmakerRatings(first: 1, filter: ${'$'}filter, sort: PRIORITY_DESC) {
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
        """.trimMargin()
    )

    /**
     * "GetTopBooks" matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetTopBooks"
    }
  }
}
