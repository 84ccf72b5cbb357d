/*
 * Defines one GraphQL query that fetches, in a single request, a page of bets for a set of user
 * IDs, one bookmaker-ratings page for a filter, and the list of sports. The constructor values
 * become operation variables through the private variables object, which both lists them for the
 * runtime and writes them into the request body. A response is parsed by
 * SimpleOperationResponseParser, which calls responseFieldMapper. That builds Data, which builds
 * Forecasts, Books and Sport, and each of those hands its fields to a generated fragment class.
 * The marshallers walk the same tree back out in the same field order, so parsed Data can be
 * written again.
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
import com.valvorix.betting.fragment.BetsPageFragment
import com.valvorix.betting.fragment.BookmakerRatingsPageFragment
import com.valvorix.betting.fragment.KindOfSportShort
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The five constructor parameters are the query's variables. offset defaults to Input.absent(), so
 * a caller only sets it to page past the start. As a data class, equality and copy() cover exactly
 * these five values.
 */
data class UserForecastsDataWithAdsAndSportsQuery(
  val booksFilter: BookmakerRatingFilter,
  val first: Int,
  val offset: Input<Int> = Input.absent(),
  val hasDescription: Boolean,
  val userIDs: List<String>
) : Query<UserForecastsDataWithAdsAndSportsQuery.Data, UserForecastsDataWithAdsAndSportsQuery.Data, Operation.Variables> {
  /**
   * Returns the minified document, which carries the operation together with every fragment
   * definition it uses.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the parsed and the wrapped type, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Fixed identifier the runtime can send in place of the document text. It is paired with
   * QUERY_DOCUMENT, so the two must change together.
   */
  override fun operationId(): String = "9676df2aabfc0752839a452041cece7df677e39a073bc7fe764278e5a95e43d9"

  /**
   * Hands the root response reader to Data's companion invoke, which reads the whole tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
    Data(it)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // Builds a fresh map on each call. Its keys must match the $ names in QUERY_DOCUMENT and the
      // variableName entries in Data's RESPONSE_FIELDS.
      val map = mutableMapOf<String, Any?>()
      map["booksFilter"] = this@UserForecastsDataWithAdsAndSportsQuery.booksFilter
      map["first"] = this@UserForecastsDataWithAdsAndSportsQuery.first
      // An absent offset is left out entirely, while a defined Input whose value is null still
      // adds the key with null. For example, Input.absent() gives four keys, and
      // Input.fromNullable(20) gives five with offset = 20.
      if (this@UserForecastsDataWithAdsAndSportsQuery.offset.defined) {
        map["offset"] = this@UserForecastsDataWithAdsAndSportsQuery.offset.value
      }
      map["hasDescription"] = this@UserForecastsDataWithAdsAndSportsQuery.hasDescription
      map["userIDs"] = this@UserForecastsDataWithAdsAndSportsQuery.userIDs

      return map
    }

    // Writes the same values as valueMap, in the same order, into the request's variables JSON.
    // booksFilter delegates to the filter's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeObject("booksFilter", this@UserForecastsDataWithAdsAndSportsQuery.booksFilter.marshaller())
      it.writeInt("first", this@UserForecastsDataWithAdsAndSportsQuery.first)
      if (this@UserForecastsDataWithAdsAndSportsQuery.offset.defined) {
        it.writeInt("offset", this@UserForecastsDataWithAdsAndSportsQuery.offset.value)
      }
      it.writeBoolean("hasDescription", this@UserForecastsDataWithAdsAndSportsQuery.hasDescription)
      // Each ID goes through CustomType.ID, so the scalar adapters passed to compose decide its
      // JSON form. An empty userIDs list writes an empty array.
      it.writeList("userIDs") {
        this@UserForecastsDataWithAdsAndSportsQuery.userIDs.forEach { item -> it.writeCustom(CustomType.ID, item) }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Every other parse overload funnels into this one.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserForecastsDataWithAdsAndSportsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserForecastsDataWithAdsAndSportsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UserForecastsDataWithAdsAndSportsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UserForecastsDataWithAdsAndSportsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The arguments false and true mean no automatic query persisting, and the full document text is
   * included in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose persisting and document inclusion, which the overloads above fix to
   * false and true.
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

  /**
   * Result of the bets field, which the query exposes under the alias forecasts.
   */
  data class Forecasts(
    val __typename: String,
    val fragments: Fragments
  ) {
    // Writes __typename and then the fragment's fields into the same writer. They end up as
    // siblings in one JSON object, matching the spread of BetsPageFragment in the query.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@Forecasts.__typename)
      this@Forecasts.fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Forecasts {
        // The field is non-optional, so !! throws NullPointerException when a response lacks
        // __typename.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader, because the fragment's fields sit on this object rather than
        // in a nested one.
        val fragments = Fragments.invoke(reader)
        return Forecasts(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val betsPageFragment: BetsPageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeFragment(this@Fragments.betsPageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment field is keyed by __typename with no type conditions, and the block
          // receives a reader over the current object. The !! makes a null fragment result fail
          // the parse.
          val betsPageFragment = reader.readFragment<BetsPageFragment>(RESPONSE_FIELDS[0]){ reader ->
            BetsPageFragment.invoke(reader)
          }!!
          return Fragments(
            betsPageFragment = betsPageFragment
          )
        }
      }
    }
  }

  /**
   * Result of bookmakerRatings under the alias books; it is parsed and written the same way as
   * Forecasts.
   */
  data class Books(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@Books.__typename)
      this@Books.fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Books {
        // Throws on a missing __typename, as in Forecasts.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Books(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val bookmakerRatingsPageFragment: BookmakerRatingsPageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeFragment(this@Fragments.bookmakerRatingsPageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As in Forecasts, fragment fields are read from the current object, and a null result
          // fails the parse.
          val bookmakerRatingsPageFragment =
              reader.readFragment<BookmakerRatingsPageFragment>(RESPONSE_FIELDS[0]){ reader ->
            BookmakerRatingsPageFragment.invoke(reader)
          }!!
          return Fragments(
            bookmakerRatingsPageFragment = bookmakerRatingsPageFragment
          )
        }
      }
    }
  }

  /**
   * One element of the sports list; its fields come from the KindOfSportShort fragment.
   */
  data class Sport(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@Sport.__typename)
      this@Sport.fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sport {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Sport(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val kindOfSportShort: KindOfSportShort
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeFragment(this@Fragments.kindOfSportShort.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Same pattern as the other Fragments readers: the fragment is read from the same object
          // and is required.
          val kindOfSportShort = reader.readFragment<KindOfSportShort>(RESPONSE_FIELDS[0]){ reader ->
            KindOfSportShort.invoke(reader)
          }!!
          return Fragments(
            kindOfSportShort = kindOfSportShort
          )
        }
      }
    }
  }

  /**
   * Root of the response. forecasts is required, while books and sports may be null, matching the
   * optional flags in RESPONSE_FIELDS.
   */
  data class Data(
    val forecasts: Forecasts,
    val books: Books?,
    val sports: List<Sport?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], this@Data.forecasts.marshaller())
      // When books is null, the marshaller is null and the field is written as null.
      it.writeObject(RESPONSE_FIELDS[1], this@Data.books?.marshaller())
      // A null list writes null. Null items are written as null entries so that positions are
      // kept; for example, [sport, null] writes two entries.
      it.writeList(RESPONSE_FIELDS[2], this@Data.sports) { value, listItemWriter ->
        value?.forEach { value_ -> listItemWriter.writeObject(value_?.marshaller()) }
      }
    }

    companion object {
      /**
       * Order is fixed: indexes 0, 1 and 2 are shared by the marshaller and invoke. In forObject,
       * the first name is the JSON key (the alias) and the second is the schema field. Variable
       * arguments name entries in valueMap, while "1" and "PRIORITY_DESC" mirror literals in
       * QUERY_DOCUMENT and must be edited together with them.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("forecasts", "bets", mapOf<String, Any>(
          "userIDs" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "userIDs"), 
          "first" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "first"), 
          "hasDescription" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "hasDescription"), 
          "offset" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "offset")
        ), false, null),
        ResponseField.forObject("books", "bookmakerRatings", mapOf<String, Any>(
          "first" to "1", 
          "filter" to mapOf<String, Any>(
        "kind" to "Variable", 
        "variableName" to "booksFilter"), 
          "sort" to "PRIORITY_DESC"
        ), true, null),
        ResponseField.forList("sports", "sports", null, true, null)
      )

      /**
       * Reads the three fields in RESPONSE_FIELDS order.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val forecasts = reader.readObject<Forecasts>(RESPONSE_FIELDS[0]) { reader ->
          Forecasts.invoke(reader)
        }!!
        // There is no !!, so a null or missing books value leaves Data.books null.
        val books = reader.readObject<Books>(RESPONSE_FIELDS[1]) { reader ->
          Books.invoke(reader)
        }
        // The outer read returns null when sports is null, and the inner readObject returns null
        // for each null element, giving List<Sport?>?.
        val sports = reader.readList<Sport>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Sport> { reader ->
            Sport.invoke(reader)
          }
        }
        return Data(
          forecasts = forecasts,
          books = books,
          sports = sports
        )
      }
    }
  }

  companion object {
    /**
     * In the raw string, ${'$'} yields a literal $, since a bare $ would start a Kotlin template.
     * trimMargin strips everything up to each |, and minify then collapses the whitespace. Every
     * fragment spread, directly or through nested spreads, is defined here, because the server
     * validates the document as one unit.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query UserForecastsDataWithAdsAndSports(${'$'}booksFilter: BookmakerRatingFilter!, ${'$'}first: Int!, ${'$'}offset: Int, ${'$'}hasDescription:Boolean!, ${'$'}userIDs: [ID!]!) {
      |  forecasts: bets(userIDs: ${'$'}userIDs, first: ${'$'}first, hasDescription: ${'$'}hasDescription, offset: ${'$'}offset) {
      |    __typename
      |    ...BetsPageFragment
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
      """.trimMargin()
    )

    /**
     * Must equal the name after the query keyword in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserForecastsDataWithAdsAndSports"
    }
  }
}
