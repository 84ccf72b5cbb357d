/*
 * Describes one GraphQL mutation that sends an update-review input and reads back the updated
 * review's type name and id. The outer class holds the input and exposes it as the single variable
 * "input", which is referenced by the query text in the companion. Incoming JSON goes through
 * SimpleOperationResponseParser, which calls responseFieldMapper; that builds Data, then
 * UpdateBookmakerReview, then Review, each through its companion invoke and RESPONSE_FIELDS table.
 * Each nested class also has a marshaller that writes its fields back in the same index order it
 * reads them.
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
import com.valvorix.betting.type.UpdateBookmakerReviewInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class EditBookmakerReviewMutation(
  val input: UpdateBookmakerReviewInput
) : Mutation<EditBookmakerReviewMutation.Data, EditBookmakerReviewMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf(
      "input" to input
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeObject("input", input.marshaller())
    }
  }

  /**
   * The parser hands a ResponseReader positioned at the response's data object, and Data.invoke
   * walks the nested fields from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper {
      Data(it)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * All four parse overloads end up here: the ByteString forms are wrapped in an okio Buffer, and
   * the single-argument forms use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<EditBookmakerReviewMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<EditBookmakerReviewMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<EditBookmakerReviewMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<EditBookmakerReviewMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms pass autoPersistQueries = false and withQueryDocument = true, so the request
   * body carries the full query text.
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
   * Identity depends only on input, so two instances built from equal inputs are equal and share a
   * hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EditBookmakerReviewMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  /**
   * A fixed identifier for this operation that does not vary with input.
   */
  override fun operationId(): String = "3f798a747ecb36b5eced3302034d595119b97488d1800fde085cf27da8c0748a"

  /**
   * Data is both the raw and the wrapped data type, so the value is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun toString(): String = "EditBookmakerReviewMutation(input=$input)"

  class Data(
    val updateBookmakerReview: UpdateBookmakerReview?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], updateBookmakerReview?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (updateBookmakerReview != other.updateBookmakerReview) return false

      return true
    }

    override fun hashCode(): Int {
      return updateBookmakerReview?.hashCode() ?: 0
    }

    override fun toString(): String = "Data(updateBookmakerReview=$updateBookmakerReview)"

    companion object {
      /**
       * The single field's "review" argument is bound to the variable named "input", and the true
       * flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "updateBookmakerReview",
          "updateBookmakerReview",
          mapOf("review" to mapOf<String, Any>(
      "kind" to "Variable",
      "variableName" to "input"
      )),
          true,
          null
        )
      )

      /**
       * readObject returns null when the field is null, and then updateBookmakerReview is null
       * rather than an exception being thrown.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          updateBookmakerReview = readObject<UpdateBookmakerReview>(RESPONSE_FIELDS[0]) { reader ->
            UpdateBookmakerReview(reader)
          }
        )
      }
    }
  }

  class UpdateBookmakerReview(
    val __typename: String,
    val review: Review?
  ) {
    /**
     * Indices 0 and 1 follow RESPONSE_FIELDS, the same order invoke reads them in. A null review
     * is written as a null object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], review?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateBookmakerReview) return false

      if (__typename != other.__typename) return false
      if (review != other.review) return false

      return true
    }

    /**
     * Standard 31-multiplier combination; a null review adds 0, so the result is 31 *
     * __typename.hashCode().
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (review?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "UpdateBookmakerReview(__typename=$__typename, review=$review)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("review", "review", null, true, null)
      )

      /**
       * __typename is declared non-optional, so the !! throws a NullPointerException if a response
       * omits it.
       */
      operator fun invoke(reader: ResponseReader): UpdateBookmakerReview = reader.run {
        UpdateBookmakerReview(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          review = readObject<Review>(RESPONSE_FIELDS[1]) { reader ->
            Review(reader)
          }
        )
      }
    }
  }

  class Review(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField, and index 1 is built with
      // forCustomType for the ID scalar.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Review) return false

      if (__typename != other.__typename) return false
      if (id != other.id) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      return result
    }

    override fun toString(): String = "Review(__typename=$__typename, id=$id)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Review = reader.run {
        Review(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        )
      }
    }
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the text so Kotlin does not treat $input as string
     * interpolation. trimMargin removes everything up to each "|", and minify then compacts the
     * whitespace before the text is sent.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """mutation EditBookmakerReview(${'$'}input: UpdateBookmakerReviewInput!) {
            |  updateBookmakerReview(review: ${'$'}input) {
            |    __typename
            |    review {
            |      __typename
            |      id
            |    }
            |  }
            |}
            """.trimMargin()
    )

    /**
     * Returns "EditBookmakerReview", matching the operation name written in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EditBookmakerReview"
    }
  }
}
