/*
 * Describes the PostsList GraphQL query for the Apollo client: it holds a page size, an optional
 * cursor and an optional section, turns them into request variables, builds the request body and
 * parses the JSON reply into nested data classes. A reply flows from parse through
 * responseFieldMapper into Data, which reads PostsList, then each List item and the PageInfo. Each
 * of those hands the same reader to its Fragments, which fills in the shared PostInfo and
 * PageInfoFragment types. Every class also has a marshaller that writes its fields back using the
 * same field definitions it reads them with.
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
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.fragment.PostInfo
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * first feeds the required Int! argument, while after and section are Input wrappers, so a caller
 * can leave them out altogether instead of sending them.
 */
data class PostsListQuery(
  val first: Int,
  val after: Input<String>,
  val section: Input<String>
) : Query<PostsListQuery.Data, PostsListQuery.Data, Operation.Variables> {
  override fun operationId(): String = "e490a97b459ca9c02819ccf1ad8b9c095a9cc895efa27aeace00619ffce44f35"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and wrapped data are the same type, so the parsed Data passes through unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["first"] = first
      // Only defined inputs get a key. An absent Input adds nothing, so the argument counts as
      // omitted, while a defined Input carries its value even when that value is null.
      if (after.defined) {
        result["after"] = after.value
      }
      if (section.defined) {
        result["section"] = section.value
      }
      return result
    }

    // Writes the same variables as valueMap, with the same defined checks, so both views of the
    // variables agree; first is always written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("first", first)
      if (after.defined) {
        writer.writeString("after", after.value)
      }
      if (section.defined) {
        writer.writeString("section", section.value)
      }
    }
  }

  /**
   * The parser calls this for the top of the reply, and each nested invoke then reads its own
   * fields from the reader it is given.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<PostsListQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a new Buffer and reuses the stream overload, so both paths share one
   * parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<PostsListQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<PostsListQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<PostsListQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * These fixed flags send the full query document with automatic persisted queries turned off;
   * the three-argument overload lets callers choose.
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

  data class Data(
    val postsList: PostsList
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], postsList.marshaller())
    }

    companion object {
      /**
       * The argument map tells the reader that postsList was called with the variables first,
       * after and section, resolved by name. false marks the field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("postsList", "postsList",
          mapOf("first" to mapOf("kind" to "Variable", "variableName" to "first"), "after" to mapOf("kind" to "Variable",
          "variableName" to "after"), "section" to mapOf("kind" to "Variable", "variableName" to "section")), false,
          null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // !! throws NullPointerException if the reply lacks postsList or has it null, which
        // matches the non-null field definition.
        val postsList = readObject<PostsList>(RESPONSE_FIELDS[0]) { reader ->
          PostsList(reader)
        }!!
        Data(postsList = postsList)
      }
    }
  }

  data class PostsList(
    val __typename: String,
    val list: kotlin.collections.List<List>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each element writes its own object through its marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }}
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null),
          ResponseField.forList("list", "list", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null))

      operator fun invoke(reader: ResponseReader): PostsList = reader.run {
        // Both the list and every element must be present. !! on the list and map { it!! } on the
        // elements throw on any null, so one missing post fails the whole parse.
        PostsList(__typename = readString(RESPONSE_FIELDS[0])!!, list = readList<List>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<List> { reader ->
            List(reader)
          }
        }!!.map { it!! }, pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!)
      }
    }
  }

  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same object as __typename rather than nested,
      // mirroring how Fragments reads them from the same reader.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val postInfo: PostInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(postInfo.marshaller())
      }

      companion object {
        /**
         * The single fragment entry is keyed on __typename; readFragment uses it to read the
         * PostInfo fields from the current post object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename",
            null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // With !!, a post whose fragment comes back null makes parsing throw.
          val postInfo = readFragment<PostInfo>(RESPONSE_FIELDS[0]) { reader ->
            PostInfo(reader)
          }!!
          Fragments(postInfo = postInfo)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): List = reader.run {
        // Fragments gets the same reader, so the PostInfo fields come from this very item object,
        // after __typename.
        List(__typename = readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))
      }
    }
  }

  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename",
            null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Reads the fields that PageInfoFragment selects in QUERY_DOCUMENT (totalCount,
          // hasNextPage, endCursor). A null result throws, as with the post fragment.
          val pageInfoFragment = readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
            PageInfoFragment(reader)
          }!!
          Fragments(pageInfoFragment = pageInfoFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        // Same order as List.invoke: __typename first, then the fragment from the same reader. A
        // missing __typename throws.
        PageInfo(__typename = readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))
      }
    }
  }

  companion object {
    /**
     * minify collapses the whitespace of the query text once, when the companion loads. The
     * fragment definitions travel with the query so the server can expand ...PostInfo and
     * ...PageInfoFragment, and only $first is declared non-null.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query PostsList(\$first: Int!, \$after: String, \$section: String) {\n  postsList(first:\$first, after: \$after, section: \$section) {\n    __typename\n    list {\n      __typename\n      ...PostInfo\n    }\n    pageInfo {\n      __typename\n      ...PageInfoFragment\n    }\n  }\n}\nfragment PostInfo on Post {\n  __typename\n  id\n  title\n  h1\n  image\n  html\n  mtime\n  commentsCount\n  disableComments\n  section\n  subsection\n}\nfragment PageInfoFragment on PageInfo {\n  __typename\n  totalCount\n  hasNextPage\n  endCursor\n}")

    private val OPERATION_NAME: OperationName = object : OperationName {
      // Same name as the one after the query keyword in QUERY_DOCUMENT.
      override fun name(): String = "PostsList"
    }
  }
}
