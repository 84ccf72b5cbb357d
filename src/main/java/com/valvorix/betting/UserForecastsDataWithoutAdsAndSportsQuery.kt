/*
 * Describes one GraphQL query for the Apollo client: it fetches a page of bets for a set of user
 * ids under the alias forecasts, plus the sports list, and turns the JSON reply into typed Kotlin
 * objects. The constructor properties feed the variables object, which both the request body
 * composer and the cache key logic read. On the way back, SimpleOperationResponseParser calls
 * responseFieldMapper, which builds Data, then Forecasts and Sport, and each of those hands the
 * same reader to its Fragments class. Each marshaller walks the same tree in reverse to write a
 * response back out, for example into the normalized cache.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.BetsPageFragment
import com.valvorix.betting.fragment.KindOfSportShort
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The first, usersIds and hasDescription properties are always sent. The offset property is sent
 * only when it is defined, so the default Input.absent() leaves it out of the request entirely.
 */
data class UserForecastsDataWithoutAdsAndSportsQuery(
    val first: Int,
    val offset: Input<Int> = Input.absent(),
    val usersIds: List<String>,
    val hasDescription: Boolean
) : Query<UserForecastsDataWithoutAdsAndSportsQuery.Data, UserForecastsDataWithoutAdsAndSportsQuery.Data,
        Operation.Variables> {
    /**
     * Apollo calls this with a reader positioned on the top-level data object. Data's invoke
     * operator does the actual reading.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data(responseReader)
            }
        }
    }

    /**
     * Returns a fixed id for this operation. It is used when the request is composed with
     * autoPersistQueries set, so the server can find the query without the full document.
     */
    override fun operationId(): String {
        return "5f2b4153b63a0dfe683a699c0898e6f9f41b82ceaf93ba0d6a0a74bd40902583"
    }

    /**
     * Returns the minified text from the companion object. It is built once per class, not once
     * per call.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // Gives the raw variable values, with the ids as plain strings. Apollo uses them to
            // resolve the Variable arguments in RESPONSE_FIELDS, for example when it builds cache
            // keys.
            override fun valueMap(): Map<String, Any?> {
                val result = mutableMapOf<String, Any?>()
                result["first"] = first
                // With Input.absent() the key is missing altogether. With Input.fromNullable(null)
                // the key is present with a null value, and the server receives an explicit null.
                if (offset.defined) {
                    result["offset"] = offset.value
                }
                result["usersIds"] = usersIds
                result["hasDescription"] = hasDescription
                return result
            }

            // Writes the variables into the JSON request body. The same defined check on offset
            // keeps this output consistent with valueMap.
            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller {
                    writer ->
                    writer.writeInt("first", first)
                    // Only the defined flag is checked, so a defined null is written through
                    // writeInt as null.
                    if (offset.defined) {
                        writer.writeInt("offset", offset.value)
                    }
                    // The ListWriter is invoked by the writer when it emits the array. Items go
                    // out in the order usersIds holds them, duplicates included.
                    writer.writeList("usersIds", object : InputFieldWriter.ListWriter {
                        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                            for (item in usersIds) {
                                // Each id is written through the CustomType.ID adapter taken from
                                // the ScalarTypeAdapters in use, not as a plain string.
                                listItemWriter.writeCustom(CustomType.ID, item)
                            }
                        }
                    })
                    writer.writeBoolean("hasDescription", hasDescription)
                }
            }
        }

    /**
     * Returns the single cached instance, so every call sees the same values.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * This is the base parse path. All other parse overloads end here with either the given
     * adapters or ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserForecastsDataWithoutAdsAndSportsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserForecastsDataWithoutAdsAndSportsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<UserForecastsDataWithoutAdsAndSportsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<UserForecastsDataWithoutAdsAndSportsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Positional arguments follow the named overload below. Here autoPersistQueries is false and
     * withQueryDocument is true, so the full query text is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets callers choose persisted-query mode. Sending only the id works only if the server
     * already knows operationId.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * The wrapped and unwrapped data types are both Data, so this is an identity.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The forecasts field is required, while sports and each of its entries may be null.
     */
    data class Data (
        val forecasts: Forecasts,
        val sports: List<Sport?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeObject(RESPONSE_FIELDS[0], forecasts.marshaller())
                // The lambda's item is the whole sports list; a null list skips the loop. Null
                // entries reach writeObject as a null marshaller.
                writer.writeList(RESPONSE_FIELDS[1], sports) {
                                item, listItemWriter ->
                    item?.forEach {
                            item -> listItemWriter.writeObject(item?.marshaller())
                    }
                }
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    forecasts = reader.readObject(RESPONSE_FIELDS[0]) {
                            // The non-null assertion throws if the response has no forecasts
                            // object. That matches the field being declared non-optional (false)
                            // below.
                            responseReader -> Forecasts(responseReader)
                    }!!,
                    sports = reader.readList(RESPONSE_FIELDS[1])
                    {
                        // readObject is called once per array element, and null elements stay null
                        // in the resulting list.
                        item -> item.readObject { responseReader -> Sport(responseReader) }
                    }
                )
            }

            /**
             * The forecasts alias maps to the server field bets. Each argument points to a
             * variable by name, and the userIDs argument takes its value from the usersIds
             * variable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("forecasts", "bets", mapOf(Pair("first",
                    mapOf(Pair("kind",
                        "Variable"), Pair("variableName", "first"))), Pair("offset", mapOf(Pair("kind",
                    "Variable"), Pair("variableName", "offset"))), Pair("userIDs", mapOf(Pair("kind",
                    "Variable"), Pair("variableName", "usersIds"))), Pair("hasDescription",
                    mapOf(Pair("kind",
                        "Variable"), Pair("variableName", "hasDescription")))), false, null),
                ResponseField.forList("sports", "sports", null, true, null)
            )
        }
    }

    /**
     * Holds the bets page. Its content lives entirely in the BetsPageFragment, read from the same
     * JSON object as __typename.
     */
    data class Forecasts (
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into this same object rather than into a
                // nested one.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the fragment so more fragments on the same type could sit beside it.
         */
        data class Fragments (
            val betsPageFragment: BetsPageFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer -> writer.writeFragment(betsPageFragment.marshaller()) }
            }

            companion object {
                /**
                 * The forFragment field carries no type conditions, so the fragment is read for
                 * every __typename. The non-null assertion throws if the reader returns null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        betsPageFragment =
                        reader.readFragment(RESPONSE_FIELDS[0]) { responseReader -> BetsPageFragment(responseReader) }!!
                    )
                }

                /**
                 * This is a single unconditional fragment entry keyed on __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            /**
             * The __typename field must be present, because the non-null assertion throws
             * otherwise. The fragments are then read from the same reader, so they are not nested.
             */
            operator fun invoke(reader: ResponseReader): Forecasts {
                return Forecasts(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }


    /**
     * Holds one entry of the sports list, with the same shape as Forecasts but wrapping
     * KindOfSportShort.
     */
    data class Sport (
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the one KindOfSportShort fragment that makes up a sport's content.
         */
        data class Fragments (
            val kindOfSportShort: KindOfSportShort
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer -> writer.writeFragment(kindOfSportShort.marshaller())
                }
            }

            companion object {
                /**
                 * Reads KindOfSportShort without type conditions and throws if it comes back null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        kindOfSportShort =
                        reader.readFragment(RESPONSE_FIELDS[0])
                        { responseReader -> KindOfSportShort(responseReader) }!!
                    )
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            /**
             * Reads __typename first and then the fragment from the same object, the same way
             * Forecasts does.
             */
            operator fun invoke(reader: ResponseReader): Sport {
                    return Sport(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(reader)
                    )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    companion object {
        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "UserForecastsDataWithoutAdsAndSports"
            }
        }

        /**
         * The query is followed by every fragment it uses, directly or through nesting, because
         * the server needs all of their definitions in one document. trimMargin strips everything
         * up to the "|" on each line, and ${'$'} puts a literal dollar sign into the raw string.
         * minify then collapses the whitespace before the text is sent.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
      |query UserForecastsDataWithoutAdsAndSports(${'$'}first: Int!, ${'$'}offset: Int, ${'$'}usersIds:[ID!]!, ${'$'}hasDescription:Boolean!) {
      |  forecasts: bets(first: ${'$'}first, offset: ${'$'}offset, userIDs: ${'$'}usersIds, hasDescription: ${'$'}hasDescription) {
      |    __typename
      |    ...BetsPageFragment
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
      |fragment KindOfSportShort on NewSport {
      |  __typename
      |  id
      |  logoUrl
      |  name
      |  code
      |}
      """.trimMargin()
        )
    }
}
