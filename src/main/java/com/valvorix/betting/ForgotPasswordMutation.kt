/*
 * Sends a password-reset request to a GraphQL server as a mutation with one email variable, and
 * turns the JSON reply into typed Kotlin objects. Apollo gets the minified query text, the
 * variables and a response mapper from this class. When parsing, SimpleOperationResponseParser
 * calls responseFieldMapper, which builds Data, and Data in turn reads the nested ForgotPassword
 * object. OperationRequestBodyComposer builds request bodies from this same instance. Equality and
 * hashing depend only on the email, so two requests for the same address compare equal.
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

class ForgotPasswordMutation(
  val email: String
) : Mutation<ForgotPasswordMutation.Data, ForgotPasswordMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap() = mutableMapOf<String, Any>().apply {
      put("email", email)
    }

    override fun marshaller() = InputFieldMarshaller {
      it.writeString("email", email)
    }
  }

  override fun operationId(): String = "9b63f275063d0ae79ecbc4134b21c6b06aa89058a13c33bd673c48e13a7f5ba5"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Data is both the raw and the wrapped type here, so the parsed value passes through unchanged,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ForgotPasswordMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The bytes are copied into a new Buffer so that one BufferedSource overload does all parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ForgotPasswordMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<ForgotPasswordMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<ForgotPasswordMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both no-argument-style overloads pass autoPersistQueries = false and withQueryDocument = true,
   * so the body always carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose the flags, for example sending without the query document.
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

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ForgotPasswordMutation) return false
    if (email != other.email) return false
    return true
  }

  override fun hashCode(): Int = email.hashCode()

  override fun toString(): String = "ForgotPasswordMutation(email=$email)"

  /**
   * Holds the single required forgotPassword result of the mutation.
   */
  class Data(
    val forgotPassword: ForgotPassword
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], forgotPassword.marshaller())
    }

    companion object {
      /**
       * The arguments map tells the reader that the forgotPassword field's email argument comes
       * from the operation variable named email; false marks the field as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("forgotPassword", "forgotPassword", mapOf<String, Any>("email"
              to mapOf<String, Any>("kind" to "Variable", "variableName" to "email")), false, null)
      )

      /**
       * The !! throws a NullPointerException if the reply lacks forgotPassword or gives it as
       * null, so callers never see a Data with a missing result.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val forgotPassword = reader.readObject<ForgotPassword>(RESPONSE_FIELDS[0]) { reader ->
          ForgotPassword(reader)
        }!!

        return Data(forgotPassword)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (forgotPassword != other.forgotPassword) return false
      return true
    }

    override fun hashCode(): Int = forgotPassword.hashCode()

    override fun toString(): String =
        "Data(forgotPassword=$forgotPassword)"
  }

  class ForgotPassword(
    val __typename: String,
    val success: Boolean
  ) {
    /**
     * Each write uses the RESPONSE_FIELDS entry of the same index, so the array order and these
     * writes must stay in step.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ForgotPassword {
        // Both fields are required; a null or absent value throws a NullPointerException here
        // instead of building a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val success = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return ForgotPassword(__typename, success)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ForgotPassword) return false
      if (__typename != other.__typename) return false
      if (success != other.success) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Mixes the boolean in as 1 or 0, so with a type-name hash of h the result is 31h + 1 when
      // success is true and 31h when false.
      result = 31 * result + (if (success) 1 else 0)
      return result
    }

    override fun toString(): String =
        "ForgotPassword(__typename=$__typename, success=$success)"
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "ForgotPassword"
    }

    /**
     * trimMargin strips each line up to its '|', and ${'$'} yields a literal dollar sign that
     * would otherwise start a Kotlin string template; the text is then minified once and shared by
     * every instance.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation ForgotPassword(${'$'}email: String!) {
        |  forgotPassword(email: ${'$'}email) {
        |    __typename
        |    success
        |  }
        |}
        """.trimMargin())
  }
}
