/*
 * Builds and parses the AuthByVk GraphQL mutation for the Apollo client, sending a required token
 * and an optional vkApp and returning the authByVk result. The constructor arguments are read live
 * by the inner Variables class, whose value map and marshaller feed OperationRequestBodyComposer
 * when a request body is built. On the response side, every parse overload ends in
 * SimpleOperationResponseParser. The parser calls responseFieldMapper, which walks Data, then
 * AuthByVk, then Fragments, and finally hands the reader to UserAuthResultFragment. Each nested
 * type also has a marshaller that writes the same fields back in the same order.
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
import com.valvorix.betting.fragment.UserAuthResultFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two instances are equal when token and vkApp are equal, so equal arguments give equal operations
 * with equal hash codes.
 */
class AuthByVkMutation(
  val token: String,
  val vkApp: Input<String>
) : Mutation<AuthByVkMutation.Data, AuthByVkMutation.Data, Operation.Variables> {
  /**
   * Marked transient so it is left out of Java serialization. Because it is an inner Variables
   * instance, it holds no copy of the arguments and reads token and vkApp from this operation each
   * time.
   */
  @Transient
  private val variables: Operation.Variables = Variables()

  /**
   * The parser calls this mapper with a reader positioned on the response's data object, and
   * Data.invoke builds the whole tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AuthByVkMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AuthByVkMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT, so only built-in
   * scalar mappings apply.
   */
  override fun parse(source: BufferedSource): Response<AuthByVkMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AuthByVkMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the body always carries the
   * full minified document rather than relying on a persisted identifier.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose both flags, for example to send only the identifier from operationId
   * when the server already knows the document.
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
   * Returns its argument unchanged because the wrapped data type and the data type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is AuthByVkMutation) return false

    if (token != other.token) return false
    if (vkApp != other.vkApp) return false
    return true
  }

  /**
   * Combines the two field hashes with multiplier 31, for example token hash 7 and vkApp hash 3
   * give 31 * 7 + 3 = 220.
   */
  override fun hashCode(): Int {
    var result = token.hashCode()
    result = 31 * result + vkApp.hashCode()
    return result
  }

  override fun toString(): String = "AuthByVkMutation(token=$token, vkApp=$vkApp)"

  /**
   * A fixed identifier for this operation, which the request composer can use when persisted
   * queries are requested.
   */
  override fun operationId(): String = "4acd5f39982b30498845ca9557c15c60df5468f5dca5723366dcec73c454cf20"

  /**
   * Root of the parsed response, and it holds the single non-null authByVk object.
   */
  class Data(
    val authByVk: AuthByVk
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], authByVk.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Data) return false

      if (authByVk != other.authByVk) return false
      return true
    }

    override fun hashCode(): Int {
      var result = authByVk.hashCode()
      return result
    }

    override fun toString(): String = "Data(authByVk=$authByVk)"

    companion object {
      /**
       * The argument map marks token and vkApp as variables by name, so their values come from
       * Variables.valueMap under the same keys. The false flag declares the field non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("authByVk", "authByVk",
        mapOf("token" to mapOf(
            "kind" to "Variable",
            "variableName" to "token"
          ),
          "vkApp" to mapOf(
            "kind" to "Variable",
            "variableName" to "vkApp"
          )), false, null)
      )

      /**
       * The `!!` throws a NullPointerException if the server returns null for authByVk, instead of
       * building a Data with a missing field.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(authByVk = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          AuthByVk.invoke(reader)
        }!!
        )
      }
    }
  }

  /**
   * Holds the concrete GraphQL type name alongside the fragment data read from the same object.
   */
  class AuthByVk(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The fragment marshaller writes into the same writer, so its fields land on this object
          // instead of a nested one.
          fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is AuthByVk) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "AuthByVk(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first with a non-null assertion, then passes the same reader to
       * Fragments, so both read one JSON object.
       */
      operator fun invoke(reader: ResponseReader): AuthByVk {
        return AuthByVk(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
        )
      }
    }

    /**
     * Groups the fragments spread on authByVk. Here there is only UserAuthResultFragment.
     */
    class Fragments(
      val userAuthResultFragment: UserAuthResultFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeFragment(userAuthResultFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Fragments) return false

        if (userAuthResultFragment != other.userAuthResultFragment) return false
        return true
      }

      override fun hashCode(): Int {
        var result = userAuthResultFragment.hashCode()
        return result
      }

      override fun toString(): String = "Fragments(userAuthResultFragment=$userAuthResultFragment)"

      companion object {
        /**
         * A fragment field with no type conditions, so the fragment is read whatever __typename
         * the server reports.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Asserts non-null, so a missing fragment result throws instead of producing an empty
         * Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(userAuthResultFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            UserAuthResultFragment.invoke(reader)
          }!!
          )
        }
      }
    }
  }

  /**
   * An inner class so it can see the enclosing token and vkApp without storing them.
   */
  inner class Variables : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["token"] = token
      // Input.defined separates an omitted value from an explicit null. If undefined, the key is
      // left out, and if defined with a null value, the key is present with null.
      if (vkApp.defined) {
        result["vkApp"] = vkApp.value
      }
      return result
    }

    /**
     * Mirrors valueMap. token is always written, and vkApp is written only when defined, so an
     * explicit null is still sent.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("token", token)
      if (vkApp.defined) {
        writer.writeString("vkApp", vkApp.value)
      }
    }
  }

  companion object {
    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation AuthByVk($token: String!, $vkApp: String) {
     *   authByVk(token: $token, vkApp: $vkApp) {
     *     __typename
     *     ...UserAuthResultFragment
     *   }
     * }
     * fragment UserAuthResultFragment on UserAuthResult {
     *   __typename
     *   session {
     *     __typename
     *     ...UserSessionFragment
     *   }
     *   profile {
     *     __typename
     *     ...UserProfileFragment
     *   }
     *   accounts {
     *     __typename
     *     ...UserAccountFragment
     *   }
     *   created
     * }
     * fragment UserSessionFragment on UserSession {
     *   __typename
     *   userID
     *   token
     * }
     * fragment UserProfileFragment on UserProfile {
     *   __typename
     *   id
     *   name
     *   avatar
     *   about
     *   roi
     *   winRate
     *   rank
     *   subscribersCount
     *   subscribedCount
     *   balance
     *   hasRoles {
     *     __typename
     *     moderator
     *     communityModerator
     *     pro
     *     user
     *     banned
     *   }
     *   viewerHasPaidSubscription
     *   viewerHasInFavorites
     * }
     * fragment UserAccountFragment on UserAccount {
     *   __typename
     *   id
     *   type
     *   confirmed
     *   phoneConfirmed
     * }
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation AuthByVk(${'$'}token: String!, ${'$'}vkApp: String) {\n" +
          "  authByVk(token: ${'$'}token, vkApp: ${'$'}vkApp) {\n" +
          "    __typename\n" +
          "    ...UserAuthResultFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment UserAuthResultFragment on UserAuthResult {\n" +
          "  __typename\n" +
          "  session {\n" +
          "    __typename\n" +
          "    ...UserSessionFragment\n" +
          "  }\n" +
          "  profile {\n" +
          "    __typename\n" +
          "    ...UserProfileFragment\n" +
          "  }\n" +
          "  accounts {\n" +
          "    __typename\n" +
          "    ...UserAccountFragment\n" +
          "  }\n" +
          "  created\n" +
          "}\n" +
          "fragment UserSessionFragment on UserSession {\n" +
          "  __typename\n" +
          "  userID\n" +
          "  token\n" +
          "}\n" +
          "fragment UserProfileFragment on UserProfile {\n" +
          "  __typename\n" +
          "  id\n" +
          "  name\n" +
          "  avatar\n" +
          "  about\n" +
          "  roi\n" +
          "  winRate\n" +
          "  rank\n" +
          "  subscribersCount\n" +
          "  subscribedCount\n" +
          "  balance\n" +
          "  hasRoles {\n" +
          "    __typename\n" +
          "    moderator\n" +
          "    communityModerator\n" +
          "    pro\n" +
          "    user\n" +
          "    banned\n" +
          "  }\n" +
          "  viewerHasPaidSubscription\n" +
          "  viewerHasInFavorites\n" +
          "}\n" +
          "fragment UserAccountFragment on UserAccount {\n" +
          "  __typename\n" +
          "  id\n" +
          "  type\n" +
          "  confirmed\n" +
          "  phoneConfirmed\n" +
          "}"
    )

    /**
     * This name must match the mutation name in QUERY_DOCUMENT, "AuthByVk", since both describe
     * the same operation.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AuthByVk"
    }
  }
}
