/*
 * Builds and parses a GraphQL mutation that sends one email address as the `email` variable and
 * reads back an object with a typename and a success flag. Apollo gets the request text from
 * `queryDocument()` and the variables from `variables()`, and `OperationRequestBodyComposer`
 * combines them into the request body. Every `parse` overload ends in
 * `SimpleOperationResponseParser`, which uses `responseFieldMapper()` to build `Data`. Each nested
 * type writes and reads its fields by index into its own `RESPONSE_FIELDS` array, so the array
 * order must stay matched to those index uses.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class SendEmailConfirmationTokenMutation(
  val email: String
) : Mutation<SendEmailConfirmationTokenMutation.Data, SendEmailConfirmationTokenMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> 
        writer.writeString("email", email)
    }

    // `valueMap` exposes the same single `email` entry that the marshaller writes. Keep this key
    // in step with `$email` in `QUERY_DOCUMENT`.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().also {
        it["email"] = email
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The operation's data type and the wrapped type are the same, so the value passes through
   * unchanged, including null.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Every `parse` overload ends here. A `ByteString` is first written into a new `Buffer`, and a
   * call without adapters uses `ScalarTypeAdapters.DEFAULT`.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendEmailConfirmationTokenMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendEmailConfirmationTokenMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SendEmailConfirmationTokenMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SendEmailConfirmationTokenMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short overloads pass false for `autoPersistQueries` and true for `withQueryDocument`, so
   * the body carries the full query text.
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

  data class Data(
    val sendEmailConfirmationToken: SendEmailConfirmationToken
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
        writer.writeObject(RESPONSE_FIELDS[0], sendEmailConfirmationToken.marshaller())
    }

    companion object {
      /**
       * The arguments map binds the field's `email` argument to the operation's `email` variable.
       * The false flag marks the field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "sendEmailConfirmationToken", "sendEmailConfirmationToken", mapOf<String, Any>(
          "email" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "email"
            )
          ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val sendEmailConfirmationToken = readObject<SendEmailConfirmationToken>(RESPONSE_FIELDS[0])
        { reader ->
          SendEmailConfirmationToken(reader)
        }


        // If the server returns null for this object, `!!` throws a `NullPointerException` instead
        // of building a `Data` with a missing field.
        Data(
          sendEmailConfirmationToken = sendEmailConfirmationToken!!
        )
      }
    }
  }

  data class SendEmailConfirmationToken(
    val __typename: String,
    val success: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fields are written at indexes 0 and 1, the same order in which `invoke` reads them.
        writer.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SendEmailConfirmationToken = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val success = readBoolean(RESPONSE_FIELDS[1])

        // If either value is missing, `!!` throws, so a partly filled `SendEmailConfirmationToken`
        // is never returned.
        SendEmailConfirmationToken(
          __typename = __typename!!,
          success = success!!
        )
      }
    }
  }

  companion object {
    /**
     * `operationId()` returns this value unchanged. It stays the same whenever `QUERY_DOCUMENT`
     * changes unless it is edited along with it.
     */
    private const val OPERATION_ID: String =
        "3cb36e889bc9c6680b4ed892575c718144a79473338db0a29e66cad1ccb0cc1d"

    /**
     * The text is minified once, when the companion object loads. `${'$'}` produces a literal
     * dollar sign, so `$email` reaches the server as a GraphQL variable and is not treated as
     * Kotlin string interpolation.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          mutation SendEmailConfirmationToken(${'$'}email: String!) {
            sendEmailConfirmationToken(email: ${'$'}email) {
              __typename
              success
            }
          }
        """
        )

    /**
     * This string matches the operation name declared in `QUERY_DOCUMENT`, and the mutation's
     * `name()` returns it.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendEmailConfirmationToken"
    }
  }
}
