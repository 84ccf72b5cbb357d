/*
 * Describes one GraphQL query for the Apollo client that fetches a page of bets filtered by user
 * IDs and by whether they have a description, together with the top-priority bookmaker rating page
 * matching a filter. The constructor values become the operation variables. A private Variables
 * object exposes them as a map and serializes them through an InputFieldMarshaller when the
 * request body is composed. On the way back, parse hands the response to
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data; Data then builds
 * Forecasts, List, PageInfo and Books from the same reader, each passing its fragment fields to
 * the shared fragment classes. Each nested type also has a marshaller that writes fields in the
 * order they are read, so the read and write paths must stay in step with the RESPONSE_FIELDS
 * arrays and the query text.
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
import com.valvorix.betting.fragment.BookmakerRatingsPageFragment
import com.valvorix.betting.fragment.ForecastFull
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Suppresses the warning for the nested lambdas below, which name their parameter reader and so
 * shadow the enclosing reader. Each lambda must use its own reader, since that one points at the
 * nested object being read.
 */
@Suppress("NAME_SHADOWING")
data class UserForecastsDataWithAdsQuery(
    val booksFilter: BookmakerRatingFilter,
    val first: Int,
    val offset: Input<Int> = Input.absent(),
    val usersIds: kotlin.collections.List<String>,
    val hasDescription:Boolean
) : Query<UserForecastsDataWithAdsQuery.Data, UserForecastsDataWithAdsQuery.Data, Operation.Variables> {
    /**
     * Returns the fixed identifier kept in the companion object alongside the query text.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is returned as is, which is why the query's first two type parameters are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Hands out the same per-instance Variables object on every call; its map and marshaller are
     * rebuilt from the constructor values each time they are asked for.
     */
    override fun variables(): Operation.Variables = OPERATION_VARIABLES

    /**
     * Mapping a reader to Data goes through the companion invoke operator, which reads forecasts
     * first and then books.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every parse overload ends here: SimpleOperationResponseParser reads the response body and
     * uses this query's responseFieldMapper to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserForecastsDataWithAdsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * A ByteString is written into an okio Buffer so that the BufferedSource overload above can
     * read it.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserForecastsDataWithAdsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Without explicit adapters, both short overloads fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<UserForecastsDataWithAdsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<UserForecastsDataWithAdsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Both short composeRequestBody forms pass false for automatic persisted queries and true for
     * including the query document, so the full query text is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets callers choose persisted-query mode and whether the document is included; the flags go
     * straight to OperationRequestBodyComposer along with this query.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters
    )

    /**
     * Marked Transient so Java serialization leaves it out. As an instance field it captures this
     * query's properties, and because they are all vals the variables always match the constructor
     * values.
     */
    @Transient
    private val OPERATION_VARIABLES: Operation.Variables = object :
        Operation.Variables() {
        // Builds a new map on each call. Example: first = 20 with offset left as Input.absent()
        // yields the four keys booksFilter, first, usersIds and hasDescription, with no offset key
        // at all.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("booksFilter", booksFilter)
            put("first", first)
            // An absent offset leaves the key out entirely, which GraphQL treats differently from
            // an explicit null. A defined Input is put with whatever value it holds.
            if (offset.defined) {
                put("offset", offset.value)
            }
            put("usersIds", usersIds)
            put("hasDescription", hasDescription)
        }

        // Serializes the variables for the request body in the same key order as valueMap.
        // booksFilter is an input object and writes its own fields through its own marshaller.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject("booksFilter", booksFilter.marshaller())
            writer.writeInt("first", first)
            // Uses the same defined check as valueMap, so both views of the variables agree on
            // whether offset exists.
            if (offset.defined) {
                writer.writeInt("offset", offset.value)
            }
            // Each user ID is written as the ID custom scalar rather than a plain string, matching
            // the [ID!]! type declared in the query. An empty usersIds writes an empty array.
            writer.writeList("usersIds") { listItemWriter ->
                usersIds.forEach {
                    listItemWriter.writeCustom(CustomType.ID, it)
                }
            }
            writer.writeBoolean("hasDescription", hasDescription)
        }
    }

    /**
     * Root of the response. forecasts is required, while books may be null because its response
     * field is declared optional below.
     */
    data class Data(
        val forecasts: Forecasts,
        val books: Books?
    ) : Operation.Data {
        /**
         * Writes the two fields in RESPONSE_FIELDS order; a null books is written as a null
         * object.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], forecasts.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], books?.marshaller())
        }

        companion object {
            /**
             * Reads forecasts with the nested Forecasts builder. The !! makes a missing or null
             * forecasts field fail with a NullPointerException instead of producing partial Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val forecastsReader =
                    reader.readObject<Forecasts>(RESPONSE_FIELDS[0]) { reader ->
                        Forecasts.invoke(
                            reader
                        )
                    }!!
                // There is no !! here, so a null bookmakerRatings result simply leaves books null.
                val booksReader =
                    reader.readObject<Books>(RESPONSE_FIELDS[1]) { reader ->
                        Books.invoke(
                            reader
                        )
                    }
                return Data(
                    forecasts = forecastsReader,
                    books = booksReader
                )
            }

            /**
             * Maps response keys to schema fields and their arguments. The response key forecasts
             * is an alias for bets, and its userIDs argument is fed from the usersIds variable.
             * For books, first is fixed at 1 and sort at PRIORITY_DESC as literal values, and only
             * filter comes from booksFilter. These names and arguments must match QUERY_DOCUMENT
             * exactly, or the fields will not line up with the response.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "forecasts",
                    "bets",
                    mapOf(
                        "first" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "first"
                        ),
                        "offset" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "offset"
                        ),
                        "userIDs" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "usersIds"
                        ),
                        "hasDescription" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "hasDescription"
                        )
                    ),
                    false,
                    null
                ),
                ResponseField.forObject(
                    "books",
                    "bookmakerRatings",
                    mapOf(
                        "first" to "1",
                        "filter" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "booksFilter"
                        ),
                        "sort" to "PRIORITY_DESC"
                    ),
                    true,
                    null
                )
            )
        }
    }

    /**
     * Wraps the single bookmaker rating page: its typename plus the BookmakerRatingsPageFragment
     * fields read from the same object.
     */
    data class Books(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then lets the fragment write its own fields into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(Books.RESPONSE_FIELDS[0], this.__typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Reads the required __typename, then builds the fragment wrapper from the same
             * reader, since fragment fields sit at the same level as __typename.
             */
            operator fun invoke(reader: ResponseReader): Books {
                return Books(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }

            /**
             * Index 0 is the __typename field that invoke and marshaller use.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )
        }

        /**
         * Holds the fragment data spread into books; the fragment is required, so reading must
         * produce it.
         */
        data class Fragments(
            val bookmakerRatingsPageFragment: BookmakerRatingsPageFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(bookmakerRatingsPageFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The fragment is read through a __typename-keyed fragment field that has no type
                 * conditions. A null result throws at the !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        bookmakerRatingsPageFragment = reader.readFragment<BookmakerRatingsPageFragment>(
                            RESPONSE_FIELDS[0]
                        ) { reader ->
                            BookmakerRatingsPageFragment.invoke(
                                reader
                            )
                        }!!
                    )
                }

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )
            }
        }
    }

    /**
     * Page of bets: its typename, the list of forecasts and the paging information.
     */
    data class Forecasts(
        val __typename: String,
        val list: kotlin.collections.List<List>,
        val pageInfo: PageInfo
    ) {
        /**
         * Writes the list item by item, and each item writes its own typename and ForecastFull
         * fields. An empty list writes an empty array.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeList(
                    RESPONSE_FIELDS[1],
                    list
                ) { value: kotlin.collections.List<List>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
                writer.writeObject(
                    RESPONSE_FIELDS[2],
                    pageInfo.marshaller()
                )
            }
        }

        companion object {
            /**
             * Both the list and each element are required: a null list or any null element throws
             * a NullPointerException from the !! calls. Example: a response list of three bets
             * yields a three-element Kotlin list of List objects in response order.
             */
            operator fun invoke(reader: ResponseReader): Forecasts {
                return Forecasts(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<List>(
                        RESPONSE_FIELDS[1]
                    ) { reader -> reader.readObject<List> { reader -> List.invoke(reader) } }!!.map { it!! },
                    reader.readObject<PageInfo>(
                        RESPONSE_FIELDS[2]
                    ) { reader -> PageInfo.invoke(reader) }!!
                )
            }

            /**
             * Field order is __typename, list, pageInfo, matching both the query and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "list",
                    "list",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "pageInfo",
                    "pageInfo",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * One bet from the page. Because this type is named List, it shadows kotlin.collections.List
     * here, which is why the standard type is spelled out in full elsewhere in the query.
     */
    data class List(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Reads the required typename first, then the ForecastFull fields from the same
             * object.
             */
            operator fun invoke(reader: ResponseReader): List {
                return List(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )
        }

        /**
         * Wrapper for the ForecastFull fragment spread into each list item.
         */
        data class Fragments(
            val forecastFull: ForecastFull
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(forecastFull.marshaller())
                }
            }

            companion object {
                /**
                 * As with the other fragment wrappers, a null fragment result throws at the !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        forecastFull = reader.readFragment<ForecastFull>(RESPONSE_FIELDS[0]) { reader ->
                            ForecastFull.invoke(
                                reader
                            )
                        }!!
                    )
                }

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )
            }
        }
    }

    /**
     * Paging data for the bets, read from the PageInfoFragment fields beside __typename.
     */
    data class PageInfo(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Uses the same write pattern as Books and List: typename first, then the fragment's
         * fields into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): PageInfo {
                return PageInfo(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )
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
                /**
                 * Builds PageInfoFragment from the pageInfo object's reader; the result must be
                 * non-null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        pageInfoFragment = reader.readFragment<PageInfoFragment>(
                            RESPONSE_FIELDS[0]
                        ) { reader ->
                            PageInfoFragment.invoke(
                                reader
                            )
                        }!!
                    )
                }

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )
            }
        }
    }

    /**
     * Fixed operation data shared by all instances of the query.
     */
    companion object {
        /**
         * Returned unchanged by operationId.
         */
        private const val OPERATION_ID =
            "f008e42ccaf78ad4efbf026132a5f2a272d769411e3a8bfa25e5dec2c434f83c"
        /**
         * Holds the query text in a raw string. Each ${'$'} expands to a literal dollar sign for
         * the GraphQL variables, trimIndent strips the source indentation, and
         * QueryDocumentMinifier then compacts the result once, when the companion object is
         * initialized. Every fragment reached from the top-level selections is defined in this one
         * document, so the server receives the full set of fragment definitions with the query.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
            query UserForecastsDataWithAds(${'$'}booksFilter: BookmakerRatingFilter!, ${'$'}first: Int!, ${'$'}offset: Int, ${'$'}usersIds:[ID!]!, ${'$'}hasDescription:Boolean!) {
              forecasts: bets(first: ${'$'}first, offset: ${'$'}offset, userIDs: ${'$'}usersIds, hasDescription: ${'$'}hasDescription) {
                __typename
                list {
                  __typename
                  ...ForecastFull
                }
                pageInfo {
                  __typename
                  ...PageInfoFragment
                }
              }
              books: bookmakerRatings(first: 1, filter: ${'$'}booksFilter, sort: PRIORITY_DESC) {
                __typename
                ...BookmakerRatingsPageFragment
              }
            }
            fragment BookmakerRatingsPageFragment on BookmakerRatingsPage {
              __typename
              items {
                __typename
                bookmakers {
                  __typename
                  bookmaker {
                    __typename
                    ...BookWithBonusesFragment
                  }
                }
              }
            }
            fragment BookWithBonusesFragment on Bookmaker {
              __typename
              ...BookFragment
              bonuses(first: 3, sort: PRIORITY_DESC, types: [MONEY, PERCENT]) {
                __typename
                ...BookSpecialBonus
                ...BookPercentBonus
                ...BookMoneyBonus
              }
            }
            fragment BookFragment on Bookmaker {
              __typename
              id
              webname
              name
              logo
              description
              primaryColor
              isPartner
              viewerReview {
                __typename
                ...BookReviewFragment
              }
              statistics {
                __typename
                ...BookStatFragment
              }
              featureRatings(sort: FEATURE_PRIORITY_DESC) {
                __typename
                ...BookFeatureRatingFragment
              }
              websites {
                __typename
                ...BookWebsiteFragment
              }
            }
            fragment BookSpecialBonus on BookmakerSpecialBonus {
              __typename
              ...BookBonusFragment
            }
            fragment BookPercentBonus on BookmakerPercentBonus {
              __typename
              percent
              ...BookBonusFragment
            }
            fragment BookMoneyBonus on BookmakerMoneyBonus {
              __typename
              amount
              currencyCode
              ...BookBonusFragment
            }
            fragment BookBonusFragment on BookmakerBonus {
              __typename
              id
              description
              shortDescription
              link
              name
              priority
              promocode
              bookmaker {
                __typename
                id
                webname
                primaryColor
              }
            }
            fragment BookReviewFragment on BookmakerReview {
              __typename
              id
              createTime
              score
              description
              user {
                __typename
                ...UserInfoFragment
              }
            }
            fragment UserInfoFragment on User {
              __typename
              id
              name
              roi
              avatar
              winRate
              betsForm {
                __typename
                state
              }
              hasRoles {
                __typename
                moderator
                communityModerator
                pro
                user
                banned
              }
            }
            fragment BookStatFragment on BookmakerStatistics {
              __typename
              reviewCount
              reviewScoreAvg
              bonusCount
            }
            fragment BookFeatureRatingFragment on BookmakerFeatureRating {
              __typename
              id
              score
              feature {
                __typename
                id
                name
              }
            }
            fragment BookWebsiteFragment on BookmakerWebsite {
              __typename
              url
              type
            }
            fragment ForecastFull on Bet {
              __typename
              id
              user {
                __typename
                ...UserInfoFragment
              }
              odds {
                __typename
                ...OddsFragment
              }
              match {
                __typename
                ...MatchFragment
              }
              facts
              name
              fullName
              amount
              description
              rate
              ctime
              state
              amountWin
              likesCount
              commentsCount
              repeatsCount
              sharesCount
              sponsored
              wasLiked
              isClosed
              isPaywalled
              top
            }
            fragment OddsFragment on Odds {
              __typename
              id
              line {
                __typename
                ...OddsLineFragment
              }
              type
              rate
              mtime
              link
              name
              fullName
              disabled
            }
            fragment OddsLineFragment on OddsLine {
              __typename
              type
              name
            }
            fragment MatchFragment on Match {
              __typename
              id
              startTime
              minute
              minuteExtra
              betsCount
              awayTeam {
                __typename
                ...TeamMatchFragment
              }
              homeTeam {
                __typename
                ...TeamMatchFragment
              }
              state
              tournament {
                __typename
                ...TournamentFragment
              }
            }
            fragment TeamMatchFragment on TeamMatch {
              __typename
              team {
                __typename
                ...TeamFragment
              }
              score
              penaltyWin
            }
            fragment TeamFragment on Team {
              __typename
              id
              name
              logo
            }
            fragment TournamentFragment on Tournament {
              __typename
              id
              name
              countries {
                __typename
                id
                name
              }
              logo
            }
            fragment PageInfoFragment on PageInfo {
              __typename
              totalCount
              hasNextPage
              endCursor
            }
        """.trimIndent())
        /**
         * Reported by name(), and matches the operation name written in the query text.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name() = "UserForecastsDataWithAds"
        }
    }
}
