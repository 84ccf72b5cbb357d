/*
 * Sends a GraphQL mutation that passes one Google token to the server and decodes the returned
 * auth result into typed objects. The token enters through the variables object, which
 * composeRequestBody writes into the request body together with the query document. The response
 * goes the other way: parse hands the JSON to SimpleOperationResponseParser, which calls
 * responseFieldMapper, so Data.invoke, then AuthByGoogle.invoke, then Fragments.invoke, then
 * UserAuthResultFragment.invoke. The marshaller methods rebuild the same nested shape from objects
 * already built.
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
import com.valvorix.betting.fragment.UserAuthResultFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public data class AuthByGoogleMutation(
  public val token: String
) : Mutation<AuthByGoogleMutation.Data, AuthByGoogleMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization and out of the data class's equals, since only the
   * constructor's token counts; the object holds on to token and reads it each time it is asked.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The single key must match the $token variable declared in QUERY_DOCUMENT, or the server gets
    // no value for the required String!.
    public override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
      "token" to token
    )

    // Writes the same token as a string input field, under the same name as valueMap uses.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
      it.writeString("token", token)}

  }

  /**
   * Identifies the operation to servers that look up queries by id; the value is used as it
   * stands.
   */
  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  public override fun variables(): Operation.Variables = variables

  /**
   * Data is both the response type and the wrapped type, so no wrapping is done.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { Data.invoke(it) }

  /**
   * Each parse overload ends up here: ByteString input is first copied into a Buffer, and
   * overloads with no adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AuthByGoogleMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AuthByGoogleMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<AuthByGoogleMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AuthByGoogleMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The false and true mean no automatic persisted-query mode and the full query text is included,
   * so every request carries QUERY_DOCUMENT.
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
      scalarTypeAdapters = scalarTypeAdapters)

  public data class AuthByGoogle(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    // Writes __typename and then lets the fragment write its fields into the same object, which
    // flattens the result the same way the query spreads it.
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], this.__typename)

      fragments.marshaller().marshal(it)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! throws if __typename is missing, which matches the field being declared
       * non-optional; the fragment is then read from the same reader, not from a nested one.
       */
      public operator fun invoke(reader: ResponseReader): AuthByGoogle {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments: Fragments = Fragments.invoke(reader)

        return AuthByGoogle(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    public data class Fragments(
      public val userAuthResultFragment: UserAuthResultFragment
    ) {
      /**
       * Writes the fragment's fields straight into the enclosing object rather than under a key of
       * their own.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(userAuthResultFragment.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is read through the __typename field entry and is required: a null result
         * throws at the !!.
         */
        public operator fun invoke(reader: ResponseReader): Fragments {
          val userAuthResultFragment = reader.readFragment<UserAuthResultFragment>(RESPONSE_FIELDS[0]) { reader ->
            UserAuthResultFragment.invoke(reader)
          }!!

          return Fragments(
            userAuthResultFragment = userAuthResultFragment
          )
        }
      }
    }
  }

  public data class Data(
    public val authByGoogle: AuthByGoogle
  ) : Operation.Data {
    /**
     * Nests the result under the authByGoogle key, the mirror image of Data.invoke.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeObject(RESPONSE_FIELDS[0], authByGoogle.marshaller())    }

    public companion object {
      /**
       * The argument map says the token argument is bound to the operation variable named token,
       * not to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("authByGoogle",
          "authByGoogle", mapOf<String, Any?>(
            "token" to mapOf<String, Any?>(
              "kind" to "Variable", 
              "variableName" to "token")), false, null))

      /**
       * Throws if authByGoogle is null, so a successful parse always yields a full Data.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        val authByGoogle = reader.readObject<AuthByGoogle>(RESPONSE_FIELDS[0]) { reader ->
          AuthByGoogle.invoke(reader)
        }!!

        return Data(authByGoogle)
      }
    }
  }

  public companion object {
    private const val OPERATION_ID: String =
        "3536c380de640e0f8c997c7091e7ab53101734fb335b690e8aa4be29cc21195e"

    /**
     * trimMargin strips the leading pipes and minify compacts the whitespace; ${'$'} puts a
     * literal dollar sign in the raw string. Every fragment spread by UserAuthResultFragment has
     * to be defined in this same document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation AuthByGoogle(${'$'}token: String!) {
          |  authByGoogle(token: ${'$'}token) {
          |    __typename
          |    ...UserAuthResultFragment
          |  }
          |}
          |fragment UserAuthResultFragment on UserAuthResult {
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
          |  created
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
     * Has to match the name after the mutation keyword in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "AuthByGoogle"
    }
  }
}
