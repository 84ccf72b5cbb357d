/*
 * Fetches one page of messages for a chat, identified by chat type and id, with a page size and an
 * optional cursor, and converts between its JSON request and response and typed Kotlin objects.
 * The variables object turns the constructor properties into request variables, and
 * composeRequestBody sends them with the minified query document. On a response, parse hands the
 * bytes to the Apollo parser, which calls responseFieldMapper and descends through Data, then
 * ChatMessages, then each List item and PageInfo. List items and PageInfo each read their
 * __typename and then a fragment from the same JSON object. Each marshaller walks the same tree to
 * write it back out, in the field order set by the RESPONSE_FIELDS arrays.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Input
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
import com.valvorix.betting.fragment.ChatMessageFragment
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.ChatType
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "unused")
data class ChatMessagesQuery(
  val chatType: ChatType,
  val chatId: String,
  val after: Input<String>,
  val first: Int
) : Query<ChatMessagesQuery.Data, ChatMessagesQuery.Data, Operation.Variables> {
  /**
   * Not a constructor property, so equals, hashCode and copy ignore it. It reads the query's
   * properties on each call rather than holding copies of them.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, with keys matching the $-variable names in QUERY_DOCUMENT.
    // With after absent and first = 20, the map holds three entries: chatType, chatId, and first =
    // 20.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["chatType"] = this@ChatMessagesQuery.chatType



      this["chatId"] = this@ChatMessagesQuery.chatId



      // An absent after leaves the key out entirely. A defined input whose value is null is still
      // written, as an explicit null.
      if (this@ChatMessagesQuery.after.defined) {
        this["after"] = this@ChatMessagesQuery.after.value

      }


      this["first"] = this@ChatMessagesQuery.first


    }
    // Writes the same variables as JSON, so which keys are present must stay in step with
    // valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // The enum goes over the wire as its rawValue string, not as the Kotlin constant name.
      it.writeString("chatType", this@ChatMessagesQuery.chatType.rawValue)

      // Written through the ID custom scalar, so any adapter registered for ID in the
      // ScalarTypeAdapters is applied.
      it.writeCustom("chatId", CustomType.ID, this@ChatMessagesQuery.chatId)


      if (this@ChatMessagesQuery.after.defined) {
        it.writeString("after", this@ChatMessagesQuery.after.value)

      }


      // first is declared Int! in the document, so it is always written.
      it.writeInt("first", this@ChatMessagesQuery.first)


    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * A fixed identifier for this operation, which the request composer can send in place of the
   * document when autoPersistQueries is on.
   */
  override fun operationId(): String =
      "70e478098a343dd425abc69524a2840c65108b62c7cdd1ffcb90258a5849eee7"

  /**
   * The parser drives responseFieldMapper to build Data and returns it inside a Response, together
   * with any GraphQL errors from the body.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ChatMessagesQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Wraps the bytes in an Okio buffer and reuses the stream-based overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ChatMessagesQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<ChatMessagesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<ChatMessagesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both default overloads pass autoPersistQueries = false and withQueryDocument = true, so the
   * full query text is sent with every request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun variables(): Operation.Variables = variables

  /**
   * Data is already the result type, so nothing is wrapped.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point of the read path: the parser hands the root reader here, and Data.invoke descends
   * into the nested objects.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * One chat message in the page, with its fields held in chatMessageFragment. Inside the query
   * this class shadows kotlin.collections.List, which is why ChatMessages spells out the standard
   * type in full.
   */
  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its own fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)

      fragments.marshaller().marshal(it)


    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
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

      operator fun invoke(reader: ResponseReader): List {
        // The !! throws if the server omits __typename or sends null, since the field is declared
        // non-optional.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Consumes no field of its own: the fragment reads its fields from this same reader.
        val fragments = Fragments.invoke(reader)

        return List(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Holds the result of the ...ChatMessageFragment spread.
     */
    data class Fragments(
      val chatMessageFragment: ChatMessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(chatMessageFragment.marshaller())

      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        /**
         * With no conditions, the fragment is read for every object, and the !! fails if the read
         * returns null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val chatMessageFragment = reader.readFragment<ChatMessageFragment>(RESPONSE_FIELDS[0]) { reader ->
            ChatMessageFragment.invoke(reader)
          }!!
          return Fragments(
            chatMessageFragment = chatMessageFragment
          )
        }
      }
    }
  }

  /**
   * Page metadata for the list. It mirrors List but spreads PageInfoFragment.
   */
  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)

      fragments.marshaller().marshal(it)


    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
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

      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val fragments = Fragments.invoke(reader)

        return PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(pageInfoFragment.marshaller())

      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        /**
         * Follows the same read pattern as List.Fragments: the fragment's fields come from the
         * pageInfo object itself.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
            PageInfoFragment.invoke(reader)
          }!!
          return Fragments(
            pageInfoFragment = pageInfoFragment
          )
        }
      }
    }
  }

  /**
   * Root payload of the query: the page of messages plus its page info.
   */
  data class ChatMessages(
    val __typename: String,
    val list: kotlin.collections.List<List>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)

      // Each message is written as an object element, in list order, through its own marshaller.
      it.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
          if(value != null) {
            for(items in value) {
              listItemWriter.writeObject(items.marshaller())
            }
          }
        }
      it.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())

    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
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
        ),
        ResponseField.forObject(
          responseName = "pageInfo",
          fieldName = "pageInfo",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * Fields are read in the order __typename, then list, then pageInfo.
       */
      operator fun invoke(reader: ResponseReader): ChatMessages {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each element is read as an object through List.invoke. The outer !! fails on a null list
        // and map { it!! } fails on any null element, so an empty list passes but nulls do not.
        val list =
            reader.readList<List>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<List> { reader ->
                List.invoke(reader)
            }
          }!!.map { it!! }

        // pageInfo is required, and a missing or null value throws.
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
            PageInfo.invoke(reader)
        }!!

        return ChatMessages(
          __typename = __typename,
          list = list,
          pageInfo = pageInfo
        )
      }
    }
  }

  /**
   * Top-level result. It implements Operation.Data so Apollo can marshal it back through
   * marshaller.
   */
  data class Data(
    val chatMessages: ChatMessages
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], chatMessages.marshaller())
    }

    companion object {
      /**
       * Each argument refers to the operation variable of the same name rather than holding a
       * literal value, and is resolved against variables() at runtime.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          responseName = "chatMessages",
          fieldName = "chatMessages",
          arguments = mapOf<String, Any>(
            "chatType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "chatType"),
            "chatId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "chatId"),
            "after" to mapOf<String, Any>("kind" to "Variable", "variableName" to "after"),
            "first" to mapOf<String, Any>("kind" to "Variable", "variableName" to "first")
          ),
          optional = false,
          conditions = null
        )
      )

      /**
       * The whole response tree is built from here, and a null chatMessages throws.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val chatMessages = reader.readObject<ChatMessages>(RESPONSE_FIELDS[0]) { reader ->
            ChatMessages.invoke(reader)
        }!!

        return Data(
          chatMessages = chatMessages
        )
      }
    }
  }

  companion object {
    /**
     * The name ChatMessages matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ChatMessages"
    }

    /**
     * Minified once, when the companion object loads. The field names here (chatMessages, list,
     * pageInfo) must match the responseNames in RESPONSE_FIELDS for the readers to find their
     * data. ${'$'} produces a literal dollar sign inside the raw string.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query ChatMessages(${'$'}chatType: ChatType!, ${'$'}chatId: ID!, ${'$'}after: String, ${'$'}first: Int!) {
      |  chatMessages(chatType: ${'$'}chatType, chatId: ${'$'}chatId, after: ${'$'}after, first: ${'$'}first) {
      |    __typename
      |    list {
      |      __typename
      |      ...ChatMessageFragment
      |    }
      |    pageInfo {
      |      __typename
      |      ...PageInfoFragment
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
      |fragment PageInfoFragment on PageInfo {
      |  __typename
      |  totalCount
      |  hasNextPage
      |  endCursor
      |}
      """.trimMargin()
    )
  }
}
