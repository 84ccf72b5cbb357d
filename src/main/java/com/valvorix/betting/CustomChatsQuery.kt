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
import com.valvorix.betting.fragment.CommentInfo
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.fragment.UserInfoFragment
import com.valvorix.betting.type.ChatChannelFilter
import com.valvorix.betting.type.ChatChannelSort
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Fetches one page of chat channels, each with its creator and up to messagesCount latest
 * messages. first and after page through the channels, and sort and filter are optional.
 */
class CustomChatsQuery(
        val first: Int,
        val after: Input<String>,
        val sort: Input<ChatChannelSort>,
        val messagesCount: Int,
        val filter: Input<ChatChannelFilter>
) : Query<CustomChatsQuery.Data, CustomChatsQuery.Data, Operation.Variables> {
    /**
     * Pairs with QUERY_DOCUMENT. When queries are persisted, the server resolves the operation by
     * this id, so changing the document without changing the id lets the two disagree.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The response data needs no wrapping, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Each response is parsed by the Data reader, starting at the chatChannelsConnection root
     * field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun name(): OperationName = OPERATION_NAME

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CustomChatsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CustomChatsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<CustomChatsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<CustomChatsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The body carries the variables and, depending on the flags, the query document and/or the
     * operation id.
     */
    override fun composeRequestBody(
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
     * Root of the response. chatChannelsConnection may be null.
     */
    data class Data(
            val chatChannelsConnection: ChatChannelsConnection?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], chatChannelsConnection?.marshaller())
        }

        companion object {
            /**
             * Every argument refers to an operation variable by name, not by value. messagesCount
             * is not bound here because it belongs to Node.messages. The true flag marks the field
             * as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "chatChannelsConnection",
                            "chatChannelsConnection",
                            mapOf(
                                    "first" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "first"
                                    ),
                                    "after" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "after"
                                    ),
                                    "sort" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "sort"
                                    ),
                                    "filter" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "filter"
                                    )
                            ),
                            true,
                            null
                    )
            )

            /**
             * Fields are read by index into RESPONSE_FIELDS, so reordering that array changes
             * which field each value comes from.
             */
            operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.Data =
                    com.valvorix.betting.CustomChatsQuery.Data(
                            chatChannelsConnection = reader.readObject<ChatChannelsConnection>(RESPONSE_FIELDS[0]) { reader ->
                                ChatChannelsConnection(reader)
                            }
                    )
        }
    }

    /**
     * One page of channel edges plus its paging info. edges may be null and may contain null
     * items, but pageInfo is always present.
     */
    data class ChatChannelsConnection(
            val __typename: String,
            val edges: List<Edge?>?,
            val pageInfo: PageInfo
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null edges list writes nothing inside the list. Null entries are still written
            // item by item, so positions in the list are kept.
            writer.writeList(RESPONSE_FIELDS[1], edges) { list, listItemWriter ->
                if (list != null) {
                    for (edge in list) {
                        listItemWriter.writeObject(edge?.marshaller())
                    }
                }
            }
            writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("edges", "edges", null, true, null),
                    ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
            )

            /**
             * The !! marks fields the schema declares non-null. A missing __typename or pageInfo
             * throws during parsing instead of yielding a partial object.
             */
            operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.ChatChannelsConnection =
                    com.valvorix.betting.CustomChatsQuery.ChatChannelsConnection(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            edges = reader.readList<Edge>(RESPONSE_FIELDS[1]) { reader ->
                                reader.readObject<Edge> { reader ->
                                    Edge(reader)
                                }
                            },
                            pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
                                PageInfo(reader)
                            }!!
                    )
        }
    }

    /**
     * A single edge. node may be null.
     */
    data class Edge(
            val __typename: String,
            val node: Node?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("node", "node", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.Edge =
                    com.valvorix.betting.CustomChatsQuery.Edge(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            node = reader.readObject<Node>(RESPONSE_FIELDS[1]) { reader ->
                                Node(reader)
                            }
                    )
        }
    }

    /**
     * A channel. id and name are required, while creator, description and messages may be null.
     */
    data class Node(
            val __typename: String,
            val id: String,
            val creator: Creator?,
            val description: String?,
            val name: String,
            val messages: List<Message>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // id is the ID custom scalar, which is written through the scalar adapter. The cast is
            // needed because forCustomType returns a CustomTypeField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeObject(RESPONSE_FIELDS[2], creator?.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], description)
            writer.writeString(RESPONSE_FIELDS[4], name)
            writer.writeList(RESPONSE_FIELDS[5], messages) { list, listItemWriter ->
                if (list != null) {
                    for (message in list) {
                        listItemWriter.writeObject(message.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forObject("creator", "creator", null, true, null),
                    ResponseField.forString("description", "description", null, true, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forList(
                            "messages",
                            "messages",
                            mapOf(
                                    "first" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "messagesCount"
                                    )
                            ),
                            true,
                            null
                    )
            )

            operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.Node =
                    com.valvorix.betting.CustomChatsQuery.Node(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                            creator = reader.readObject<Creator>(RESPONSE_FIELDS[2]) { reader ->
                                Creator(reader)
                            },
                            description = reader.readString(RESPONSE_FIELDS[3]),
                            name = reader.readString(RESPONSE_FIELDS[4])!!,
                            messages = reader.readList<Message>(RESPONSE_FIELDS[5]) { reader ->
                                reader.readObject<Message> { reader ->
                                    Message(reader)
                                }
                            }?.map { it!! }
                    )
        }
    }

    /**
     * Creator of a channel. Its user fields live in UserInfoFragment.
     */
    data class Creator(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields go into the same writer as __typename, so they sit at the same level
            // of the object rather than nested under a key.
            fragments.marshaller().marshal(writer)
        }

        class Fragments(
                val userInfoFragment: UserInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(userInfoFragment.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (userInfoFragment != other.userInfoFragment) return false

                return true
            }

            override fun hashCode(): Int = userInfoFragment.hashCode()

            override fun toString(): String = "Fragments(userInfoFragment=$userInfoFragment)"

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.Creator.Fragments =
                        com.valvorix.betting.CustomChatsQuery.Creator.Fragments(
                                userInfoFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                                    UserInfoFragment(reader)
                                }!!
                        )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.Creator =
                    com.valvorix.betting.CustomChatsQuery.Creator(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            fragments = com.valvorix.betting.CustomChatsQuery.Creator.Fragments.invoke(reader)
                    )
        }
    }

    /**
     * A channel message. Its fields live in CommentInfo.
     */
    data class Message(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        class Fragments(
                val commentInfo: CommentInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(commentInfo.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (commentInfo != other.commentInfo) return false

                return true
            }

            override fun hashCode(): Int = commentInfo.hashCode()

            override fun toString(): String = "Fragments(commentInfo=$commentInfo)"

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.Message.Fragments =
                        com.valvorix.betting.CustomChatsQuery.Message.Fragments(
                                commentInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                                    CommentInfo(reader)
                                }!!
                        )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.Message =
                    com.valvorix.betting.CustomChatsQuery.Message(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            fragments = com.valvorix.betting.CustomChatsQuery.Message.Fragments.invoke(reader)
                    )
        }
    }

    /**
     * Paging info for the channel list. Its fields live in PageInfoFragment.
     */
    data class PageInfo(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        class Fragments(
                val pageInfoFragment: PageInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(pageInfoFragment.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (pageInfoFragment != other.pageInfoFragment) return false

                return true
            }

            override fun hashCode(): Int = pageInfoFragment.hashCode()

            override fun toString(): String = "Fragments(pageInfoFragment=$pageInfoFragment)"

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.PageInfo.Fragments =
                        com.valvorix.betting.CustomChatsQuery.PageInfo.Fragments(
                                pageInfoFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                                    PageInfoFragment(reader)
                                }!!
                        )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): com.valvorix.betting.CustomChatsQuery.PageInfo =
                    com.valvorix.betting.CustomChatsQuery.PageInfo(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            fragments = com.valvorix.betting.CustomChatsQuery.PageInfo.Fragments.invoke(reader)
                    )
        }
    }

    /**
     * Equality covers all five variables, so two queries built with the same arguments compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomChatsQuery) return false

        if (first != other.first) return false
        if (after != other.after) return false
        if (sort != other.sort) return false
        if (messagesCount != other.messagesCount) return false
        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as hash * 31 + next, with Int overflow wrapping silently. Taking
        // every Input hash as 0, first = 10 and messagesCount = 5 give ((310 * 31) * 31 + 5) * 31
        // = 9235365.
        return (((((31 * first) + after.hashCode()) * 31 + sort.hashCode()) * 31 + messagesCount) * 31) + filter.hashCode()
    }

    override fun toString(): String = "CustomChatsQuery(first=$first, after=$after, sort=$sort, messagesCount=$messagesCount, filter=$filter)"

    /**
     * Built only from the constructor values. It is marked transient so it is not stored apart
     * from them.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            // first and messagesCount are Int! in the document and are always written. Only the
            // optional inputs depend on defined.
            it.writeInt("first", first)
            // An Input that was never defined is left out of the request entirely. A defined Input
            // holding null is written as an explicit null, so the server can tell "not given"
            // apart from "cleared".
            if (after.defined) {
                it.writeString("after", after.value)
            }
            if (sort.defined) {
                // The enum goes over the wire as its rawValue string. A defined but null sort
                // writes null.
                it.writeString("sort", sort.value?.rawValue)
            }
            it.writeInt("messagesCount", messagesCount)
            if (filter.defined) {
                it.writeObject("filter", filter.value?.marshaller())
            }
        }

        override fun valueMap() = mutableMapOf<String, Any?>().apply {
            put("first", first)
            if (after.defined) {
                put("after", after.value)
            }
            if (sort.defined) {
                // Unlike the marshaller above, this map holds the enum object itself, not its
                // rawValue.
                put("sort", sort.value)
            }
            put("messagesCount", messagesCount)
            if (filter.defined) {
                put("filter", filter.value)
            }
        }

    }

    companion object {
        private const val OPERATION_ID: String =
                "90d2096b45a82a56ec40550198b7351634aa9a773f78e00550a8f9ebb8138c10"

        /**
         * Minified once when the companion object loads. The field selection and argument
         * variables must match every RESPONSE_FIELDS array and the variables marshaller.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
          |query CustomChats(${'$'}first: Int!, ${'$'}after:String, ${'$'}sort:ChatChannelSort, ${'$'}messagesCount:Int!, ${'$'}filter: ChatChannelFilter) {
          |  chatChannelsConnection(first: ${'$'}first, after: ${'$'}after, sort: ${'$'}sort, filter: ${'$'}filter) {
          |    __typename
          |    edges {
          |      __typename
          |      node {
          |        __typename
          |        id
          |        creator {
          |          __typename
          |          ...UserInfoFragment
          |        }
          |        description
          |        name
          |        messages(first: ${'$'}messagesCount) {
          |          __typename
          |          ...CommentInfo
          |        }
          |      }
          |    }
          |    pageInfo {
          |      __typename
          |      ...PageInfoFragment
          |    }
          |  }
          |}
          |fragment PageInfoFragment on PageInfo {
          |  __typename
          |  totalCount
          |  hasNextPage
          |  endCursor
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
          |fragment CommentInfo on Comment {
          |  __typename
          |  id
          |  text
          |  ctime
          |  isBanned
          |  user {
          |    __typename
          |    ...UserInfoFragment
          |  }
          |  parentComment {
          |    __typename
          |    ...ParentCommentInfo
          |  }
          |}
          |fragment ParentCommentInfo on Comment {
          |  __typename
          |  id
          |  text
          |  ctime
          |  isBanned
          |  user {
          |    __typename
          |    ...UserInfoFragment
          |  }
          |}
          """.trimMargin()
        )

        private val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name in QUERY_DOCUMENT.
            override fun name(): String = "CustomChats"
        }
    }
}
