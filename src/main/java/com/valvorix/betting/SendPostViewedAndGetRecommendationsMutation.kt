/*
 * Wraps a single GraphQL mutation for an Apollo client. The mutation records a user's post
 * interactions and, in the same request, fetches recommended posts. The four constructor arguments
 * become the operation variables, which are exposed both as a map and as a marshaller;
 * OperationRequestBodyComposer joins them with the minified query document to build the request
 * body. On the way back, SimpleOperationResponseParser starts at Data, which reads
 * sendUserInteractions, which reads its recommendations list. Each Recommendation reads its own
 * __typename and then passes the same reader to Fragments to pick up PostInfo. Every model class
 * compares by value and can marshal itself back into a response writer.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.PostInfo
import com.valvorix.betting.type.RecommendationFilter
import com.valvorix.betting.type.SendUserInteractionsInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Property names match the $-variables declared in QUERY_DOCUMENT, spelling included, because both
 * valueMap and marshal use those exact strings as keys.
 */
class SendPostViewedAndGetRecommendationsMutation(
  val userInteracitons: SendUserInteractionsInput,
  val first: Int,
  val top: Int,
  val filter: RecommendationFilter
) : Mutation<SendPostViewedAndGetRecommendationsMutation.Data, SendPostViewedAndGetRecommendationsMutation.Data, Operation.Variables> {
  /**
   * The identifier is a fixed constant that does not depend on the variable values, so every
   * instance of this mutation reports the same id.
   */
  override fun operationId(): String = "3c77f868d70fea4c69573b96b551f4ff80bea8261595c6682a4b7d5c75563143"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type, so the data is returned unchanged.
   */
  override fun wrapData(data: Data?): SendPostViewedAndGetRecommendationsMutation.Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Data.invoke is the entry point of the nested reading chain that goes Data, then
   * SendUserInteractions, then Recommendation, then Fragments.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<SendPostViewedAndGetRecommendationsMutation.Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // Builds a fresh map on each call; its keys must equal the variable names in QUERY_DOCUMENT.
      val result = mutableMapOf<String, Any?>()
      result["userInteracitons"] = userInteracitons
      result["first"] = first
      result["top"] = top
      result["filter"] = filter
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Input objects are written through their own marshallers and the ints directly; any name
        // that differs from the declared variables would leave that variable unbound.
        writer.writeObject("userInteracitons", userInteracitons.marshaller())
        writer.writeInt("first", first)
        writer.writeInt("top", top)
        writer.writeObject("filter", filter.marshaller())
      }
    }
  }

  /**
   * Every parse overload ends here: ByteString inputs are wrapped in a Buffer, and the overloads
   * without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendPostViewedAndGetRecommendationsMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendPostViewedAndGetRecommendationsMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SendPostViewedAndGetRecommendationsMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SendPostViewedAndGetRecommendationsMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the full query text
   * goes in the body; the three-argument overload lets callers choose both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Two instances are equal only when all four constructor arguments are equal, which is
   * consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is SendPostViewedAndGetRecommendationsMutation -> false
    else -> this.userInteracitons == other.userInteracitons &&
        this.first == other.first &&
        this.top == other.top &&
        this.filter == other.filter
  }

  /**
   * Example: if userInteracitons hashes to 1, first is 2, top is 3 and filter hashes to 4, the
   * result is ((1*31+2)*31+3)*31+4 = 31810; larger values wrap around silently in Int arithmetic.
   */
  override fun hashCode(): Int = ((userInteracitons.hashCode() * 31 + first) * 31 + top) * 31 + filter.hashCode()

  override fun toString(): String = "SendPostViewedAndGetRecommendationsMutation(userInteracitons=$userInteracitons, first=$first, top=$top, filter=$filter)"

  /**
   * sendUserInteractions is nullable because its response field is declared optional; a null value
   * is written out as null.
   */
  class Data(val sendUserInteractions: SendUserInteractions?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeObject(RESPONSE_FIELDS[0], this.sendUserInteractions?.marshaller())
    }

    override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Data -> false
      else -> this.sendUserInteractions == other.sendUserInteractions
    }

    override fun toString(): String = "Data(sendUserInteractions=$sendUserInteractions)"

    override fun hashCode(): Int = sendUserInteractions?.hashCode() ?: 0

    companion object {
      /**
       * A "Variable" kind argument names the operation variable to use, not its value, so this
       * field is bound to userInteracitons.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            responseName = "sendUserInteractions",
            fieldName = "sendUserInteractions",
            arguments = mapOf<String, Any?>(
                "input" to mapOf<String, Any?>(
                    "kind" to "Variable",
                    "variableName" to "userInteracitons"
                )
            ),
            optional = true,
            conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          // readObject returns null when the response holds null for this field, and the mapper
          // lambda is then not used.
          val sendUserInteractions = readObject<SendUserInteractions>(RESPONSE_FIELDS[0]) { reader ->
            SendUserInteractions(reader)
          }
          Data(sendUserInteractions)
        }
      }
    }
  }

  class SendUserInteractions(
    val __typename: String,
    val recommendations: List<Recommendation>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The ?. guard belongs to the writer callback's nullable parameter; recommendations itself
      // is non-null here.
      responseWriter.writeList(RESPONSE_FIELDS[1], this.recommendations) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is SendUserInteractions -> false
      else -> this.__typename == other.__typename &&
          this.recommendations == other.recommendations
    }

    override fun toString(): String = "SendUserInteractions(__typename=$__typename, recommendations=$recommendations)"

    override fun hashCode(): Int = __typename.hashCode() * 31 + recommendations.hashCode()

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
        ),
        ResponseField.forList(
            responseName = "recommendations",
            fieldName = "recommendations",
            arguments = mapOf<String, Any?>(
                "filter" to mapOf<String, Any?>(
                    "kind" to "Variable",
                    "variableName" to "filter"
                ),
                "first" to mapOf<String, Any?>(
                    "kind" to "Variable",
                    "variableName" to "first"
                ),
                "top" to mapOf<String, Any?>(
                    "kind" to "Variable",
                    "variableName" to "top"
                )
            ),
            optional = false,
            conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): SendUserInteractions {
        return reader.run {
          // The !! throws if the server sends null or omits __typename, since the field is
          // declared non-optional.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Both the list and each element are forced non-null, so a null list or any null item
          // throws; an empty list passes through as an empty list.
          val recommendations = readList<Recommendation>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.run {
              readObject<Recommendation> { reader ->
                Recommendation(reader)
              }
            }
          }!!.map { it!! }
          SendUserInteractions(
              __typename = __typename,
              recommendations = recommendations
          )
        }
      }
    }
  }

  class Recommendation(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment fields are written into the same writer as __typename, mirroring how the
      // ...PostInfo spread places them in the same JSON object.
      fragments.marshaller().marshal(responseWriter)
    }

    override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Recommendation -> false
      else -> this.__typename == other.__typename &&
          this.fragments == other.fragments
    }

    override fun toString(): String = "Recommendation(__typename=$__typename, fragments=$fragments)"

    override fun hashCode(): Int = __typename.hashCode() * 31 + fragments.hashCode()

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
        ),
        ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Recommendation {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // Fragments receives the same reader, not a nested one, because the fragment fields sit
          // directly in the recommendation object.
          val fragments = Fragments(reader)
          Recommendation(
              __typename = __typename,
              fragments = fragments
          )
        }
      }
    }

    /**
     * postInfo is null when the recommendation object does not satisfy the fragment's type
     * condition.
     */
    class Fragments(val postInfo: PostInfo?) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
        responseWriter.writeFragment(this.postInfo?.marshaller())
      }

      override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Fragments -> false
        else -> this.postInfo == other.postInfo
      }

      override fun toString(): String = "Fragments(postInfo=$postInfo)"

      override fun hashCode(): Int = postInfo?.hashCode() ?: 0

      companion object {
        /**
         * The typeCondition on "Post" makes readFragment build PostInfo only when the object's
         * __typename is Post; otherwise it yields null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("Post")))
        ))

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            val postInfo = readFragment<PostInfo>(RESPONSE_FIELDS[0]) { reader ->
              PostInfo(reader)
            }
            Fragments(postInfo)
          }
        }
      }
    }
  }

  companion object {
    /**
     * Minified once when the companion object is initialised. The \$ escapes stop Kotlin string
     * templates from expanding the GraphQL variable names. The PostInfo fragment definition is
     * sent along because the mutation spreads it.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SendPostViewedAndGetRecommendations(" +
        "\$userInteracitons:SendUserInteractionsInput!, " +
        "\$first:Int!, " +
        "\$top:Int!, " +
        "\$filter:RecommendationFilter!" +
        ") {\n"
        + "  sendUserInteractions(input: \$userInteracitons) {\n"
        + "    __typename\n"
        + "    recommendations(filter: \$filter, first: \$first, top:\$top) {\n"
        + "      __typename\n"
        + "      ...PostInfo\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment PostInfo on Post {\n"
        + "  __typename\n"
        + "  id\n"
        + "  title\n"
        + "  h1\n"
        + "  image\n"
        + "  html\n"
        + "  mtime\n"
        + "  commentsCount\n"
        + "  disableComments\n"
        + "  section\n"
        + "  subsection\n"
        + "}")

    /**
     * The name must match the operation name written in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendPostViewedAndGetRecommendations"
    }
  }
}
