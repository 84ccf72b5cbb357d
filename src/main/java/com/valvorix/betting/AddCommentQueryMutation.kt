/*
 * Defines a GraphQL mutation that sends one CommentInput as the $comment variable and maps the
 * reply to a typed Data tree. Request bodies are built by composeRequestBody from the minified
 * query document, the operation name and the variables object. Replies go through the parse
 * overloads to SimpleOperationResponseParser, which calls responseFieldMapper to build Data, then
 * AddComment, then Fragments holding a CommentInfo. The marshaller methods walk the same tree the
 * other way, writing fields in the order they are read.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.valvorix.betting.fragment.CommentInfo
import com.valvorix.betting.type.CommentInput
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class AddCommentQueryMutation(
  val comment: CommentInput
) : Mutation<AddCommentQueryMutation.Data, AddCommentQueryMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = linkedMapOf("comment" to this@AddCommentQueryMutation.comment)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("comment", this@AddCommentQueryMutation.comment.marshaller())
    }
  }

  /**
   * Each call returns a new mapper that only delegates to Data.invoke, the entry point for reading
   * the response tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every parse overload ends here. ByteString input is first wrapped in an okio Buffer, and the
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AddCommentQueryMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AddCommentQueryMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<AddCommentQueryMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AddCommentQueryMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The arguments false then true turn off automatic persisted queries and include the full query
   * document, as the parameter names in the overload below show.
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
   * Data is both the parsed type and the wrapped type, so nothing is converted.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Equality depends only on comment, and so does hashCode. Two mutations built from equal inputs
   * therefore compare equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddCommentQueryMutation) return false
    if (comment != other.comment) return false
    return true
  }

  override fun hashCode(): Int {
    var result = comment.hashCode()
    return result
  }

  override fun operationId(): String = "62080e37a37eb6d75bf344814ae056bb9872c77bd91943122a595a9a7b186b69"

  override fun toString(): String = "AddCommentQueryMutation(comment=$comment)"

  data class Data(
    val addComment: AddComment?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.addComment?.marshaller())
    }

    companion object {
      /**
       * The field is marked optional (true), and its comment argument is bound to the $comment
       * variable rather than to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("addComment", "addComment", mapOf<String, Any>("comment" to mapOf<String, Any>("kind" to "Variable", "variableName" to "comment")), true, null)
      )

      /**
       * A null addComment in the response yields Data(null) rather than an error. The marshaller
       * then writes that null back out.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val addComment = reader.readObject<AddComment>(RESPONSE_FIELDS[0]) { reader ->
          AddComment(reader)
        }
        return Data(addComment)
      }
    }
  }

  data class AddComment(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * __typename is written before the fragment fields, so the output order mirrors how invoke
     * reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AddComment.__typename)
      this@AddComment.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val commentInfo: CommentInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.commentInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment read into a NullPointerException, so every addComment
         * object must carry the CommentInfo fields.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val commentInfo = reader.readFragment<CommentInfo>(RESPONSE_FIELDS[0]) {
            CommentInfo(it)
          }!!
          return Fragments(commentInfo)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is required, and a missing or null value throws through !!. Fragments then
       * reads from the same reader because the fragment's fields sit at the same level of the
       * object.
       */
      operator fun invoke(reader: ResponseReader): AddComment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AddComment(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * Minified once when the companion loads. The fragment definitions travel with the mutation
     * because ...CommentInfo pulls in UserInfoFragment and ParentCommentInfo.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation AddCommentQuery(\$comment: CommentInput!) {\n  addComment(comment: \$comment) {\n    __typename\n    ...CommentInfo\n  }\n}\nfragment CommentInfo on Comment {\n  __typename\n  id\n  text\n  ctime\n  isBanned\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n  parentComment {\n    __typename\n    ...ParentCommentInfo\n  }\n}\nfragment UserInfoFragment on User {\n  __typename\n  id\n  name\n  roi\n  avatar\n  winRate\n  betsForm {\n    __typename\n    state\n  }\n  hasRoles {\n    __typename\n    moderator\n    communityModerator\n    pro\n    user\n    banned\n  }\n}\nfragment ParentCommentInfo on Comment {\n  __typename\n  id\n  text\n  ctime\n  isBanned\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n}"
        )

    /**
     * Returns AddCommentQuery, the same name the query document declares for the mutation.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddCommentQuery"
    }
  }
}
