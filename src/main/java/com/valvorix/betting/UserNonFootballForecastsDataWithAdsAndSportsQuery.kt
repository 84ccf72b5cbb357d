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
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Fetches one page of a user's non-football forecasts together with the top-priority bookmaker
 * rating page and the full sport list, all in one request. Equality is based only on the
 * constructor values, so two instances with the same arguments compare equal.
 */
data class UserNonFootballForecastsDataWithAdsAndSportsQuery(
  val booksFilter: BookmakerRatingFilter,
  val first: Int,
  val offset: Input<Int> = Input.absent(),
  val sportIds: Input<List<String?>?> = Input.absent(),
  val userIds: Input<List<String?>?> = Input.absent(),
  val hasDescription: Boolean,
  val oddsCount: Int
) : Query<UserNonFootballForecastsDataWithAdsAndSportsQuery.Data, UserNonFootballForecastsDataWithAdsAndSportsQuery.Data, Operation.Variables>
{
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is already the wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserNonFootballForecastsDataWithAdsAndSportsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserNonFootballForecastsDataWithAdsAndSportsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UserNonFootballForecastsDataWithAdsAndSportsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UserNonFootballForecastsDataWithAdsAndSportsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Whether the document text or only the operation id goes into the body is decided by
   * autoPersistQueries and withQueryDocument.
   */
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

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val newSportBetConnection: NewSportBetConnection?,
    val books: Books?,
    val sports: List<Sport?>?
  ) : Operation.Data {
    /**
     * Fields are written by index into RESPONSE_FIELDS, so reordering that array changes which
     * field each value lands in. Both writes and reads depend on this order.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], newSportBetConnection?.marshaller())
      it.writeObject(RESPONSE_FIELDS[1], books?.marshaller())
      it.writeList(RESPONSE_FIELDS[2], sports) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument maps must mirror the arguments in QUERY_DOCUMENT. Each "Variable" entry names
       * a key of valueMap, and those names differ in case from the field arguments, for example
       * sportIDs versus sportIds.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "newSportBetConnection", "newSportBetConnection",
              mapOf<String, Any>(
              "sportIDs" to mapOf<String, Any>(
              "kind" to "Variable",
          "variableName" to "sportIds"),
          "first" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "first"),
          "offset" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "offset"),
          "userIDs" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "userIds"),
          "hasDescription" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "hasDescription")),
          true, null),
          ResponseField.forObject(
          "books", "bookmakerRatings",
          mapOf<String, Any>(
          "first" to "1",
          "filter" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "booksFilter"),
          "sort" to "PRIORITY_DESC"),
          true, null),
          ResponseField.forList("sports", "sports", null, true, null)
      )

      /**
       * The read order and indices match RESPONSE_FIELDS. All three fields are declared optional,
       * so a missing or null field yields null rather than an error.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(reader.readObject<NewSportBetConnection>(RESPONSE_FIELDS[0]) { reader ->
          NewSportBetConnection(reader)
        },
        reader.readObject<Books>(RESPONSE_FIELDS[1]) { reader ->
          Books(reader)
        },
        reader.readList<Sport>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Sport> { reader ->
            Sport(reader)
          }
        })
      }
    }
  }

  data class NewSportBetConnection(
    val __typename: String,
    val edges: List<Edge?>?,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], edges) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      // pageInfo is non-null, so it is always written. Edges may be null as a whole or per
      // element.
      it.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("edges", "edges", null, true, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * __typename and pageInfo are declared non-null. The !! throws a NullPointerException if the
       * response omits either of them.
       */
      operator fun invoke(reader: ResponseReader): NewSportBetConnection {
        return NewSportBetConnection(reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Edge>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Edge> { reader ->
            Edge(reader)
          }
        },
        reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!)
      }
    }
  }

  data class Edge(
    val __typename: String,
    val node: Node?
  ) {
    /**
     * A null node is written as null, and the edge is still emitted with its __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("node", "node", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Edge {
        return Edge(reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Node>(RESPONSE_FIELDS[1]) { reader ->
          Node(reader)
        })
      }
    }
  }

  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields into this same writer, flattening them next to __typename
      // the way they arrived.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragment fields sit in the same response object as __typename, so Fragments reads from
       * this same reader instead of from a nested object.
       */
      operator fun invoke(reader: ResponseReader): Node {
        return Node(reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader))
      }
    }

    data class Fragments(
      val newSportsBet: NewSportsBet
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(newSportsBet.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment is keyed on the __typename field. The !! makes a response whose type does
         * not produce a NewSportsBet fail with a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            newSportsBet = reader.readFragment<NewSportsBet>(RESPONSE_FIELDS[0]) { reader ->
              NewSportsBet(reader)
            }!!
          )
        }
      }
    }
  }

  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo {
        return PageInfo(reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader))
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

        /**
         * This reads the same way as Node.Fragments. A missing PageInfoFragment throws here, even
         * though the surrounding connection was parsed.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoFragment(reader)
            }!!
          )
        }
      }
    }
  }

  data class Books(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Books {
        return Books(reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader))
      }
    }

    data class Fragments(
      val bookmakerRatingsPageFragment: BookmakerRatingsPageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(bookmakerRatingsPageFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * This throws if BookmakerRatingsPageFragment cannot be read. Books as a whole may still
         * be null, from Data, when the server returns no rating page.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            bookmakerRatingsPageFragment = reader.readFragment<BookmakerRatingsPageFragment>(
                RESPONSE_FIELDS[0]) { reader ->
              BookmakerRatingsPageFragment(reader)
            }!!
          )
        }
      }
    }
  }

  data class Sport(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sport {
        return Sport(reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader))
      }
    }

    data class Fragments(
      val kindOfSportShort: KindOfSportShort
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(kindOfSportShort.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Each non-null sport entry must carry KindOfSportShort, or this throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            kindOfSportShort = reader.readFragment<KindOfSportShort>(RESPONSE_FIELDS[0]) { reader ->
              KindOfSportShort(reader)
            }!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * This identifies QUERY_DOCUMENT when queries are auto-persisted. It has to be regenerated
     * whenever the document text changes, or the id and the text no longer describe the same
     * query.
     */
    private const val OPERATION_ID: String =
        "d881299f81f84a2493fa2519e2ffbb41647e56de7d1e1d76a8c609d63ac6d34c"

    /**
     * ${'$'} yields a literal $ inside the raw string. trimMargin strips the leading | characters,
     * and the minifier then compacts the text before it is sent or hashed.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query UserNonFootballForecastsDataWithAdsAndSports(${'$'}booksFilter: BookmakerRatingFilter!, ${'$'}first: Int!, ${'$'}offset: Int, ${'$'}sportIds:[ID!], ${'$'}userIds:[ID!], ${'$'}hasDescription:Boolean!, ${'$'}oddsCount:Int!) {
        |  newSportBetConnection(sportIDs: ${'$'}sportIds, first: ${'$'}first, offset: ${'$'}offset, userIDs:${'$'}userIds, hasDescription: ${'$'}hasDescription) {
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

    private val OPERATION_NAME: OperationName = object : OperationName {
      // This must match the operation name in QUERY_DOCUMENT.
      override fun name(): String = "UserNonFootballForecastsDataWithAdsAndSports"
    }
  }

  /**
   * With Input.absent() the key is left out of the variables entirely, while a defined Input
   * holding null sends an explicit null. With only the required arguments set, valueMap has 4
   * entries: booksFilter, first, hasDescription and oddsCount.
   */
  @Transient
  private val variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["booksFilter"] = booksFilter
      result["first"] = first
      if (offset.defined) {
        result["offset"] = offset.value
      }
      if (sportIds.defined) {
        result["sportIds"] = sportIds.value
      }
      if (userIds.defined) {
        result["userIds"] = userIds.value
      }
      result["hasDescription"] = hasDescription
      // oddsCount has no top-level field argument. It is consumed only by odds(first:) inside
      // NewSportsMatchFragment, but it is still always sent.
      result["oddsCount"] = oddsCount
      return result
    }

    // This must write the same keys under the same defined checks as valueMap, so both views of
    // the variables stay consistent.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        it.writeObject("booksFilter", booksFilter.marshaller())
        it.writeInt("first", first)
        if (offset.defined) {
          it.writeInt("offset", offset.value)
        }
        if (sportIds.defined) {
          // A defined but null list is written as an explicit null, not skipped.
          it.writeList("sportIds", if (sportIds.value != null) {
            // Each id goes through the ID custom scalar, so the adapter from ScalarTypeAdapters
            // decides its wire form.
            InputFieldWriter.ListWriter { listItemWriter ->
              sportIds.value!!.forEach { listItemWriter.writeCustom(CustomType.ID,
              it) }
            }
          } else null)
        }
        if (userIds.defined) {
          it.writeList("userIds", if (userIds.value != null) {
            InputFieldWriter.ListWriter { listItemWriter ->
              userIds.value!!.forEach { listItemWriter.writeCustom(CustomType.ID,
              it) }
            }
          } else null)
        }
        it.writeBoolean("hasDescription", hasDescription)
        it.writeInt("oddsCount", oddsCount)
      }
    }
  }
}
