/*
 * Defines one GraphQL mutation that deletes a chat channel by its ID, for the Apollo client
 * runtime. The channelID constructor value feeds the variables object, which lists it by name and
 * writes it as an ID custom scalar when a request body is composed. Responses pass from the parse
 * overloads through SimpleOperationResponseParser into responseFieldMapper, which builds Data and,
 * when the field is present, a DeleteChatChannel holding only its __typename. Every parse and
 * compose overload that takes no adapters falls back to ScalarTypeAdapters.DEFAULT.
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

/**
 * Only channelID is in the primary constructor, so the data-class equals, hashCode and copy use it
 * alone, and each instance builds its own variables object.
 */
data class DeleteChatChannelMutation(
  public val channelID: String
) : Mutation<DeleteChatChannelMutation.Data, DeleteChatChannelMutation.Data, Operation.Variables>
    {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): Map<String, Any?> {
      // A new map is built on each call, so for channelID "42" the caller gets {"channelID": "42"}
      // and can change it without touching the mutation.
      val result = mutableMapOf<String, Any?>()
      result["channelID"] = channelID
      return result
    }

    public override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        // Writing it as CustomType.ID lets the scalar adapter registered for ID choose its JSON
        // form, matching the $channelID: ID! declaration in QUERY_DOCUMENT.
        it.writeCustom("channelID", CustomType.ID, channelID)
      }
    }
  }

  /**
   * Fixed identifier for this operation's document, kept alongside QUERY_DOCUMENT.
   */
  public override fun operationId(): String =
      "0bc995a464f69c0178d51dd5b0b887090567d33f7d1d6c886a7de542a25378c2"

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as its own wrapped type, so it is returned unchanged.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> {
    Data(it)
  }

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * The other parse overloads end here, and the parser calls responseFieldMapper to turn the JSON
   * into Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<DeleteChatChannelMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The bytes are copied into a new Buffer so that the source-based overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<DeleteChatChannelMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<DeleteChatChannelMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<DeleteChatChannelMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The false and true arguments mean no automatic persisted queries, with the query document
   * included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this, 
    autoPersistQueries = autoPersistQueries, 
    withQueryDocument = withQueryDocument, 
    scalarTypeAdapters = scalarTypeAdapters
  )

  public data class DeleteChatChannel(
    public val __typename: String = "DeleteChatChannelPayload"
  ) {
    // Only __typename is written because it is the only field this selection asks for.
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): DeleteChatChannel {
        // The !! throws if the response omits __typename, which RESPONSE_FIELDS declares as
        // non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return DeleteChatChannel(__typename)
      }
    }
  }

  public data class Data(
    public val deleteChatChannel: DeleteChatChannel?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null deleteChatChannel is written as a null object.
      it.writeObject(RESPONSE_FIELDS[0], deleteChatChannel?.marshaller())
    }

    public companion object {
      /**
       * The argument map binds channelID to the operation variable of that name rather than to a
       * literal, and true marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("deleteChatChannel", "deleteChatChannel", mapOf<String,
            Any?>("channelID" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
            "channelID")), true, null)
      )

      public operator fun invoke(reader: ResponseReader): Data {
        // The lambda runs only when the object is present, and otherwise deleteChatChannel stays
        // null.
        val deleteChatChannel = reader.readObject<DeleteChatChannel>(RESPONSE_FIELDS[0]) {
          DeleteChatChannel(it)
        }
        return Data(deleteChatChannel)
      }
    }
  }

  public companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "DeleteChatChannel"
    }

    /**
     * The text is minified once, when the companion is initialized, so every request carries it
     * without the indentation and line breaks.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation DeleteChatChannel(${'$'}channelID: ID!) {
        |  deleteChatChannel(channelID: ${'$'}channelID) {
        |    __typename
        |  }
        |}
      """.trimMargin()
    )
  }
}
