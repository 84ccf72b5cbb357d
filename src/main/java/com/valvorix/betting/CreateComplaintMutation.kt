/*
 * Wraps a single GraphQL mutation for the Apollo client: it sends a ComplaintInput as the
 * operation variable "complaint" and turns the server reply into a Data → CreateComplaint →
 * Complaint object tree. Outbound, composeRequestBody pulls the variables object, whose marshaller
 * writes the input under the same name the query document declares. Inbound, every parse overload
 * funnels into SimpleOperationResponseParser, which reads through responseFieldMapper into
 * Data.invoke, and each level's companion invoke reads its children. Each nested class keeps a
 * private RESPONSE_FIELDS array, and its reader and marshaller must use the same indices in the
 * same order.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Companion.forCustomType
import com.apollographql.apollo.api.ResponseField.Companion.forEnum
import com.apollographql.apollo.api.ResponseField.Companion.forObject
import com.apollographql.apollo.api.ResponseField.Companion.forString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.type.ComplaintInput
import com.valvorix.betting.type.ComplaintType
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.util.LinkedHashMap

class CreateComplaintMutation(
  val complaint: ComplaintInput
) : Mutation<CreateComplaintMutation.Data, CreateComplaintMutation.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant, so every instance reports the same identifier
   * whatever its input.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Both the raw and the wrapped data type are Data here, so the parsed result passes through
   * unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every parsed response enters the object tree here; the reader handed in is positioned at the
   * top-level "data" object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader ->
      Data.invoke(responseReader)
    }
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateComplaintMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateComplaintMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Both no-adapter overloads fall back to ScalarTypeAdapters.DEFAULT, which then decides how the
   * custom "id" scalar is read.
   */
  override fun parse(source: BufferedSource): Response<CreateComplaintMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<CreateComplaintMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes autoPersistQueries = false and withQueryDocument = true, so the body always carries the
   * full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Unlike the two overloads above, this one lets the caller choose whether to use persisted
   * queries and whether to include the document.
   */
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
   * Identity rests only on the complaint input, so two mutations built from equal inputs compare
   * equal and share a hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateComplaintMutation) return false

    if (complaint != other.complaint) return false
    return true
  }

  override fun hashCode(): Int {
    return complaint.hashCode()
  }

  override fun toString(): String {
    return "CreateComplaintMutation(complaint=$complaint)"
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // The key "complaint" must match the $complaint variable in QUERY_DOCUMENT, or the server
      // sees the variable as missing.
      return InputFieldMarshaller { writer ->
        
            writer.writeObject("complaint", complaint.marshaller())
          }
      
    }

    // A LinkedHashMap keeps insertion order; the value is the ComplaintInput object itself, not
    // its marshalled form.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        put("complaint", complaint)
    }
  }

  class Data(
    val createComplaint: CreateComplaint
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        
            
            
            writer.writeObject(RESPONSE_FIELDS[0], createComplaint.marshaller())
          }
      
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (createComplaint != other.createComplaint) return false
      return true
    }

    override fun hashCode(): Int {
      return createComplaint.hashCode()
    }

    override fun toString(): String {
      return "Data(createComplaint=$createComplaint)"
    }

    companion object {
      /**
       * The argument map marks "complaint" as a Variable reference, so the field's argument is
       * resolved from the operation variables. The false flag makes the field non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        forObject("createComplaint", "createComplaint",
            mapOf<String, Any?>( "complaint" to mapOf<String, Any?>( "kind" to "Variable",  "variableName" to "complaint" )), false
            , null)
        )

      operator fun invoke(responseReader: ResponseReader): Data = responseReader.run {
        // The !! throws a NullPointerException if the server returns null for createComplaint,
        // instead of building a partial Data.
        val createComplaint = readObject<CreateComplaint>(RESPONSE_FIELDS[0]) { reader ->
          CreateComplaint.invoke(reader)
        }!!

        Data(createComplaint = createComplaint)
      }
    }
  }

  class CreateComplaint(
    val __typename: String,
    val complaint: Complaint
  ) {
    /**
     * Writes __typename then complaint at indices 0 and 1, the same order Companion.invoke reads
     * them.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            
            
            writer.writeObject(RESPONSE_FIELDS[1], complaint.marshaller())
          }
      
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateComplaint) return false

      if (__typename != other.__typename) return false
      if (complaint != other.complaint) return false
      return true
    }

    override fun hashCode(): Int {
      // Standard 31-multiplier combination; if __typename hashed to 2 and complaint to 5, the
      // result would be 31 × 2 + 5 = 67.
      var result = __typename.hashCode()
      result = 31 * result + complaint.hashCode()
      return result
    }

    override fun toString(): String {
      return "CreateComplaint(__typename=$__typename, complaint=$complaint)"
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forObject("complaint", "complaint", null, false, null)
        )

      operator fun invoke(responseReader: ResponseReader): CreateComplaint = responseReader.run {
        // __typename is required; a missing value fails here before the nested complaint is read.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val complaint = readObject<Complaint>(RESPONSE_FIELDS[1]) { reader ->
          Complaint.invoke(reader)
        }!!

        CreateComplaint(__typename = __typename, complaint = complaint)
      }
    }
  }

  class Complaint(
    val __typename: String,
    val id: String,
    val type: ComplaintType
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            
            // The cast is needed because index 1 was built with forCustomType and CustomType.ID,
            // and writeCustom requires the CustomTypeField subtype.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            
            // The enum is serialised back as its rawValue string, the same form Companion.invoke
            // reads it in.
            writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
          }
      
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Complaint) return false

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (type != other.type) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + type.hashCode()
      return result
    }

    override fun toString(): String {
      return "Complaint(__typename=$__typename, id=$id, type=$type)"
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forCustomType("id", "id", null, false, CustomType.ID, null),
        forEnum("type", "type", null, false, null)
        )

      operator fun invoke(responseReader: ResponseReader): Complaint = responseReader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the ID scalar through the adapters as a String; the cast must match the
        // forCustomType entry above.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // The raw string is required (!!) before ComplaintType.safeValueOf converts it into the
        // enum.
        val type = ComplaintType.safeValueOf(readString(RESPONSE_FIELDS[2])!!)

        Complaint(__typename = __typename, id = id, type = type)
      }
    }
  }

  companion object {
    private const val OPERATION_ID: String =
        "58203065d9530d7255d2b8be2764da6efb8bb9bf9be2101e11990fca1c721d08"

    /**
     * trimMargin strips the "|" prefixes and minify then compacts the text; ${'$'} produces a
     * literal dollar sign, because a bare $ would start a Kotlin string template.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation CreateComplaint(${'$'}complaint: ComplaintInput!) {
      |  createComplaint(complaint: ${'$'}complaint) {
      |    __typename
      |    complaint {
      |      __typename
      |      id
      |      type
      |    }
      |  }
      |}
      """.trimMargin()
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name declared in QUERY_DOCUMENT ("mutation CreateComplaint").
      override fun name(): String = "CreateComplaint"
    }
  }
}
