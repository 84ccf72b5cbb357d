/*
 * Builds an Apollo GraphQL mutation that sends a comment ID and a ban flag to the server's
 * banComment field, then reads back that object's __typename and a success boolean. The
 * constructor values feed the variables object, which writes them into the request body next to
 * the minified document. Parsing goes through SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data. Data then reads its nested BanComment from the same reader.
 * The marshallers reverse that path and write parsed values back out in the same field order.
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
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class BanChatMessageMutation(
  val commentID: String,
  val isBanned: Boolean
) : Mutation<BanChatMessageMutation.Data, BanChatMessageMutation.Data, Operation.Variables> {
  /**
   * Marked transient, so JVM serialization of the mutation skips this field; the anonymous object
   * reads commentID and isBanned from the enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, keyed by the same variable names that QUERY_DOCUMENT
    // declares and that the banComment field arguments reference.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["commentID"] = commentID
      result["isBanned"] = isBanned
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("commentID", CustomType.ID, commentID)
        writer.writeBoolean("isBanned", isBanned)
      }
    }
  }

  override fun operationId(): String =
      "931dbad0e540a28e167d9ab503d504deb898f3d9d7069d9f2f81d26ae5173a96"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The ByteString overloads copy into a new Buffer and delegate here, and the single-argument
   * overloads add ScalarTypeAdapters.DEFAULT, so every parse path ends in this call.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<BanChatMessageMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<BanChatMessageMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<BanChatMessageMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<BanChatMessageMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the composed body
   * carries the full query text.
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
   * Two mutations are equal only when both commentID and isBanned match, which keeps this
   * consistent with hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BanChatMessageMutation) return false
    if (commentID != other.commentID) return false
    if (isBanned != other.isBanned) return false
    return true
  }

  override fun hashCode(): Int {
    var _hash = commentID.hashCode()
    // Folds the flag in as 1 or 0, so if commentID hashes to 10, a banning mutation hashes to 311
    // and an unbanning one to 310.
    _hash = 31 * _hash + (if (isBanned) 1 else 0)
    return _hash
  }

  override fun toString(): String = "BanChatMessageMutation(commentID=$commentID, isBanned=$isBanned)"

  class Data(
    val banComment: BanComment
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], banComment.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (banComment != other.banComment) return false
      return true
    }

    override fun hashCode(): Int {
      return banComment.hashCode()
    }

    override fun toString(): String = "Data(banComment=$banComment)"

    companion object {
      /**
       * Defines one non-optional object field whose arguments point at the commentID and isBanned
       * variables by name instead of holding literal values.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("banComment",
        "banComment",
        mapOf<String, Any>(
            "commentID" to mapOf<String, Any>("kind" to "Variable", "variableName" to "commentID"),
            "isBanned" to mapOf<String, Any>("kind" to "Variable", "variableName" to "isBanned")
        ),
        false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException when the response has no banComment object, so a
        // null payload never reaches the Data constructor.
        val banComment = reader.readObject<BanComment>(RESPONSE_FIELDS[0]) { reader ->
          BanComment(reader)
        }!!
        return Data(banComment)
      }
    }
  }

  class BanComment(
    val __typename: String,
    val success: Boolean
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, the same order in which invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BanComment) return false
      if (__typename != other.__typename) return false
      if (success != other.success) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = __typename.hashCode()
      _hash = 31 * _hash + (if (success) 1 else 0)
      return _hash
    }

    override fun toString(): String = "BanComment(__typename=$__typename, success=$success)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename",
        "__typename", null, false, null),
        ResponseField.forBoolean("success",
        "success", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BanComment {
        // Both reads use !!, so a response missing __typename or success fails here with a
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val success = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return BanComment(__typename, success)
      }
    }
  }

  companion object {
    /**
     * Minified once when the class loads; inside the raw string, ${'$'} yields a literal dollar
     * sign, so the GraphQL text gets its $commentID and $isBanned variables.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation BanChatMessage(${'$'}commentID: ID!, ${'$'}isBanned:Boolean!) {
      |  banComment(commentID: ${'$'}commentID, isBanned: ${'$'}isBanned) {
      |    __typename
      |    success
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Returns the same name that the document gives its mutation, BanChatMessage.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BanChatMessage"
    }
  }
}
