/*
 * Builds a GraphQL query that passes one session string as the token argument of validateToken and
 * turns the JSON reply into typed objects. The query supplies the document text, operation id,
 * variables and request body to Apollo. All four parse overloads go through
 * SimpleOperationResponseParser, which calls the response field mapper. The mapper builds Data,
 * then ValidateToken, then its Fragments, which hands the nested fields to
 * ValidateTokenResultFragment. The marshallers walk the same tree in reverse to write the objects
 * back out, and equality at each level compares field values.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.ValidateTokenResultFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class CheckSessionQuery(
  val sessionId: String
) : Query<CheckSessionQuery.Data, CheckSessionQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier for this operation; Apollo's persisted-query support can send it so a server
   * looks the document up by id, so it has to change whenever QUERY_DOCUMENT changes.
   */
  override fun operationId(): String =
      "3e842961dccf3f6965f4478fd3310a8de41af4fa7aee8d7dd45e8cfa4f00a1e5"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns its input unchanged, because the parsed type and the exposed type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper with a reader positioned on the reply's data object, and
   * Data.invoke builds the whole tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { CheckSessionQuery.Data.invoke(it) }

  /**
   * The ByteString overload wraps its bytes in a Buffer and calls the BufferedSource overload, and
   * the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CheckSessionQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CheckSessionQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<CheckSessionQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<CheckSessionQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional false and true are autoPersistQueries and withQueryDocument, as the named
   * overload below shows, so by default the full document text is sent and the request is not
   * marked for automatic persistence.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersist,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Only sessionId is compared, so two queries for the same session are equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckSessionQuery) return false
    if (sessionId != other.sessionId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = sessionId.hashCode()
    return result
  }

  override fun toString(): String = """CheckSessionQuery(sessionId=$sessionId)"""

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["sessionId"] = this@CheckSessionQuery.sessionId
    }

    // The key "sessionId" must match the $sessionId variable declared in QUERY_DOCUMENT, or the
    // server receives no value for the required String! variable.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer -> 
        writer.writeString("sessionId", sessionId)
    }
  }

  class Data(
    val validateToken: ValidateToken
  ) : Operation.Data {
    /**
     * Writes the validateToken object under the field described by RESPONSE_FIELDS[0], and the
     * child marshaller fills in its contents.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
          writer.writeObject(RESPONSE_FIELDS[0], validateToken.marshaller())
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (validateToken != other.validateToken) return false
      return true
    }

    override fun hashCode(): Int {
      var result = validateToken.hashCode()
      return result
    }

    override fun toString(): String = """Data(validateToken=$validateToken)"""

    companion object {
      /**
       * Mirrors the query text. validateToken is a non-optional object whose token argument is
       * bound to the sessionId variable, and Apollo resolves that binding against the query's
       * variables when it needs the argument value, for example for cache keys.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
   ResponseField.forObject("validateToken", "validateToken", mapOf<String, Any>(
          "token" to mapOf(
            "kind" to "Variable",
            "variableName" to "sessionId"
          )
        ), false, null)
      )

      /**
       * The !! throws a NullPointerException if the reply has a null validateToken, which matches
       * the field being declared non-optional.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val validateToken = readObject<ValidateToken>(RESPONSE_FIELDS[0]) { reader ->
            ValidateToken.invoke(reader)
        }!!
        Data(validateToken
        )
      }
    }
  }

  class ValidateToken(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its fields into the same writer, so
     * they end up flat in this object rather than in a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ValidateToken) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Combines the two field hashes with the usual factor of 31 so that swapping values between
      // fields changes the result.
      result = 31 * result + (fragments.hashCode())
      return result
    }

    override fun toString(): String = """ValidateToken(__typename=$__typename, fragments=$fragments)"""

    class Fragments(
      val validateTokenResultFragment: ValidateTokenResultFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer ->
            writer.writeFragment(validateTokenResultFragment.marshaller())
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (validateTokenResultFragment != other.validateTokenResultFragment) return false
        return true
      }

      override fun hashCode(): Int {
        var result = validateTokenResultFragment.hashCode()
        return result
      }

      override fun toString(): String =
          """Fragments(validateTokenResultFragment=$validateTokenResultFragment)"""

      companion object {
        /**
         * The fragment is read from the same JSON object as its parent. Null conditions mean no
         * type condition is checked, so readFragment always attempts it.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
   ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws a NullPointerException if the reader yields no fragment, so every
         * ValidateToken is guaranteed to carry fragment data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val validateTokenResultFragment =
                readFragment<ValidateTokenResultFragment>(RESPONSE_FIELDS[0]) { reader ->
                  ValidateTokenResultFragment.invoke(reader)
              }!!
          Fragments(validateTokenResultFragment = validateTokenResultFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
     ResponseField.forString("__typename", "__typename", null, false, null),
   ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then hands the same reader to Fragments.invoke, so both parts come
       * from one JSON object. A missing __typename fails at the !!.
       */
      operator fun invoke(reader: ResponseReader): ValidateToken = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        ValidateToken(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * In the raw string, ${'$'} produces a literal dollar sign and trimMargin strips everything up
     * to each '|'. minify then compacts the whitespace. Every fragment that
     * ValidateTokenResultFragment reaches is defined here, because the server rejects a document
     * that references an undefined fragment.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query CheckSession(${'$'}sessionId: String!) {
          |  validateToken(token: ${'$'}sessionId) {
          |    __typename
          |    ...ValidateTokenResultFragment
          |  }
          |}
          |fragment ValidateTokenResultFragment on ValidateTokenResult {
          |  __typename
          |  session {
          |    __typename
          |    ...UserSessionFragment
          |  }
          |  profile {
          |    __typename
          |    ...UserProfileFragment
          |  }
          |  accounts {
          |    __typename
          |    ...UserAccountFragment
          |  }
          |}
          |fragment UserSessionFragment on UserSession {
          |  __typename
          |  userID
          |  token
          |}
          |fragment UserProfileFragment on UserProfile {
          |  __typename
          |  id
          |  name
          |  avatar
          |  about
          |  roi
          |  winRate
          |  rank
          |  subscribersCount
          |  subscribedCount
          |  balance
          |  hasRoles {
          |    __typename
          |    moderator
          |    communityModerator
          |    pro
          |    user
          |    banned
          |  }
          |  viewerHasPaidSubscription
          |  viewerHasInFavorites
          |}
          |fragment UserAccountFragment on UserAccount {
          |  __typename
          |  id
          |  type
          |  confirmed
          |  phoneConfirmed
          |}
          """.trimMargin()
      )

    /**
     * The name "CheckSession" matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CheckSession"
    }
  }
}
