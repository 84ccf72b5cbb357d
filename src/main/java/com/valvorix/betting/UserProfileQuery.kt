/*
 * Defines a GraphQL query that fetches one user profile by its id, building the request from that
 * id and parsing the reply into nested Data, UserProfile and Fragments objects. On the way out,
 * variables() gives the id both as a map and as a marshaller that writes it as the ID custom
 * scalar. The composeRequestBody overloads then hand this operation and the minified
 * QUERY_DOCUMENT to Apollo's composer. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper; each companion
 * invoke reads its fields from the ResponseReader by RESPONSE_FIELDS index, and each marshaller
 * writes the same fields back.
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
import com.valvorix.betting.fragment.UserProfileFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode depend only on id, so two queries built with the same id count as the same
 * request in any map or cache keyed on the query.
 */
class UserProfileQuery(val id: String) : Query<UserProfileQuery.Data, UserProfileQuery.Data, Operation.Variables> {
  /**
   * Java serialization skips this object; it reads the enclosing query's id each time it is asked,
   * so it always reflects this instance's id.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call and holds only the "id" key; for example,
    // UserProfileQuery("42") yields {id=42}.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writing id through CustomType.ID lets the scalar adapters pick its JSON form, which
      // matches the $id: ID! declaration in the document.
      return InputFieldMarshaller {
        writer->
        writer.writeCustom("id", CustomType.ID, id)
      }
    }
  }

  /**
   * SimpleOperationResponseParser uses this mapper to turn the response's data object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped data type of this operation, so it is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserProfileQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString bytes are copied into an okio Buffer and parsed by the BufferedSource overload;
   * the overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserProfileQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UserProfileQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UserProfileQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional false and true are autoPersistQueries and withQueryDocument, the same
   * parameters named in the three-argument overload below.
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

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UserProfileQuery) {
      return false
    }
    if (id != other.id) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String  = "UserProfileQuery(id=$id)"

  override fun operationId(): String = "22ff1ad00de83623d2b51d768e51738fe155454269e86b6149c9bf9aad57c0f5"

  class Data(val userProfile: UserProfile) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer->
        writer.writeObject(RESPONSE_FIELDS[0], userProfile.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (userProfile != other.userProfile) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return userProfile.hashCode()
    }

    override fun toString(): String  = "Data(userProfile=$userProfile)"

    companion object {
      /**
       * The field's id argument is bound to the operation variable "id" rather than to a literal,
       * and false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("userProfile", "userProfile", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "id")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        with(reader) {
          // The !! throws NullPointerException if the reply has a null userProfile.
          val userProfile = readObject<UserProfile>(RESPONSE_FIELDS[0]) { reader ->
            UserProfile(reader)
          }!!

          Data(
            userProfile = userProfile
          )
        }
      }
    }
  }

  class UserProfile(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields go to the same writer right after __typename, so they sit flat in
        // the userProfile object, not nested under a key of their own.
        fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserProfile) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (fragments != other.fragments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Combines the two field hashes with the usual multiplier of 31, so the order of fields
      // changes the result.
      result = 31 * result + (fragments.hashCode())
      return result
    }

    override fun toString(): String  = "UserProfile(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UserProfile = reader.run {
        with(reader) {
          // Fragments is built from this same reader, so the fragment's fields are read at the
          // same object level as __typename.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments(reader)

          UserProfile(
            __typename = __typename,
            fragments = fragments
          )
        }
      }
    }
    class Fragments(val userProfileFragment: UserProfileFragment) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          writer ->
          writer.writeFragment(userProfileFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        if (userProfileFragment != other.userProfileFragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return userProfileFragment.hashCode()
      }

      override fun toString(): String  = "Fragments(userProfileFragment=$userProfileFragment)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          with(reader) {
            // A null from readFragment is forced through !! and throws NullPointerException.
            val userProfileFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
              UserProfileFragment(reader)
            }!!

            Fragments(
              userProfileFragment = userProfileFragment
            )
          }
        }
      }
    }
  }

  companion object {
    /**
     * The query spreads ...UserProfileFragment, so the fragment definition has to travel in the
     * same document; \$ keeps $id from being read as a Kotlin string template, and the document is
     * minified before it is stored.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query UserProfile(\$id: ID!) {\n" +
        "  userProfile(id: \$id) {\n" +
        "    __typename\n" +
        "    ...UserProfileFragment\n" +
        "  }\n" +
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
        "}"
      )

    /**
     * The name returned here matches the name declared after query in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String  = "UserProfile"
    }
  }
}
