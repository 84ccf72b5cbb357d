/*
 * Defines an Apollo GraphQL query that searches for users by a text string and a result count,
 * then maps the reply into nested Data, Users, List and Fragments objects. On the request side,
 * variables() hands the two constructor values to the library, and composeRequestBody passes this
 * operation to OperationRequestBodyComposer. On the response side, parse hands the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper. Each level's companion invoke
 * then reads the fields named in its RESPONSE_FIELDS. The marshaller methods write those same
 * fields back, so the field arrays are the single source of field names for reading and writing.
 */
package com.valvorix.betting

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
import com.valvorix.betting.fragment.UserSearchInfoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class SearchUserQuery(
  val query: String,
  val first: Int
) : Query<SearchUserQuery.Data, SearchUserQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any> {
        // The keys must match the $query and $first variable names declared in QUERY_DOCUMENT, or
        // the server would see unbound variables; a new map is built on each call.
        val result = mutableMapOf<String, Any>()
        result["query"] = query
        result["first"] = first
        return result
      }

      // Writes the same two values as typed input fields, query as a string and first as an int,
      // in the order they are declared in the document.
      override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
          writer.writeString("query", query)
          writer.writeInt("first", first)
        }
      }
    }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { reader -> Data(reader) }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The overloads funnel into this one: a ByteString is copied into a Buffer, and the forms
   * without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchUserQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchUserQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<SearchUserQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SearchUserQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the full document text
   * goes in the body rather than only the operation id.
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
   * Equality depends only on the two variables, so SearchUserQuery("ann", 10) equals another
   * SearchUserQuery("ann", 10).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchUserQuery) return false

    return true
	    && query == other.query
	    && first == other.first
  }

  override fun hashCode(): Int {
    // Combines the hashes as 31 * query.hashCode() + first; with a query hash of h and first = 10,
    // that gives 31h + 10, which stays consistent with equals.
    var result = query.hashCode()
    result = 31 * result + first.hashCode()
    return result
  }

  /**
   * Returns the same fixed id for every instance, whatever the variables hold.
   */
  override fun operationId(): String =
      "e438f7ca1dba7f0201ec5d5afc7ceaed3d250c4de1f3abbfaafd281353537b89"

  override fun toString(): String = "SearchUserQuery(query=$query, first=$first)"

  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val users: Users
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], users.marshaller())
    }

    companion object {
      /**
       * The reader looks up the JSON key "users", which is an alias for the schema field search;
       * query and first are bound by variable name, while type is sent as the literal USER.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "users",
          fieldName = "search",
          arguments = mapOf(
            "query" to mapOf(
              "kind" to "Variable",
              "variableName" to "query"
            ),
            "type" to "USER",
            "first" to mapOf(
              "kind" to "Variable",
              "variableName" to "first"
            )
          ),
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        users = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          Users.invoke(reader)
        }!!
      )
    }
  }

  data class Users(
    val __typename: String,
    val list: kotlin.collections.List<List>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes each element through its own marshaller; value?.forEach writes nothing for a null
      // list.
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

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
          responseName = "list",
          fieldName = "list",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Users {
        // A missing __typename throws here before the list is read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Users(
          __typename = __typename,
          list = reader.readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject { reader ->
              List(reader)
            }
          }!!.map { it!! }
        )
      }
    }
  }

  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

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

      /**
       * The fragment's fields sit inline in the same JSON object, so Fragments reads from the same
       * reader right after __typename.
       */
      operator fun invoke(reader: ResponseReader): List {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return List(
          __typename = __typename,
          fragments = Fragments(reader)
        )
      }
    }

    data class Fragments(
      val userSearchInfoFragment: UserSearchInfoFragment?
    ) {
      /**
       * When the fragment is null, writeFragment receives null and no fragment fields are written.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userSearchInfoFragment?.marshaller())
      }

      companion object {
        /**
         * The type condition lets readFragment build UserSearchInfoFragment only when the object's
         * __typename is User; for any other type, userSearchInfoFragment stays null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(
              ResponseField.Condition.typeCondition(arrayOf(
                "User"
                            ))
            )
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val userSearchInfoFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            UserSearchInfoFragment.invoke(reader)
          }

          return Fragments(
            userSearchInfoFragment = userSearchInfoFragment
          )
        }
      }
    }
  }

  companion object {
    /**
     * The name must equal the operation name SearchUser declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "SearchUser"
    }

    /**
     * trimMargin strips the leading | markers, ${'$'} puts a literal $ into the raw string, and
     * minify collapses the whitespace before the text is sent. The fragment's fields are what
     * UserSearchInfoFragment reads for each list item.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query SearchUser(${'$'}query: String!, ${'$'}first: Int!) {
      |  users: search(query: ${'$'}query, type: USER, first: ${'$'}first) {
      |    __typename
      |    list {
      |      __typename
      |      ...UserSearchInfoFragment
      |    }
      |  }
      |}
      |fragment UserSearchInfoFragment on User {
      |  __typename
      |  id
      |  name
      |  roi
      |  avatar
      |  winRate
      |  viewerHasInFavorites
      |}
      """.trimMargin()
    )
  }
}
