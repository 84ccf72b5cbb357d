/*
 * Sends an email-and-password sign-in mutation to a GraphQL server through the Apollo client
 * runtime and turns the reply into typed Kotlin objects. The two constructor values feed the
 * variables object, which writes them into the request body and also supplies them as the field's
 * arguments. A reply is read top-down. Data reads the authByEmail object, AuthByEmail reads its
 * __typename and then passes the same reader to Fragments, which builds a UserAuthResultFragment.
 * The marshallers follow the same path in reverse to write the objects back out.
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

data class AuthByEmailMutation(
  val email: String,
  val password: String
) : Mutation<AuthByEmailMutation.Data, AuthByEmailMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // These keys match the $email and $password variables declared in QUERY_DOCUMENT and the
    // variableName entries in Data's argument map, which refer to the values by these names.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        this["email"] = this@AuthByEmailMutation.email
      this["password"] = this@AuthByEmailMutation.password
        }

    // Writes both values as strings into the request's variables section. Neither is nullable,
    // which matches the String! declarations in the query.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer->
        writer.writeString("email", this@AuthByEmailMutation.email)
        writer.writeString("password", this@AuthByEmailMutation.password)
        }
    }
  }

  /**
   * A constant identifier that the Apollo runtime can report for this operation instead of the
   * full query text.
   */
  override fun operationId(): String =
      "b30ada7a5a6e57cf67cab9e194da74e09ddda4a739e59cdb20cb3303099fc0e2"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * No wrapping is done: the parsed Data is returned as it is, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts here. The runtime hands over a reader for the top-level data object, and
   * Data.invoke walks it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All the parse overloads lead to this one. Byte strings are first written into an okio Buffer,
   * and the one-argument forms use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AuthByEmailMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AuthByEmailMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<AuthByEmailMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AuthByEmailMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The two shorter overloads set autoPersistQueries to false and withQueryDocument to true, so
   * the full query text is always sent. The three-argument form lets the caller choose both flags.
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
   * Result of the authByEmail field. Only __typename is read here; every other field arrives
   * through the fragment.
   */
  data class AuthByEmail(
    val __typename: String,
    val fragments: Fragments
  ) {
    // Writes __typename first and then lets the fragment's marshaller write its fields into the
    // same writer, in the same order that invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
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
       * The !! turns a missing __typename into a NullPointerException. The same reader goes to
       * Fragments, so the fragment's fields are read from this same object.
       */
      operator fun invoke(reader: ResponseReader): AuthByEmail {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return AuthByEmail(
            __typename = __typename,
            fragments = Fragments(reader)
            )
      }
    }

    data class Fragments(
      val userAuthResultFragment: UserAuthResultFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(userAuthResultFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
          )

        /**
         * If readFragment returns null, the !! throws, so parsing fails instead of producing a
         * Fragments without its fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              userAuthResultFragment = reader.readFragment<UserAuthResultFragment>(RESPONSE_FIELDS[0]) {
                UserAuthResultFragment.invoke(it)
              }!!
          )
        }
      }
    }
  }

  data class Data(
    val authByEmail: AuthByEmail
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], authByEmail.marshaller())
    }

    companion object {
      /**
       * The argument map points both arguments at the operation variables of those names, not at
       * literal values, so they are resolved from valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          responseName = "authByEmail",
          fieldName = "authByEmail",
          arguments = mapOf("email" to mapOf("kind" to "Variable","variableName" to "email"
              ),"password" to mapOf("kind" to "Variable","variableName" to "password"
              )),
          optional = false,
          conditions = null
        )
        )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            authByEmail = reader.readObject<AuthByEmail>(RESPONSE_FIELDS[0]) {
              AuthByEmail(it)
            }!!
            )
      }
    }
  }

  companion object {
    /**
     * The text is minified once, when the companion is initialized. Every fragment is written out
     * in full because the operation spreads UserAuthResultFragment, which in turn spreads the
     * session, profile and account fragments. ${'$'} puts a literal dollar sign inside the raw
     * string.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation AuthByEmail(${'$'}email: String!, ${'$'}password: String!) {
          |  authByEmail(email: ${'$'}email, password: ${'$'}password) {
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
     * This name matches the operation name given after the mutation keyword in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AuthByEmail"
    }
  }
}
