/*
 * Sends a GraphQL mutation that creates a bookmaker review, then reads back the created review's
 * type name and id through the Apollo runtime. The outer class holds the two variables and exposes
 * the operation id, name and minified query text. It builds request bodies through
 * OperationRequestBodyComposer and parses replies through SimpleOperationResponseParser. Parsed
 * data flows from responseFieldMapper into Data, then into CreateBookmakerReview, then into
 * Review, each reading by its own RESPONSE_FIELDS array. Each marshaller writes those same fields
 * back out, so every array has to stay in step with QUERY_DOCUMENT.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Input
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
import com.valvorix.betting.type.CreateBookmakerReviewInput
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class CreateBookmakerReviewMutation(
  public val review: CreateBookmakerReviewInput,
  public val countryCode: Input<Any?>
) : Mutation<CreateBookmakerReviewMutation.Data, CreateBookmakerReviewMutation.Data,
    Operation.Variables> {
  /**
   * Identifies this exact operation text; when a body is composed with autoPersistQueries set,
   * this id is what stands for the document, so it must be kept in step with QUERY_DOCUMENT.
   */
  public override fun operationId(): String = "eef8386ceb0c2e4f33de68cf20833bc8f6b732decffaffcda7e63f43d5733871"

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the parsed and the exposed type in the Mutation type parameters, so no wrapping
   * is needed.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun variables(): Operation.Variables = variables

  /**
   * The lambda hands the runtime's reader to Data's companion invoke, which starts the nested read
   * down through CreateBookmakerReview and Review.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke {
    CreateBookmakerReviewMutation.Data.invoke(it)
  }

  /**
   * Every other parse overload ends here: ByteString input is first copied into an okio Buffer,
   * and overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateBookmakerReviewMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateBookmakerReviewMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<CreateBookmakerReviewMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<CreateBookmakerReviewMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional false and true are autoPersistQueries and withQueryDocument, in the order named
   * in the three-argument overload below, so these two overloads always send the full query text
   * and never the id alone.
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

  public override fun toString(): String = "CreateBookmakerReviewMutation(review=$review," +
      " countryCode=$countryCode)"

  /**
   * Mixes both variables with the usual factor of 31, matching equals below, so two mutations
   * built from equal inputs hash and compare alike.
   */
  public override fun hashCode(): Int {
    var result = review.hashCode()
    result = result * 31 + countryCode.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateBookmakerReviewMutation) return false
    if (this.review != other.review) return false
    if (this.countryCode != other.countryCode) return false
    return true
  }

  /**
   * Kept out of Java serialization; the anonymous object reads the outer instance's fields each
   * time it is asked, so valueMap and marshaller always reflect review and countryCode.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["review"] = this@CreateBookmakerReviewMutation.review
      // An undefined countryCode leaves the key out entirely, while a defined Input holding null
      // puts an explicit null in the map; for example, review plus an absent code yields a
      // one-entry map.
      if (this@CreateBookmakerReviewMutation.countryCode.defined) {
        result["countryCode"] = this@CreateBookmakerReviewMutation.countryCode.value
      }
      return result
    }

    // Writes the same two variables as valueMap, with review serialized through its own input
    // marshaller.
    public override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeObject("review", review.marshaller())
        // The same defined check as valueMap, but here the value goes through the COUNTRYCODE
        // custom scalar so that the adapters passed to composeRequestBody convert it.
        if (this@CreateBookmakerReviewMutation.countryCode.defined) {
          writer.writeCustom("countryCode", CustomType.COUNTRYCODE, countryCode.value)
        }
      }
    }
  }

  /**
   * The response root; createBookmakerReview is null when the server returns null for that field,
   * which RESPONSE_FIELDS allows through optional = true.
   */
  public class Data(
    public val createBookmakerReview: CreateBookmakerReview?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createBookmakerReview?.marshaller())
    }

    public override fun toString(): String = "Data(createBookmakerReview=$createBookmakerReview)"

    public override fun hashCode(): Int = createBookmakerReview?.hashCode() ?: 0

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.createBookmakerReview != other.createBookmakerReview) return false
      return true
    }

    public companion object {
      /**
       * Each argument names a variable rather than a literal, so the field's arguments are taken
       * from the variables map under the keys review and countryCode.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          responseName = "createBookmakerReview",
          fieldName = "createBookmakerReview",
          arguments = mapOf<String, Any>(
          "review" to mapOf(
              "kind" to "Variable",
              "variableName" to "review"
          ),
          "countryCode" to mapOf(
              "kind" to "Variable",
              "variableName" to "countryCode"
          )
          ),
          optional = true,
          conditions = null
          )
          )

      /**
       * readObject yields null for a null field and otherwise calls CreateBookmakerReview.invoke
       * with a reader scoped to the nested object.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        val createBookmakerReview = reader.readObject<CreateBookmakerReview>(RESPONSE_FIELDS[0]) {
          reader ->
          CreateBookmakerReview.invoke(reader)
        }
        return Data(createBookmakerReview = createBookmakerReview)
      }
    }
  }

  public class CreateBookmakerReview(
    public val __typename: String,
    public val review: Review?
  ) {
    /**
     * Writes __typename and review using the same RESPONSE_FIELDS entries that invoke reads, so a
     * parsed object can be written back with the same shape.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], review?.marshaller())
    }

    public override fun toString(): String = "CreateBookmakerReview(__typename=$__typename," +
        " review=$review)"

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + (review?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateBookmakerReview) return false
      if (this.__typename != other.__typename) return false
      if (this.review != other.review) return false
      return true
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("review", "review", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): CreateBookmakerReview {
        // __typename is declared non-optional, so a missing value fails here with a
        // NullPointerException instead of yielding a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val review = reader.readObject<Review>(RESPONSE_FIELDS[1]) { reader ->
          Review.invoke(reader)
        }
        return CreateBookmakerReview(__typename = __typename, review = review)
      }
    }
  }

  public class Review(
    public val __typename: String,
    public val id: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The field is an ID custom scalar, so it is written through the custom-type path; the cast
      // is needed because the array is typed as plain ResponseField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    public override fun toString(): String = "Review(__typename=$__typename, id=$id)"

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Review) return false
      if (this.__typename != other.__typename) return false
      if (this.id != other.id) return false
      return true
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      public operator fun invoke(reader: ResponseReader): Review {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The ID adapter in use must produce a String; any other type fails the cast below with a
        // ClassCastException.
        val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Review(__typename = __typename, id = id as String)
      }
    }
  }

  public companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "CreateBookmakerReview"
    }

    /**
     * Minified once when the class loads; the variable names $review and $countryCode must match
     * the keys used in valueMap, the marshaller and the argument maps in Data.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation CreateBookmakerReview(\$review: CreateBookmakerReviewInput!, \$countryCode: CountryCode) {\n  createBookmakerReview(review: \$review, countryCode: \$countryCode) {\n    __typename\n    review {\n      __typename\n      id\n    }\n  }\n}"
    )
  }
}
