/*
 * Defines a GraphQL mutation that sends one `ChatMessageInput` and reads back the stored message
 * through `ChatMessageFragment`. The input is exposed twice by `variables`: as a value map and as
 * a marshaller that writes it under the key `message`. `composeRequestBody` serializes the
 * operation together with its query document. On the way back, `parse` hands the bytes to
 * `SimpleOperationResponseParser`, which calls `responseFieldMapper` and builds `Data`, then
 * `AddChatMessage`, then `Fragments`, then `ChatMessageFragment` from the same reader. Each
 * `marshaller` walks that tree in the same order to write the data out again.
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
import com.valvorix.betting.fragment.ChatMessageFragment
import com.valvorix.betting.type.ChatMessageInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two mutations are equal, and hash alike, exactly when their `message` inputs are equal; the
 * derived `variables` object takes no part in equality.
 */
class AddChatMessageMutation(val message: ChatMessageInput) : Mutation<AddChatMessageMutation.Data, AddChatMessageMutation.Data, Operation.Variables> {
  /**
   * Left out of Java serialization of the mutation; it holds no state of its own and only wraps
   * `message`.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds a single entry whose key must match the `$message` variable declared in
    // `QUERY_DOCUMENT`.
    override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>("message" to message)

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The input writes its own fields through its marshaller, nested as one object under
        // `message`.
        writer.writeObject("message", message.marshaller())
      }
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    // The parser calls this with the reader positioned on the response's `data` object.
    override fun map(responseReader: ResponseReader): Data {
      return Data(responseReader)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AddChatMessageMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Wraps the bytes in an okio `Buffer` so both byte forms share the `BufferedSource` path; the
   * one-argument overloads below add `ScalarTypeAdapters.DEFAULT`.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AddChatMessageMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<AddChatMessageMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AddChatMessageMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passing `false, true` turns off automatic persisting and includes the full document text, so
   * the server does not need to know `operationId` in advance.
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
      scalarTypeAdapters = scalarTypeAdapters)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddChatMessageMutation) return false

    if (message != other.message) return false

    return true
  }

  override fun hashCode(): Int {
    return message.hashCode()
  }

  /**
   * Fixed identifier for this operation, used when a request is sent by id in place of the
   * document text; it has to change whenever `QUERY_DOCUMENT` changes.
   */
  override fun operationId(): String = "74f95009ecc2a736ab8be3687259e4c34767ea271b33132033dea74b918fae43"

  override fun toString(): String = "AddChatMessageMutation(message=$message)"

  /**
   * `Data` is both the raw and the wrapped type here, so wrapping is the identity.
   */
  override fun wrapData(data: Data?): Data? = data

  companion object {
    /**
     * `trimMargin` strips the `|` prefixes, `${'$'}` yields a literal dollar sign instead of a
     * Kotlin template, and the minifier compacts whitespace; every spread fragment, including
     * nested ones, is defined in the same document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation AddChatMessage(${'$'}message: ChatMessageInput!) {
          |  addChatMessage(message: ${'$'}message) {
          |    __typename
          |    ...ChatMessageFragment
          |  }
          |}
          |fragment ChatMessageFragment on ChatMessage {
          |  __typename
          |  id
          |  text
          |  ctime
          |  isBanned
          |  user {
          |    __typename
          |    ...UserInfoFragment
          |  }
          |  parentMessage {
          |    __typename
          |    ...ParentChatMessageFragment
          |  }
          |}
          |fragment UserInfoFragment on User {
          |  __typename
          |  id
          |  name
          |  roi
          |  avatar
          |  winRate
          |  betsForm {
          |    __typename
          |    state
          |  }
          |  hasRoles {
          |    __typename
          |    moderator
          |    communityModerator
          |    pro
          |    user
          |    banned
          |  }
          |}
          |fragment ParentChatMessageFragment on ChatMessage {
          |  __typename
          |  id
          |  text
          |  ctime
          |  isBanned
          |  user {
          |    __typename
          |    ...UserInfoFragment
          |  }
          |}
          """.trimMargin()
          )

    private val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name written after `mutation` in the document.
      override fun name(): String = "AddChatMessage"
    }
  }

  /**
   * Root of the response, holding only the non-null `addChatMessage` object.
   */
  class Data(
    val addChatMessage: AddChatMessage
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], addChatMessage.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (addChatMessage != other.addChatMessage) return false

      return true
    }

    override fun hashCode(): Int {
      return addChatMessage.hashCode()
    }

    override fun toString(): String = "Data(addChatMessage=$addChatMessage)"

    companion object {
      /**
       * The argument map refers to the `message` variable by name rather than embedding a value;
       * `false` marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("addChatMessage", "addChatMessage", mapOf<String, Any?>("message" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "message"), ), false, null))

      operator fun invoke(reader: ResponseReader): Data {
        // `!!` throws `NullPointerException` when the server returns null or omits
        // `addChatMessage`, for example on an error-only response.
        val addChatMessage = reader.readObject<AddChatMessage>(RESPONSE_FIELDS[0]) { reader ->
          AddChatMessage(reader)
        }!!
        return Data(
              addChatMessage = addChatMessage
        )
      }
    }
  }

  /**
   * Result object whose own selection is only `__typename`; every other field comes from the
   * fragment.
   */
  class AddChatMessage(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer after `__typename`, so they land flat in
      // this object rather than nested.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AddChatMessage) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      // Standard 31-multiplier combination, for example typename hash 7 and fragments hash 3 give
      // 31 * 7 + 3 = 220.
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "AddChatMessage(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reading `__typename` first and then the fragment mirrors the write order in `marshaller`.
       */
      operator fun invoke(reader: ResponseReader): AddChatMessage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader and the same object level, because fragment fields are not
        // wrapped in a sub-object.
        val fragments = Fragments(reader)
        return AddChatMessage(
                  __typename = __typename,
                  fragments = fragments
        )
      }
    }

    /**
     * Holder for the one fragment spread on the result; equality and hash delegate to it.
     */
    class Fragments(
      val chatMessageFragment: ChatMessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          val chatMessageFragment = chatMessageFragment.marshaller()
          // `writeFragment` merges the fragment's fields into the object currently being written.
          writer.writeFragment(chatMessageFragment)
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (chatMessageFragment != other.chatMessageFragment) return false

        return true
      }

      override fun hashCode(): Int {
        return chatMessageFragment.hashCode()
      }

      override fun toString(): String = "Fragments(chatMessageFragment=$chatMessageFragment)"

      companion object {
        /**
         * Built with no type conditions passed, so no typename filter is given for reading the
         * fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // `!!` makes a missing fragment fail right away instead of producing a null
          // `chatMessageFragment`.
          val chatMessageFragment = reader.readFragment<ChatMessageFragment>(RESPONSE_FIELDS[0]) { reader ->
            ChatMessageFragment(reader)
          }!!
          return Fragments(
                    chatMessageFragment = chatMessageFragment
          )
        }
      }
    }
  }
}
