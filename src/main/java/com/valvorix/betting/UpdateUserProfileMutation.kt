/*
 * Defines a GraphQL mutation for the Apollo client that sends a UserProfileInput and turns the
 * server's reply into typed objects. The mutation keeps the input and exposes it as request
 * variables. It also supplies the minified query document and an operation id, which the
 * request-body composer uses. On a reply, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data builds
 * UpdateUserProfile, and that builds Fragments, all from the same reader. The marshallers run the
 * reverse path, writing each level back through its own RESPONSE_FIELDS.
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
import com.valvorix.betting.fragment.UserProfileFragment
import com.valvorix.betting.type.UserProfileInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class UpdateUserProfileMutation(
  val userProfile: UserProfileInput
) : Mutation<UpdateUserProfileMutation.Data, UpdateUserProfileMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call. Its single key matches the $userProfile variable declared
    // in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("userProfile", userProfile)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // The input is written as a nested object through its own marshaller, so UserProfileInput
      // decides how each of its fields is encoded.
      it.writeObject("userProfile", userProfile.marshaller())
    }
  }

  /**
   * This fixed string does not depend on userProfile, so every instance reports the same id
   * whatever its input.
   */
  override fun operationId(): String =
      "b8872b1d3a7ef937de9423bb43781a8cf8158e21d43e6a8d3d4a35e723bc1b63"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper():
      ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Data is both the parsed type and the wrapped type here, so no wrapping is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The ByteString overloads wrap their bytes in a Buffer, and the one-argument overloads pass
   * ScalarTypeAdapters.DEFAULT, so every parse ends up on this line.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateUserProfileMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateUserProfileMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UpdateUserProfileMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UpdateUserProfileMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional false and true mean no automatic query persisting and sending the query
   * document.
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
      withQueryDocument = withQueryDocument,
      autoPersistQueries = autoPersistQueries,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Hashing and equality use only userProfile, so two mutations with equal inputs count as the
   * same operation.
   */
  override fun hashCode(): Int = userProfile.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other is UpdateUserProfileMutation) {
      return userProfile == other.userProfile
    }

    return false
  }

  override fun toString(): String = "UpdateUserProfileMutation(userProfile=$userProfile)"

  public class Data(
    public val updateUserProfile: UpdateUserProfile
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // The marshaller writes under the same ResponseField that invoke reads from, so marshalling
      // and reading stay symmetric.
      it.writeObject(RESPONSE_FIELDS[0], updateUserProfile.marshaller())
    }

    override fun hashCode(): Int = updateUserProfile.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other is Data) {
        return updateUserProfile == other.updateUserProfile
      }

      return false
    }

    override fun toString(): String = "Data(updateUserProfile=$updateUserProfile)"

    public companion object {
      /**
       * The argument map binds the field's userProfile argument to the operation variable of the
       * same name. The false flag marks the field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
        "updateUserProfile",
        "updateUserProfile",
        mapOf<String, Any>("userProfile" to mapOf<String, Any>("kind" to "Variable", "variableName" to
            "userProfile")), false, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! throws a NullPointerException if the response carries null for this non-null
        // field.
        val updateUserProfile = readObject<UpdateUserProfile>(RESPONSE_FIELDS[0]) { reader ->
          UpdateUserProfile(reader)
        }!!

        Data(
          updateUserProfile = updateUserProfile
        )
      }
    }
  }

  public class UpdateUserProfile(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    /**
     * __typename and the fragment's fields are written into the same object, not nested under a
     * separate key.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(it)
        }

    /**
     * The hash combines the two fields. For example, a __typename hash of 2 and a fragments hash
     * of 5 give 2*31+5 = 67.
     */
    override fun hashCode(): Int = __typename.hashCode() * 31 + fragments.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other is UpdateUserProfile) {
        return __typename == other.__typename && fragments == other.fragments
      }

      return false
    }

    override fun toString(): String = "UpdateUserProfile(__typename=$__typename, fragments=$fragments)"

    public class Fragments(
      public val userProfileFragment: UserProfileFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeFragment(userProfileFragment.marshaller())
          }

      override fun hashCode(): Int = userProfileFragment.hashCode()

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }

        if (other is Fragments) {
          return userProfileFragment == other.userProfileFragment
        }

        return false
      }

      override fun toString(): String = "Fragments(userProfileFragment=$userProfileFragment)"

      public companion object {
        /**
         * The null conditions list means the fragment is read without any type condition on
         * __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment(
          "__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! throws if readFragment yields null.
          val userProfileFragment = readFragment<UserProfileFragment>(RESPONSE_FIELDS[0]) {
            UserProfileFragment(it)
          }!!

          Fragments(
            userProfileFragment = userProfileFragment
          )
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      public operator fun invoke(reader: ResponseReader): UpdateUserProfile = reader.run {
        // The !! throws if __typename is missing or null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment's fields come from the same
        // response object as __typename.
        val fragments = Fragments(reader)

        UpdateUserProfile(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  public companion object {
    /**
     * The document is minified once, when the companion initializes. trimMargin strips the leading
     * | markers, and ${'$'} produces the literal $ needed for GraphQL variables.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UpdateUserProfile(${'$'}userProfile: UserProfileInput!) {
        |  updateUserProfile(userProfile: ${'$'}userProfile) {
        |    __typename
        |    ...UserProfileFragment
        |  }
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
        """.trimMargin()
        )

    /**
     * This name matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateUserProfile"
    }
  }
}
