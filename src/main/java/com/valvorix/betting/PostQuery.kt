/*
 * Describes a GraphQL query that fetches one post by id together with a page of its comments, for
 * the Apollo runtime. The constructor values become the query variables, which are sent with the
 * minified query text when a request body is composed. Server JSON is parsed through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data then reads an
 * optional Post, and Post hands the same reader to Fragments, which builds the PostCommentsInfo
 * fragment. Each marshaller walks the same tree in reverse to write a response back out.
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
import com.valvorix.betting.fragment.PostCommentsInfo
import com.valvorix.betting.type.CommentsOrder
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only id, order and first take part in data-class equality and copy; the variables object below
 * is not a constructor property.
 */
data class PostQuery(
    val id: kotlin.String,
    val order: CommentsOrder,
    val first: kotlin.Int
) : Query<PostQuery.Data, PostQuery.Data, Operation.Variables> {
    /**
     * Fixed value returned for every instance, whatever the variables hold.
     */
    override fun operationId(): String = "fea0298387d2d449aa43d9c987ad03650a35a5bb5c34149fff84d6b5bca2cce0"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keeps order as the enum object itself, while the marshaller below writes its rawValue
        // string.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            this["id"] = id
            this["order"] = order
            this["first"] = first
        }

        // id goes through the adapter registered for CustomType.ID rather than being written as a
        // plain string, so a custom ID adapter in ScalarTypeAdapters takes effect here.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("id", CustomType.ID, id)
            writer.writeString("order", order.rawValue)
            writer.writeInt("first", first)
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Each parsed response root is turned into Data through its companion invoke operator.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * Every parse overload ends here: ByteString input is copied into a Buffer first, and the
     * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<PostQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<PostQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<PostQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<PostQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The positional arguments mean autoPersistQueries = false and withQueryDocument = true,
     * matching the named overload below, so the full query text is included.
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

    /**
     * post is null when the server returns null for the post field, which the optional flag in
     * RESPONSE_FIELDS permits.
     */
    data class Data(
        val post: Post?
    ) : Operation.Data {
        // Writes null for the post field when post is null; otherwise it delegates to Post's
        // marshaller.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], post?.marshaller())
        }

        companion object {
            /**
             * The arguments map binds the field's id argument to the query variable named id
             * rather than to a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "post",
                    "post",
                    mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")),
                    true,
                    null
                )
            )

            /**
             * readObject invokes the lambda only for a non-null object, so a missing post gives
             * Data(post = null) instead of failing.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    post = readObject<Post>(RESPONSE_FIELDS[0]) { reader -> Post(reader) }
                )
            }
        }
    }

    /**
     * __typename is required here, and the fields of the fragment are held in fragments rather
     * than on Post itself.
     */
    data class Post(
        val __typename: kotlin.String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then lets the fragment write its own fields into the same
         * writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The !! throws a NullPointerException if the response has no __typename; Fragments is
             * then read from the same reader at the same object level.
             */
            operator fun invoke(reader: ResponseReader): Post = reader.run {
                Post(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(this)
                )
            }
        }

        /**
         * Wraps the single fragment that is spread into post in the query text.
         */
        data class Fragments(
            val postCommentsInfo: PostCommentsInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(postCommentsInfo.marshaller())
            }

            companion object {
                /**
                 * The fragment is keyed on __typename, the field the reader checks before it reads
                 * the fragment's fields.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment may return null, and the !! then throws, so a post that does not
                 * yield PostCommentsInfo makes parsing fail.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        postCommentsInfo =
                        readFragment<PostCommentsInfo>(RESPONSE_FIELDS[0]) { reader ->
                            PostCommentsInfo(reader)
                        }!!
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The name "Post" matches the operation name in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Post"
        }

        /**
         * Minified once when the class is initialised. ${'$'} produces a literal dollar sign
         * inside the raw string, and trimMargin strips everything up to each leading bar. $id
         * feeds post, while $order and $first are passed on to comments inside PostCommentsInfo.
         * UserInfoFragment is used by both CommentInfo and ParentCommentInfo.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query Post(${'$'}id: ID!, ${'$'}order: CommentsOrder!, ${'$'}first: Int!) {
            |  post(id: ${'$'}id) {
            |    __typename
            |    ...PostCommentsInfo
            |  }
            |}
            |fragment PostCommentsInfo on Post {
            |  __typename
            |  id
            |  title
            |  h1
            |  image
            |  html
            |  mtime
            |  commentsCount
            |  comments(order: ${'$'}order, first: ${'$'}first) {
            |    __typename
            |    ...CommentsList
            |  }
            |  disableComments
            |  section
            |  subsection
            |}
            |fragment CommentsList on CommentsPage {
            |  __typename
            |  list {
            |    __typename
            |    ...CommentInfo
            |  }
            |  pageInfo {
            |    __typename
            |    ...PageInfoFragment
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
            |fragment PageInfoFragment on PageInfo {
            |  __typename
            |  totalCount
            |  hasNextPage
            |  endCursor
            |}
        """.trimMargin()
        )
    }
}
