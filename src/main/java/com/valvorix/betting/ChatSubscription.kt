/*
 * Defines a GraphQL subscription named Chat. It takes a chat type, a chat id and a list of event
 * types, builds the request for chat events, and reads each pushed payload into typed objects. The
 * three constructor values reach the request through the variables object, and composeRequestBody
 * and every parse overload hand off to Apollo helpers that use this operation's document, name and
 * field mapper. Parsing runs top down: Data reads chat, Chat reads its scalars and optional value,
 * and Value passes the same reader to Fragments. Each marshaller walks that tree back out by index
 * into the same RESPONSE_FIELDS arrays it was read with.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.ChatMessageFragment
import com.valvorix.betting.type.ChatEventType
import com.valvorix.betting.type.ChatType
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class ChatSubscription(
    val chatType: ChatType,
    val chatId: String,
    val msgType: List<ChatEventType>
) : Subscription<ChatSubscription.Data, ChatSubscription.Data, Operation.Variables> {
  /**
   * Returns a fixed string that does not depend on the variables, so every instance reports the
   * same identifier.
   */
  override fun operationId(): String =
      "e0758a1c1e5f414ac27afb089f9104df6cf9096891f92ed7cd70fc52a230b967"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped result type here, so the parsed data passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { reader -> Data(reader) }

  /**
   * The parser builds Data through responseFieldMapper, so this is where the Data.invoke chain
   * starts.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ChatSubscription.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a new Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ChatSubscription.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<ChatSubscription.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<ChatSubscription.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full query
   * text rather than relying on the identifier alone.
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

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, holding the Kotlin values as they are: enums stay enum
    // objects here, while the marshaller writes their raw strings.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["chatType"] = this@ChatSubscription.chatType
      result["chatId"] = this@ChatSubscription.chatId
      result["msgType"] = this@ChatSubscription.msgType
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes msgType in list order as raw strings; an empty list is written as an empty list,
      // not skipped. chatId goes out through the ID custom scalar.
      return InputFieldMarshaller { writer ->
        writer.writeString("chatType", this@ChatSubscription.chatType.rawValue)
        writer.writeCustom("chatId", CustomType.ID, this@ChatSubscription.chatId)
        writer.writeList("msgType") { listItemWriter ->
          this@ChatSubscription.msgType.forEach {
            listItemWriter.writeString(it.rawValue)
          }
        }
      }
    }
  }

  data class Data(
    val chat: Chat
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], chat.marshaller())
        }


    companion object {
      /**
       * Each argument is a Variable reference by name, so chatType, chatId and msgType must match
       * the keys used in valueMap and the marshaller.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("chat", "chat", mapOf<String, Any>(
    "chatType" to mapOf<String, Any>(
    "kind" to "Variable",
    "variableName" to "chatType"
    ),
    "chatId" to mapOf<String, Any>(
    "kind" to "Variable",
    "variableName" to "chatId"
    ),
    "msgType" to mapOf<String, Any>(
    "kind" to "Variable",
    "variableName" to "msgType"
    )
    ), false, null)
      )

      /**
       * chat is declared non-null, so a payload without it makes the !! throw a
       * NullPointerException instead of producing Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            chat = reader.readObject<Chat>(RESPONSE_FIELDS[0]) { reader ->
              Chat(reader)
            }!!
        )
      }
    }
  }

  data class Chat(
    val __typename: String,
    val chatId: String,
    val type: ChatEventType,
    val value: Value?
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The cast is needed because writeCustom takes a CustomTypeField, and this entry was
          // created with forCustomType.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                  chatId)
          writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
          // A null value writes a null object for the value field.
          writer.writeObject(RESPONSE_FIELDS[3], value?.marshaller())
        }


    companion object {
      /**
       * Array order is the contract: invoke and marshaller both address fields by these indexes,
       * so reordering one side breaks the other.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("chatId", "chatId", null, false, CustomType.ID,
                  null),
          ResponseField.forEnum("type", "type", null, false, null),
          ResponseField.forObject("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Chat {
        return Chat(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            chatId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            type = reader.readString(RESPONSE_FIELDS[2])!!.let {
              // Turns the raw enum string into a ChatEventType through safeValueOf rather than a
              // direct valueOf.
              ChatEventType.safeValueOf(it)
            },
            value = reader.readObject<Value>(RESPONSE_FIELDS[3]) { reader ->
              Value(reader)
            }
        )
      }
    }
  }

  data class Value(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Fragment fields are written into the same writer, so they land at the same level as
          // __typename rather than under a nested object.
          fragments.marshaller().marshal(writer)
        }


    data class Fragments(
      val chatMessageFragment: ChatMessageFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller =
          ResponseFieldMarshaller { writer ->
            writer.writeFragment(chatMessageFragment?.marshaller())
          }


      companion object {
        /**
         * The ChatMessage type condition means the fragment is read only when the object's
         * __typename is ChatMessage; otherwise chatMessageFragment stays null.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
                  ResponseField.Condition.typeCondition(arrayOf("ChatMessage"))
                ))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              chatMessageFragment = reader.readFragment<ChatMessageFragment>(RESPONSE_FIELDS[0]) { reader ->
                ChatMessageFragment(reader)
              }
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from this same reader, not a nested one, matching the inline
       * ...ChatMessageFragment spread in the document.
       */
      operator fun invoke(reader: ResponseReader): Value {
        return Value(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in the subscription text below.
      override fun name(): String = "Chat"
    }

    /**
     * The ${'$'} escapes put a literal dollar sign into the text, because a bare $chatType would
     * be a Kotlin string template. trimMargin removes the leading pipes before minify compacts the
     * document. The fragment definitions must appear alongside the subscription, and
     * UserInfoFragment is defined once even though both message fragments spread it.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |subscription Chat(${'$'}chatType: ChatType!, ${'$'}chatId: ID!, ${'$'}msgType: [ChatEventType!]!) {
      |  chat(chatType: ${'$'}chatType, chatId: ${'$'}chatId, msgType: ${'$'}msgType) {
      |    __typename
      |    chatId
      |    type
      |    value {
      |      __typename
      |      ...ChatMessageFragment
      |    }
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
  }
}
