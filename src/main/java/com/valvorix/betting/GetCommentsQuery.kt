/*
 * Builds a GraphQL query that fetches one page of comments for an object, and parses the reply
 * into typed Kotlin objects through Apollo. Constructor values become request variables through
 * the private variables object. composeRequestBody combines those variables with QUERY_DOCUMENT
 * and operationId. On the way back, every parse overload ends in SimpleOperationResponseParser,
 * which drives responseFieldMapper. That mapper builds the result through a chain of reads: Data,
 * then CommentsList, then Fragments, then the fragment class, each reading from the same
 * ResponseReader.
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
import com.valvorix.betting.type.CommentsOrder
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.ObjectClass
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetCommentsQuery(
        val objectID: String,
        val order: CommentsOrder,
        val first: Int,
        val objectClass: ObjectClass,
        val after: Input<String>
) : Query<GetCommentsQuery.Data, GetCommentsQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier for this operation, handed to OperationRequestBodyComposer together with the
   * document text.
   */
  override fun operationId(): String = "9496ad516f3a2438aac0a2b3aaf2ac95168069c64c7db194d220ec0318370e76"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The wrapped type is the same as Data, so the parsed data is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing starts here: the parser calls this mapper with a reader positioned at the response's
   * data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetCommentsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The bytes are copied into an okio Buffer so that this overload reuses the BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetCommentsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetCommentsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetCommentsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The arguments are autoPersistQueries = false and withQueryDocument = true, so the full query
   * text is always included in the request body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,scalarTypeAdapters)

  /**
   * The variables object is excluded from Java serialization, and it reads the constructor
   * properties each time it is asked for values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke{
      // objectID is written as the ID custom scalar, so any adapter registered for ID in
      // ScalarTypeAdapters decides how it is encoded.
      it.writeCustom("objectID", CustomType.ID, objectID)
      // Enums go over the wire as their rawValue strings, not as Kotlin enum names.
      it.writeString("order", order.rawValue)
      it.writeInt("first", first)
      it.writeString("objectClass", objectClass.rawValue)
      // When after is undefined, the key is left out of the variables entirely. A defined Input
      // whose value is null is still written, so it is sent as an explicit null.
      if(after.defined) {
        it.writeString("after", after.value)
      }
    }

    // Unlike marshaller, this map keeps the enum objects themselves rather than their raw strings.
    // It applies the same rule for leaving out an undefined after.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("objectID", objectID)
      put("order", order)
      put("first", first)
      put("objectClass", objectClass)
      if(after.defined) {
        put("after", after.value)
      }
    }
  }

  data class Data(
    val commentsList: CommentsList
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(RESPONSE_FIELDS[0], commentsList.marshaller())
    }

    companion object {
      /**
       * Every argument of commentsList is bound by name to the variable of the same name. The
       * false flag marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("commentsList", "commentsList",
          mapOf(
        "objectID" to mapOf(
              "kind" to "Variable",
              "variableName" to "objectID"
            ),
        "order" to mapOf(
              "kind" to "Variable",
              "variableName" to "order"
            ),
        "first" to mapOf(
              "kind" to "Variable",
              "variableName" to "first"
            ),
        "objectClass" to mapOf(
              "kind" to "Variable",
              "variableName" to "objectClass"
            ),
        "after" to mapOf(
              "kind" to "Variable",
              "variableName" to "after"
            )
      ), false, null))

      /**
       * The !! means a null commentsList in the response throws a NullPointerException instead of
       * producing a Data with a missing list.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          commentsList = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            CommentsList.invoke(reader)
          }!!
        )
    }
  }

  data class CommentsList(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into the same writer, right after __typename, so they
     * appear at the same level and are not nested.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * __typename is read first; Fragments then reads its fields from the same reader at the same
       * object level.
       */
      operator fun invoke(reader: ResponseReader): CommentsList = CommentsList(
           __typename = reader.readString(RESPONSE_FIELDS[0])!!,
           fragments = Fragments.invoke(reader)
        )
    }

    data class Fragments(
      val commentsList: com.valvorix.betting.fragment.CommentsList
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(commentsList.marshaller())
      }

      companion object {
        /**
         * A fragment field keyed on __typename, which the reader uses to decide whether the
         * fragment applies to this object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null))

        /**
         * If the reader returns no fragment for this object, the !! makes parsing fail with a
         * NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            commentsList = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              com.valvorix.betting.fragment.CommentsList.invoke(reader)
            }!!
          )
      }
    }
  }

  companion object {
    /**
     * This name must match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetCommentsQuery"
    }

    /**
     * In the raw string, ${'$'} produces a literal dollar sign, and trimMargin removes the leading
     * pipes. minify then compacts whitespace. Every fragment that the top-level selection reaches,
     * directly or through other fragments, has to be defined in this same document for the server
     * to accept it.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetCommentsQuery(${'$'}objectID: ID!, ${'$'}order: CommentsOrder!, ${'$'}first: Int!, ${'$'}objectClass: ObjectClass!, ${'$'}after: String) {
        |  commentsList(objectID:${'$'}objectID, order:${'$'}order, first:${'$'}first, objectClass:${'$'}objectClass, after: ${'$'}after) {
        |    __typename
        |    ...CommentsList
        |  }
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
