/*
 * Describes one GraphQL query that fetches three things in a single request: a list of popular
 * odds stats, a page of forecasts and the top bookmaker rating, and it turns the JSON reply into
 * typed objects. The caller builds the query from six inputs, and the variables object serializes
 * them next to the minified query document when composeRequestBody runs. On the way back, parse
 * hands the reply to the Apollo parser, which calls responseFieldMapper, so Data.invoke reads each
 * aliased root field and delegates nested content to the fragment classes. Each result class can
 * also write itself back out through a marshaller that uses the same field tables as reading.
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
import com.valvorix.betting.fragment.TopOddsStatFragment
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.TopOddsStatInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the query inputs: topOddsInput, booksFilter and testID are required values, while first,
 * offset and isOld are Apollo Input wrappers, so the caller can leave them out with Input.absent()
 * instead of sending null. Queries built from the same inputs compare and hash alike.
 */
class AllForecastsDataWithAdsQuery(
    val topOddsInput: TopOddsStatInput,
    val booksFilter: BookmakerRatingFilter,
    val testID: String,
    val first: Input<Int>,
    val offset: Input<Int>,
    val isOld: Input<Boolean>
) : Query<AllForecastsDataWithAdsQuery.Data, AllForecastsDataWithAdsQuery.Data, Operation.Variables> {
    /**
     * The variables object is marked transient, so JVM serialization of the query skips it. It
     * reads the constructor properties directly, so it always reflects the values the query was
     * built with.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a plain name-to-value map of the variables. Required inputs are put every time;
        // an optional input is put only when it is defined. Example: first = Input.optional(20)
        // with offset and isOld absent gives four keys: topOddsInput, booksFilter, testID and
        // first.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["topOddsInput"] = topOddsInput
            result["booksFilter"] = booksFilter
            result["testID"] = testID
            // An absent Input leaves no key at all, while Input.optional(null) counts as defined
            // and puts the key with a null value, so the two cases reach the server differently.
            if (first.defined) {
                result["first"] = first.value
            }
            if (offset.defined) {
                result["offset"] = offset.value
            }
            if (isOld.defined) {
                result["isOld"] = isOld.value
            }
            return result
        }

        // Writes the same variables into the request body under the same defined checks as
        // valueMap, so both views agree on which keys exist. The two input objects write
        // themselves through their own marshallers.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer ->
            writer.writeObject("topOddsInput", topOddsInput.marshaller())
            writer.writeObject("booksFilter", booksFilter.marshaller())
            // testID goes through the scalar adapter registered for the ID custom type, not
            // through writeString.
            writer.writeCustom("testID", CustomType.ID, testID)
            if (first.defined) {
                writer.writeInt("first", first.value)
            }
            if (offset.defined) {
                writer.writeInt("offset", offset.value)
            }
            if (isOld.defined) {
                writer.writeBoolean("isOld", isOld.value)
            }
        }
    }

    /**
     * Returns a fixed identifier string that does not depend on the inputs, so every instance
     * gives the same value.
     */
    override fun operationId(): String = "e396ab8412ce5eba85c1f8dc53fc669a068b96691ff96ac225658fb4d591c900"

    override fun variables(): Operation.Variables = variables

    /**
     * Gives the parser a factory that turns the root ResponseReader into Data through Data's
     * companion invoke operator.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query data and the wrapped result are the same type here, so the data is returned
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * All four parse overloads end here. ByteString input is first copied into an okio Buffer, and
     * calls without adapters use ScalarTypeAdapters.DEFAULT. The Apollo parser then reads the
     * reply using this query's responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AllForecastsDataWithAdsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AllForecastsDataWithAdsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<AllForecastsDataWithAdsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<AllForecastsDataWithAdsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * With only adapters given, the body is composed with autoPersistQueries false and
     * withQueryDocument true, so the full query text from queryDocument is sent along with the
     * variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags. For example, autoPersistQueries true with
     * withQueryDocument false composes a body that leaves out the query text.
     */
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

    /**
     * Compares all six inputs in declaration order and stops at the first mismatch. For the Input
     * fields, the result depends on Input's own equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllForecastsDataWithAdsQuery) return false

        if (topOddsInput != other.topOddsInput) return false
        if (booksFilter != other.booksFilter) return false
        if (testID != other.testID) return false
        if (first != other.first) return false
        if (offset != other.offset) return false
        if (isOld != other.isOld) return false

        return true
    }

    /**
     * Folds the same six hashes with the multiply-by-31 scheme, so equal queries always get equal
     * hashes, and large values wrap around in Int. Example: if all six hashes are 1, the steps
     * give 32, 993, 30784, 954305 and finally 29583456.
     */
    override fun hashCode(): Int {
        var result = topOddsInput.hashCode()
        result = 31 * result + booksFilter.hashCode()
        result = 31 * result + testID.hashCode()
        result = 31 * result + first.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + isOld.hashCode()
        return result
    }

    override fun toString(): String {
        return "AllForecastsDataWithAdsQuery(topOddsInput=$topOddsInput, booksFilter=$booksFilter, testID=$testID, first=$first, offset=$offset, isOld=$isOld)"
    }

    /**
     * Root result of the query. popularOdds and forecasts are required, while books is null when
     * the reply carries no bookmaker rating object.
     */
    class Data(
        val popularOdds: List<PopularOdd>,
        val forecasts: Forecasts,
        val books: Books?
    ) : Operation.Data {
        /**
         * Writes the three root fields back in RESPONSE_FIELDS order. Each list item and nested
         * object supplies its own marshaller, and a null books is written as a null object.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // The list writer receives the list as a nullable value, so the safe call skips
                // iteration instead of throwing; each item writes its own flat object.
                it.writeList(RESPONSE_FIELDS.get(0), popularOdds) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it.marshaller())
                    }
                }
                it.writeObject(RESPONSE_FIELDS.get(1), forecasts.marshaller())
                it.writeObject(RESPONSE_FIELDS.get(2), books?.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (popularOdds != other.popularOdds) return false
            if (forecasts != other.forecasts) return false
            if (books != other.books) return false

            return true
        }

        /**
         * books contributes 0 when null, so two Data objects without books can still hash equal.
         */
        override fun hashCode(): Int {
            var result = popularOdds.hashCode()
            result = 31 * result + forecasts.hashCode()
            result = 31 * result + (books?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(popularOdds=$popularOdds, forecasts=$forecasts, books=$books)"
        }

        companion object {
            /**
             * Field table shared by reading and writing; positions 0, 1 and 2 must stay aligned
             * with invoke and marshaller. Each entry pairs the alias used as the JSON key with the
             * schema field name, its arguments, and whether the field may be null. Variable
             * arguments are kept as kind/variableName maps pointing at the query variables. books
             * also carries the literal arguments first "1" and sort PRIORITY_DESC, matching the
             * document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList(
                    "popularOdds",
                    "topOddsStat",
                    mapOf(
                        "input" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "topOddsInput"
                        )
                    ),
                    false,
                    null
                ),
                ResponseField.forObject(
                    "forecasts",
                    "betsSmartFeed",
                    mapOf(
                        "testID" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "testID"
                        ),
                        "first" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "first"
                        ),
                        "offset" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "offset"
                        ),
                        "isOld" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "isOld"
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

            /**
             * Reads the root object field by field. popularOdds uses !! on both the list and each
             * element, so a null list or null entry throws NullPointerException rather than
             * yielding a partial list. forecasts also throws when null, while books passes null
             * through. Example: popularOdds [] gives an empty list, not an error.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    popularOdds = reader.readList<PopularOdd>(RESPONSE_FIELDS[0]) { reader ->
                        reader.readObject<PopularOdd> { popularOddReader ->
                            PopularOdd.invoke(popularOddReader)
                        }
                    }!!.map {
                        it!!
                    },
                    forecasts = reader.readObject<Forecasts>(RESPONSE_FIELDS[1]) {
                        Forecasts.invoke(it)
                    }!!,
                    books = reader.readObject<Books>(RESPONSE_FIELDS[2]) {
                        Books.invoke(it)
                    }
                )
            }
        }
    }

    /**
     * One popular-odds entry: the concrete GraphQL type name plus the TopOddsStatFragment data,
     * both read from the same JSON object.
     */
    class PopularOdd(val __typename: String, val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PopularOdd) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "PopularOdd(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Writes __typename first and then lets the fragment write its fields into the same
         * object. The output is one flat object, as in the reply, rather than a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS.get(0), __typename)
                fragments.marshaller().marshal(it)
            }
        }

        /**
         * Wraps the single fragment spread on this selection. The fragment is required, and
         * equality and hashing delegate straight to it.
         */
        class Fragments(val topOddsStatFragment: TopOddsStatFragment) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (topOddsStatFragment != other.topOddsStatFragment) return false

                return true
            }

            override fun hashCode(): Int {
                return topOddsStatFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(topOddsStatFragment=$topOddsStatFragment)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    // writeFragment merges the fragment's fields into the enclosing writer instead
                    // of creating a child object.
                    it.writeFragment(topOddsStatFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The fragment field is declared with no type conditions attached; its names match
                 * the __typename key used by the parent.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the fragment from the reader the parent used, so it sees the parent's JSON
                 * object. A null result fails the !! and throws.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        topOddsStatFragment = reader.readFragment<TopOddsStatFragment>(RESPONSE_FIELDS[0]) { reader ->
                            TopOddsStatFragment.invoke(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            /**
             * Field table for the parent. Entry 0 describes the required __typename string that
             * invoke reads and marshaller writes.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename must be present and non-null, or !! throws. The fragments are then read
             * from the same reader rather than from a nested object.
             */
            operator fun invoke(reader: ResponseReader): PopularOdd {
                return PopularOdd(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }
    }

    /**
     * The page of forecasts returned under the alias forecasts. Its layout matches PopularOdd,
     * with BetsPageFragment in place of the odds fragment, and Data.invoke requires it to be
     * present.
     */
    class Forecasts(val __typename: String, val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Forecasts) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Forecasts(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Same flat write as PopularOdd: the type name first, then the BetsPageFragment fields
         * merged into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS.get(0), __typename)
                fragments.marshaller().marshal(it)
            }
        }

        /**
         * Wraps the required BetsPageFragment; equality, hashing and text form all come from the
         * fragment.
         */
        class Fragments(val betsPageFragment: BetsPageFragment) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (betsPageFragment != other.betsPageFragment) return false

                return true
            }

            override fun hashCode(): Int {
                return betsPageFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(betsPageFragment=$betsPageFragment)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    it.writeFragment(betsPageFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null BetsPageFragment from the reader throws through !!, so a forecasts object
                 * without its fragment data fails the whole parse.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        betsPageFragment = reader.readFragment<BetsPageFragment>(RESPONSE_FIELDS[0]) { reader ->
                            BetsPageFragment.invoke(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, which must be non-null, and then the fragment from the same
             * reader.
             */
            operator fun invoke(reader: ResponseReader): Forecasts {
                return Forecasts(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }
    }

    /**
     * The bookmaker rating page, requested with first 1 and PRIORITY_DESC. The property on Data is
     * nullable, but once an object is present, its __typename and BookmakerRatingsPageFragment are
     * both required.
     */
    class Books(val __typename: String, val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Books) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Books(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Writes the type name and then merges the rating-page fragment fields into the same
         * object, mirroring the shape that invoke reads.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS.get(0), __typename)
                fragments.marshaller().marshal(it)
            }
        }

        /**
         * Wraps the required BookmakerRatingsPageFragment; equality and hashing delegate to it.
         */
        class Fragments(val bookmakerRatingsPageFragment: BookmakerRatingsPageFragment) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (bookmakerRatingsPageFragment != other.bookmakerRatingsPageFragment) return false

                return true
            }

            override fun hashCode(): Int {
                return bookmakerRatingsPageFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(bookmakerRatingsPageFragment=$bookmakerRatingsPageFragment)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    it.writeFragment(bookmakerRatingsPageFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Throws through !! when the fragment reads as null, even though the enclosing
                 * books field itself may be null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        bookmakerRatingsPageFragment = reader.readFragment<BookmakerRatingsPageFragment>(RESPONSE_FIELDS[0]) { reader ->
                            BookmakerRatingsPageFragment.invoke(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * A present books object without __typename throws; a missing books object never
             * reaches this method, because Data.invoke only calls it for a non-null field.
             */
            operator fun invoke(reader: ResponseReader): Books {
                return Books(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }
    }

    companion object {
        /**
         * Full query text with every fragment it spreads, including fragments reached only through
         * other fragments, because the document must define each fragment it names. minify
         * collapses the whitespace before storing it. Dollar signs are escaped so Kotlin keeps
         * them as GraphQL variable markers rather than string templates. The aliases popularOdds,
         * forecasts and books are the JSON keys that Data's RESPONSE_FIELDS reads, so renaming one
         * means changing both.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query AllForecastsDataWithAds(\$topOddsInput:TopOddsStatInput!, \$booksFilter: BookmakerRatingFilter!, \$testID: ID!, \$first: Int, \$offset: Int, \$isOld: Boolean) {\n  popularOdds:  topOddsStat(input: \$topOddsInput) {\n    __typename\n    ...TopOddsStatFragment\n  }\n  forecasts: betsSmartFeed(testID: \$testID, first: \$first, offset: \$offset, isOld: \$isOld) {\n    __typename\n    ...BetsPageFragment\n  }\n  books: bookmakerRatings(first: 1, filter: \$booksFilter, sort: PRIORITY_DESC) {\n    __typename\n    ...BookmakerRatingsPageFragment\n  }\n}\nfragment TopOddsStatFragment on TopOddsStat {\n  __typename\n  count\n  match {\n    __typename\n    away {\n      __typename\n      ...MatchTeamShort\n    }\n    home {\n      __typename\n      ...MatchTeamShort\n    }\n  }\n  odds {\n    __typename\n    ...OddFragment\n  }\n  percent\n}\nfragment OddFragment on Odds {\n  __typename\n  disabled\n  fullName\n  id\n  line {\n    __typename\n    description\n    name\n    type\n  }\n  name\n  rate\n  type\n}\nfragment MatchTeamShort on statTeamMatch {\n  __typename\n  team {\n    __typename\n    logo {\n      __typename\n      main\n    }\n    name\n  }\n}\nfragment BetsPageFragment on BetsPage {\n  __typename\n  list {\n    __typename\n    ...ForecastFull\n  }\n  pageInfo {\n    __typename\n    ...PageInfoFragment\n  }\n}\nfragment ForecastFull on Bet {\n  __typename\n  id\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n  odds {\n    __typename\n    ...OddsFragment\n  }\n  match {\n    __typename\n    ...MatchFragment\n  }\n  facts\n  name\n  fullName\n  amount\n  description\n  rate\n  ctime\n  state\n  amountWin\n  likesCount\n  commentsCount\n  repeatsCount\n  sharesCount\n  sponsored\n  wasLiked\n  isClosed\n  isPaywalled\n  top\n}\nfragment UserInfoFragment on User {\n  __typename\n  id\n  name\n  roi\n  avatar\n  winRate\n  betsForm {\n    __typename\n    state\n  }\n  hasRoles {\n    __typename\n    moderator\n    communityModerator\n    pro\n    user\n    banned\n  }\n}\nfragment OddsFragment on Odds {\n  __typename\n  id\n  line {\n    __typename\n    ...OddsLineFragment\n  }\n  type\n  rate\n  mtime\n  link\n  name\n  fullName\n  disabled\n}\nfragment OddsLineFragment on OddsLine {\n  __typename\n  type\n  name\n}\nfragment MatchFragment on Match {\n  __typename\n  id\n  startTime\n  minute\n  minuteExtra\n  betsCount\n  awayTeam {\n    __typename\n    ...TeamMatchFragment\n  }\n  homeTeam {\n    __typename\n    ...TeamMatchFragment\n  }\n  state\n  tournament {\n    __typename\n    ...TournamentFragment\n  }\n}\nfragment TeamMatchFragment on TeamMatch {\n  __typename\n  team {\n    __typename\n    ...TeamFragment\n  }\n  score\n  penaltyWin\n}\nfragment TeamFragment on Team {\n  __typename\n  id\n  name\n  logo\n}\nfragment TournamentFragment on Tournament {\n  __typename\n  id\n  name\n  countries {\n    __typename\n    id\n    name\n  }\n  logo\n}\nfragment PageInfoFragment on PageInfo {\n  __typename\n  totalCount\n  hasNextPage\n  endCursor\n}\nfragment BookmakerRatingsPageFragment on BookmakerRatingsPage {\n  __typename\n  items {\n    __typename\n    bookmakers {\n      __typename\n      bookmaker {\n        __typename\n        ...BookWithBonusesFragment\n      }\n    }\n  }\n}\nfragment BookWithBonusesFragment on Bookmaker {\n  __typename\n  ...BookFragment\n  bonuses(first: 3, sort: PRIORITY_DESC, types: [MONEY, PERCENT]) {\n    __typename\n    ...BookSpecialBonus\n    ...BookPercentBonus\n    ...BookMoneyBonus\n  }\n}\nfragment BookFragment on Bookmaker {\n  __typename\n  id\n  webname\n  name\n  logo\n  description\n  primaryColor\n  isPartner\n  viewerReview {\n    __typename\n    ...BookReviewFragment\n  }\n  statistics {\n    __typename\n    ...BookStatFragment\n  }\n  featureRatings(sort: FEATURE_PRIORITY_DESC) {\n    __typename\n    ...BookFeatureRatingFragment\n  }\n  websites {\n    __typename\n    ...BookWebsiteFragment\n  }\n}\nfragment BookSpecialBonus on BookmakerSpecialBonus {\n  __typename\n  ...BookBonusFragment\n}\nfragment BookPercentBonus on BookmakerPercentBonus {\n  __typename\n  percent\n  ...BookBonusFragment\n}\nfragment BookMoneyBonus on BookmakerMoneyBonus {\n  __typename\n  amount\n  currencyCode\n  ...BookBonusFragment\n}\nfragment BookBonusFragment on BookmakerBonus {\n  __typename\n  id\n  description\n  shortDescription\n  link\n  name\n  priority\n  promocode\n  bookmaker {\n    __typename\n    id\n    webname\n    primaryColor\n  }\n}\nfragment BookReviewFragment on BookmakerReview {\n  __typename\n  id\n  createTime\n  score\n  description\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n}\nfragment BookStatFragment on BookmakerStatistics {\n  __typename\n  reviewCount\n  reviewScoreAvg\n  bonusCount\n}\nfragment BookFeatureRatingFragment on BookmakerFeatureRating {\n  __typename\n  id\n  score\n  feature {\n    __typename\n    id\n    name\n  }\n}\nfragment BookWebsiteFragment on BookmakerWebsite {\n  __typename\n  url\n  type\n}")

        /**
         * Name returned by name(); it matches the operation name written in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AllForecastsDataWithAds"
        }
    }
}
