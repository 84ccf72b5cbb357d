/*
 * Defines a GraphQL query that pages through the users a given user has marked as favorites, with
 * parsing and serialization handled by the Apollo runtime. The caller builds the query from a user
 * id and optional `first`/`after` paging inputs, which the variables object turns into request
 * variables. A response goes through `SimpleOperationResponseParser` into `responseFieldMapper`,
 * and from there into `Data`, `UserFavorites`, `List` and `PageInfo` in turn. `List` and
 * `PageInfo` each hand their shared fields to a nested `Fragments` reader. Each generated type
 * also has a marshaller that writes the same fields back in the order they were read.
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
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.fragment.UserFollowerFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * `userId` is always sent, while `first` and `after` are `Input` wrappers, so an undefined value
 * leaves its variable out of the request entirely instead of sending it.
 */
data class SubscriptionsListQuery(
    val userId: String,
    val first: Input<Int>,
    val after: Input<String>
) : Query<SubscriptionsListQuery.Data, SubscriptionsListQuery.Data, Operation.Variables> {
    /**
     * Returns a fixed identifier for this operation, which `composeRequestBody` can send when
     * `autoPersistQuery` is true.
     */
    override fun operationId(): String {
        return "e7e9c24995a0daf98b1df690dc71a6041a0a335272d0601d97d44e8a92fa0929"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The query's data type and its wrapped type are the same class, so parsed data is passed
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser calls this with a reader positioned on the response's data object, and
     * `Data.invoke` builds the whole tree from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data(responseReader)
        }
    }

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("userId", CustomType.ID, userId)
                // `defined` separates "not given" from "given": an undefined `first` writes no
                // key, while a defined `Input` holding null writes `first` as null.
                if (first.defined) {
                    writer.writeInt("first", first.value)
                }
                if (after.defined) {
                    writer.writeString("after", after.value)
                }
            }
        }

        // Uses the same keys and the same omission rule as `marshaller`, so the map and the
        // written variables stay in agreement.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["userId"] = userId
            if (first.defined) {
                result["first"] = first.value
            }
            if (after.defined) {
                result["after"] = after.value
            }
            return result
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The `ByteString` overloads wrap the bytes in an okio `Buffer`, and the overloads without
     * adapters fall back to `ScalarTypeAdapters.DEFAULT`, so every path ends in
     * `SimpleOperationResponseParser`.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SubscriptionsListQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SubscriptionsListQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SubscriptionsListQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SubscriptionsListQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * `false, true` means no automatic persisted query and the full query document included in the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQuery: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQuery, withQueryDocument, scalarTypeAdapters)

    data class Data(val userFavorites: UserFavorites) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                val responseWriter = it
                responseWriter.writeObject(RESPONSE_FIELDS[0], userFavorites.marshaller())
            }
        }

        companion object {
            /**
             * Each argument whose kind is `Variable` points at an operation variable by name, so
             * `first` and `after` are resolved from the variables at request time. `type` is the
             * literal `USER`.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forObject("userFavorites", "userFavorites", mapOf<String, Any>(
                  "userID" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "userId"),
                  "type" to "USER",
                  "first" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "first"),
                  "after" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "after")),
                false, null),)
            /**
             * `!!` throws if `userFavorites` is missing or null, which matches the field being
             * declared non-optional (`false`).
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    userFavorites = reader.readObject(RESPONSE_FIELDS[0]) { reader2 ->
                        UserFavorites(reader2)
                    }!!
                )
            }
        }
    }

    data class UserFavorites(
        val __typename: String,
        val list: kotlin.collections.List<List>,
        val pageInfo: PageInfo
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                val responseWriter = it
                responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                // The callback receives the items and a list-item writer, and each element writes
                // itself through its own marshaller.
                responseWriter.writeList<List>(RESPONSE_FIELDS[1], list){ it2, it3 ->
                    it2?.forEach{ it4 ->
                        it3.writeObject(it4.marshaller())
                    }
                }
                responseWriter.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("list", "list", null, false, null),
                    ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
                )

            operator fun invoke(reader: ResponseReader): UserFavorites {
                return UserFavorites(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    list = reader.readList<List>(RESPONSE_FIELDS[1]) { it2 ->
                        it2.readObject<List> { reader2 ->
                            List(reader2)
                        }
                    }!!.map { it!! },
                    pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader2 ->
                        PageInfo(reader2)
                    }!!
                )
            }
        }
    }

    /**
     * This nested class shadows `kotlin.collections.List` inside the query, which is why
     * `UserFavorites` spells out the full name for its field type.
     */
    data class List(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                val responseWriter = it
                responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer, so they land flat in the same
                // JSON object as `__typename` rather than nested under it.
                fragments.marshaller().marshal(responseWriter)
            }
        }

        data class Fragments(
            val userFollowerFragment: UserFollowerFragment?
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { responseWriter ->
                    responseWriter.writeFragment(userFollowerFragment?.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(
                  ResponseField.Condition.typeCondition(arrayOf("User"))))
                    )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        userFollowerFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader2 ->
                            UserFollowerFragment(reader2)
                        }
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )

            operator fun invoke(reader: ResponseReader): List {
                return List(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }
    }

    data class PageInfo(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                val responseWriter = it
                responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(responseWriter)
            }
        }

        data class Fragments(
            val pageInfoFragment: PageInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    val responseWriter = it
                        responseWriter.writeFragment(pageInfoFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                    )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        pageInfoFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader2 ->
                            PageInfoFragment(reader2)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )

            operator fun invoke(reader: ResponseReader): PageInfo {
                return PageInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }
    }

    companion object {
        /**
         * `${'$'}` produces a literal dollar sign inside the raw string, and `trimMargin` strips
         * the `|` margins before `minify` compacts the text that is sent as the document.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query SubscriptionsList(${'$'}userId: ID!, ${'$'}first: Int, ${'$'}after: String) {
      |  userFavorites(userID: ${'$'}userId, type: USER, first: ${'$'}first, after: ${'$'}after) {
      |    __typename
      |    list {
      |      __typename
      |      ...UserFollowerFragment
      |    }
      |    pageInfo {
      |      __typename
      |      ...PageInfoFragment
      |    }
      |  }
      |}
      |fragment UserFollowerFragment on User {
      |  __typename
      |  id
      |  name
      |  roi
      |  avatar
      |  viewerHasInFavorites
      |}
      |fragment PageInfoFragment on PageInfo {
      |  __typename
      |  totalCount
      |  hasNextPage
      |  endCursor
      |}
      """.trimMargin()
    )

        /**
         * Names the operation `SubscriptionsList`, the same name the query document declares, and
         * is shared by every instance through the companion object.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "SubscriptionsList"
            }
        }
    }
}
