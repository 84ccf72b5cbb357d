/*
 * Defines a GraphQL mutation that sends one CreateChatChannelInput as the variable "input" and
 * turns the server's reply into a tree of Kotlin data classes. Request bodies are built by
 * Apollo's OperationRequestBodyComposer from this operation, with the variables object writing the
 * input. Replies go through SimpleOperationResponseParser, which calls responseFieldMapper, then
 * Data, CreateChatChannel, CreatedChannel, Creator and Fragments in turn. Each nested class keeps
 * a RESPONSE_FIELDS array whose indexes must match the reads in its invoke and the writes in its
 * marshaller.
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
import com.valvorix.betting.fragment.UserInfoFragment
import com.valvorix.betting.type.CreateChatChannelInput
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateChatChannelMutation(
  val input: CreateChatChannelInput
) : Mutation<CreateChatChannelMutation.Data, CreateChatChannelMutation.Data, Operation.Variables> {
  /**
   * Fixed identifier for this operation, kept beside QUERY_DOCUMENT; neither value is computed at
   * runtime.
   */
  override fun operationId(): String =
      "f597d00edf6c532b21b9b8c95dd36564d8b06572ef7a3660334f8d6cb8280448"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateChatChannelMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh okio Buffer so both input forms share the BufferedSource parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateChatChannelMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Uses the default scalar adapters, under which the CustomType.ID field is read as a plain
   * String.
   */
  override fun parse(source: BufferedSource): Response<CreateChatChannelMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<CreateChatChannelMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The flags are autoPersist = false and withQueryDocument = true, so the body carries the full
   * query text; the three-argument overload lets callers choose other flags.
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
    this,
    autoPersist,
    withQueryDocument,
    scalarTypeAdapters
  )

  override fun variables(): Operation.Variables = variables

  /**
   * Returns the data unchanged because the raw and wrapped type parameters are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Each call builds a new mapper that hands the root reader to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The key "input" used below must match the $input variable name in QUERY_DOCUMENT, or the
   * server sees no value for it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // LinkedHashMap keeps entries in insertion order; with only one key, order does not change the
    // result.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["input"] = input
    }

    // Delegates to the input type's own marshaller, so its fields are written as a nested object
    // under "input".
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  data class Data(
    val createChatChannel: CreateChatChannel?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createChatChannel?.marshaller())
    }

    companion object {
      /**
       * The arguments map marks the field's input argument as a reference to the variable named
       * "input" rather than a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          responseName = "createChatChannel",
          fieldName = "createChatChannel",
          arguments = mapOf(
            "input" to mapOf(
              "kind" to "Variable",
              "variableName" to "input"
            )
          ),
          optional = true,
          conditions = null
        )
      )

      /**
       * createChatChannel is optional, so a missing or null field gives Data(null) instead of an
       * error.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val createChatChannel = readObject<CreateChatChannel>(RESPONSE_FIELDS[0]) { reader ->
          CreateChatChannel(reader)
        }
        Data(createChatChannel)
      }
    }
  }

  data class CreateChatChannel(
    val __typename: String,
    val createdChannel: CreatedChannel
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], createdChannel.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject(
          responseName = "createdChannel",
          fieldName = "createdChannel",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): CreateChatChannel = reader.run {
        // The !! makes a missing non-null field throw a NullPointerException while parsing,
        // instead of building a half-filled object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val createdChannel = readObject<CreatedChannel>(RESPONSE_FIELDS[1]) { reader ->
          CreatedChannel(reader)
        }!!
        CreateChatChannel(__typename, createdChannel)
      }
    }
  }

  data class CreatedChannel(
    val __typename: String,
    val id: String,
    val creator: Creator?,
    val description: String?,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField; index 1 is the entry built
      // with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], creator?.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeString(RESPONSE_FIELDS[4], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject(
          responseName = "creator",
          fieldName = "creator",
          arguments = null,
          optional = true,
          conditions = null
        ),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CreatedChannel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the ID custom scalar through the adapter for CustomType.ID and expects a String
        // back.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val creator = readObject<Creator>(RESPONSE_FIELDS[2]) { reader ->
          Creator(reader)
        }
        // description is optional in RESPONSE_FIELDS, so null is kept and no !! is applied.
        val description = readString(RESPONSE_FIELDS[3])
        val name = readString(RESPONSE_FIELDS[4])!!
        CreatedChannel(__typename, id, creator, description, name)
      }
    }
  }

  data class Creator(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields into the same writer, so they sit at the same level as
      // __typename and not under a nested key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Creator = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not from a child object, because the spread fields
        // of UserInfoFragment appear directly in the creator object.
        val fragments = Fragments(reader)
        Creator(__typename, fragments)
      }
    }

    data class Fragments(
      val userInfoFragment: UserInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
            fieldName = "__typename",
            responseName = "__typename",
            conditions = null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // conditions is null, so the fragment is read whatever __typename holds; the !! throws
          // if the reader returns no fragment.
          val userInfoFragment = readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
            UserInfoFragment.invoke(reader)
          }!!
          Fragments(userInfoFragment)
        }
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared after "mutation" in QUERY_DOCUMENT.
      override fun name(): String = "CreateChatChannel"
    }

    /**
     * trimMargin first strips everything up to each leading "|", then minify compacts the text
     * once when the class is loaded. ${'$'} puts a literal dollar sign into the raw string, giving
     * "$input".
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
    |mutation CreateChatChannel(${'$'}input: CreateChatChannelInput!) {
    |  createChatChannel(input: ${'$'}input) {
    |    __typename
    |    createdChannel {
    |      __typename
    |      id
    |      creator {
    |        __typename
    |        ...UserInfoFragment
    |      }
    |      description
    |      name
    |    }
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
    """.trimMargin()
    )
  }
}
