/*
 * Defines one paged GraphQL query for the child bets under each bet of the chosen games, and maps
 * its JSON response to nested Kotlin objects. The query object holds four inputs, which serve both
 * as the request variables and for equality. Parsing runs down the tree: Data, GamePlatform, Game,
 * Bets, List, ChildBets, then List1 and PageInfo, each built by its companion invoke from the same
 * ResponseReader. Each level's marshaller writes the tree back in the same field order. Every
 * field is non-null, so a null in the response stops parsing with a NullPointerException from the
 * !! calls.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.valvorix.betting.fragment.GameBetsWithoutChildFragment
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.GameBetsInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The four constructor values are the query's only state and are never changed after construction.
 * iDs picks the games, betsInput picks their bets, and childBetsFirst and childBetsOffset give the
 * page size and start of the child bets fetched under every bet.
 */
class LoadMoreGameChildrenForecastsQuery(
  public val iDs: kotlin.collections.List<String>,
  public val betsInput: GameBetsInput,
  public val childBetsFirst: Int,
  public val childBetsOffset: Int
) : Query<LoadMoreGameChildrenForecastsQuery.Data, LoadMoreGameChildrenForecastsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call with the same four keys the query document declares as
    // $variables. The values are stored as given, so betsInput goes in as the object and not as a
    // map of its fields.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply   {
      put("iDs", iDs)
      put("betsInput", betsInput)
      put("childBetsFirst", childBetsFirst)
      put("childBetsOffset", childBetsOffset)
    }

    // Writes the variables for the request body in the order iDs, betsInput, childBetsFirst,
    // childBetsOffset.
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Each id is written through the ID custom scalar, so the scalar adapters in use decide
          // its JSON form. An empty iDs list is still written, as an empty array.
          writer.writeList("iDs") { listItemWriter ->
            iDs.forEach { it ->
              listItemWriter.writeCustom(CustomType.ID, it)
            }
          }
          // betsInput serializes itself through its own marshaller, so any change to GameBetsInput
          // fields shows up here without edits.
          writer.writeObject("betsInput", betsInput.marshaller())
          writer.writeInt("childBetsFirst", childBetsFirst)
          writer.writeInt("childBetsOffset", childBetsOffset)
        }
      }
    }
  }

  /**
   * A fixed identifier string for this operation, returned unchanged on every call.
   */
  override fun operationId(): String = "958d2b4c27c0577614ff7b55945641be54aefe6bc176fd97b581354396648bc1"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Returns the parsed data as is, so Data serves as both the raw and the wrapped result type in
   * the Query type parameters.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The root mapper: Data(responseReader) goes to the companion invoke, which starts the walk down
   * the nested types.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * Reads the response from the stream and maps its data through responseFieldMapper, with custom
   * scalars converted by the given adapters.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<LoadMoreGameChildrenForecastsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a new okio Buffer so the stream-based overload above does the work. The
   * two overloads below take the same path with ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<LoadMoreGameChildrenForecastsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<LoadMoreGameChildrenForecastsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<LoadMoreGameChildrenForecastsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The arguments false and true mean the body leaves out automatic persisted queries and includes
   * the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  @Suppress("UNCHECKED_CAST")
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Two queries are equal only when all four inputs match. The list compare is by element and in
   * order, so the same ids given in another order make a different query.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoadMoreGameChildrenForecastsQuery) return false
    if (iDs != other.iDs) return false
    if (betsInput != other.betsInput) return false
    if (childBetsFirst != other.childBetsFirst) return false
    if (childBetsOffset != other.childBetsOffset) return false
    return true
  }

  /**
   * Standard 31-multiplier hash. For example, with an iDs hash of 1, a betsInput hash of 2,
   * childBetsFirst 10 and childBetsOffset 0, the steps give 1, then 33, then 1033, then 32023.
   * Large values wrap around silently in Int arithmetic.
   */
  override fun hashCode(): Int {
    var result = iDs.hashCode()
    result = 31 * result + betsInput.hashCode()
    result = 31 * result + childBetsFirst
    result = 31 * result + childBetsOffset
    return result
  }

  override fun toString(): String = "LoadMoreGameChildrenForecastsQuery(iDs=$iDs, betsInput=$betsInput, childBetsFirst=$childBetsFirst, childBetsOffset=$childBetsOffset)"

  /**
   * Root of the response: holds the single gamePlatform object. marshaller writes it back under
   * the same field descriptor it was read from.
   */
  class Data(
    public val gamePlatform: GamePlatform
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeObject(RESPONSE_FIELDS[0], gamePlatform.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (gamePlatform != other.gamePlatform) return false
      return true
    }

    override fun hashCode(): Int = gamePlatform.hashCode()

    override fun toString(): String = "Data(gamePlatform=$gamePlatform)"

    companion object {
      /**
       * Describes the response key and field name, with no arguments and not optional. Index 0 is
       * shared by the reader and the marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("gamePlatform", "gamePlatform", null, false, null)
      )

      /**
       * The !! turns a null gamePlatform in the response into a NullPointerException, so a Data
       * object always holds a platform.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          gamePlatform = readObject<GamePlatform>(RESPONSE_FIELDS[0]) { reader ->
            GamePlatform(reader)
          }!!
        )
      }
    }
  }

  /**
   * Holds the games that match the iDs variable. Its marshaller writes __typename first and then
   * each game through that game's own marshaller.
   */
  class GamePlatform(
    public val __typename: String,
    public val games: kotlin.collections.List<Game>
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
      responseWriter.writeList(RESPONSE_FIELDS[1], games) { items, listItemWriter ->
        items?.forEach { it ->
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GamePlatform) return false
      if (__typename != other.__typename) return false
      if (games != other.games) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + games.hashCode()
      return result
    }

    override fun toString(): String = "GamePlatform(__typename=$__typename, games=$games)"

    companion object {
      /**
       * The games field's arguments map its ids parameter to the query variable named iDs, not to
       * a literal value. This matches games(ids: $iDs) in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("games", "games", mapOf<String, Any>("ids" to mapOf<String, Any>("kind" to "Variable", "variableName" to "iDs")), false, null)
      )

      /**
       * The !! calls reject a missing __typename or games list. The map { it!! } then rejects any
       * null game inside the list, so the result has only non-null Game objects and is empty when
       * the server returns an empty array.
       */
      operator fun invoke(reader: ResponseReader): GamePlatform = reader.run {
        GamePlatform(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          games = readList<Game>(RESPONSE_FIELDS[1]) {
            // Each list item is read as an object with its own nested reader, which is handed to
            // Game's invoke.
            it.readObject<Game> { reader ->
              Game(reader)
            }
          }!!.map { it!! }
        )
      }
    }
  }

  /**
   * One game, with its bets filtered by the betsInput variable. bets is a single object, not a
   * list.
   */
  class Game(
    public val __typename: String,
    public val bets: Bets
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
      responseWriter.writeObject(RESPONSE_FIELDS[1], bets.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false
      if (__typename != other.__typename) return false
      if (bets != other.bets) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + bets.hashCode()
      return result
    }

    override fun toString(): String = "Game(__typename=$__typename, bets=$bets)"

    companion object {
      /**
       * The bets field's input argument points to the betsInput variable, matching bets(input:
       * $betsInput) in the query document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("bets", "bets", mapOf<String, Any>("input" to mapOf<String, Any>("kind" to "Variable", "variableName" to "betsInput")), false, null)
      )

      /**
       * Reads __typename, then bets. Both must be present, or the !! throws.
       */
      operator fun invoke(reader: ResponseReader): Game = reader.run {
        Game(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          bets = readObject<Bets>(RESPONSE_FIELDS[1]) { reader ->
            Bets(reader)
          }!!
        )
      }
    }
  }

  /**
   * The bets of one game. The list property shadows kotlin's List, which is why the field types
   * elsewhere spell out kotlin.collections.List in full.
   */
  class Bets(
    public val __typename: String,
    public val list: kotlin.collections.List<List>
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
      responseWriter.writeList(RESPONSE_FIELDS[1], list) { items, listItemWriter ->
        items?.forEach { it ->
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Bets) return false
      if (__typename != other.__typename) return false
      if (list != other.list) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + list.hashCode()
      return result
    }

    override fun toString(): String = "Bets(__typename=$__typename, list=$list)"

    companion object {
      /**
       * The list field takes no arguments; paging is applied one level lower, on each bet's
       * childBets.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null)
      )

      /**
       * Same pattern as GamePlatform: the whole list and every element must be non-null, and each
       * element is parsed by this query's own List class.
       */
      operator fun invoke(reader: ResponseReader): Bets = reader.run {
        Bets(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          list = readList<List>(RESPONSE_FIELDS[1]) {
            it.readObject<List> { reader ->
              List(reader)
            }
          }!!.map { it!! }
        )
      }
    }
  }

  /**
   * One top-level bet: its id plus one page of its child bets. The id is an ID custom scalar kept
   * as a String.
   */
  class List(
    public val __typename: String,
    public val childBets: ChildBets,
    public val id: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
      responseWriter.writeObject(RESPONSE_FIELDS[1], childBets.marshaller())
      // The field is declared with forCustomType, so this cast holds. It lets the id go through
      // the ID scalar adapter on the way out, as readCustomType does on the way in.
      responseWriter.writeCustom(RESPONSE_FIELDS[2] as
          ResponseField.CustomTypeField, id)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is List) return false
      if (__typename != other.__typename) return false
      if (childBets != other.childBets) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + childBets.hashCode()
      result = 31 * result + id.hashCode()
      return result
    }

    override fun toString(): String = "List(__typename=$__typename, childBets=$childBets, id=$id)"

    companion object {
      /**
       * childBets is paged by two arguments tied to variables: first to childBetsFirst and offset
       * to childBetsOffset. With first 10 and offset 20, each bet asks for its child bets from
       * position 20, at most 10 of them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("childBets", "childBets", mapOf<String, Any>("first" to mapOf<String, Any>("kind" to "Variable", "variableName" to "childBetsFirst"), "offset" to mapOf<String, Any>("kind" to "Variable", "variableName" to "childBetsOffset")), false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Fields are read in descriptor order: __typename, childBets, then id. The cast on index 2
       * matches its forCustomType declaration.
       */
      operator fun invoke(reader: ResponseReader): List = reader.run {
        List(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          childBets = readObject<ChildBets>(RESPONSE_FIELDS[1]) { reader ->
            ChildBets(reader)
          }!!,
          id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        )
      }
    }
  }

  /**
   * One page of child bets for a bet, with the list of items and the paging data returned
   * alongside them.
   */
  class ChildBets(
    public val __typename: String,
    public val list: kotlin.collections.List<List1>,
    public val pageInfo: PageInfo
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
      responseWriter.writeList(RESPONSE_FIELDS[1], list) { items, listItemWriter ->
        items?.forEach { it ->
          listItemWriter.writeObject(it.marshaller())
        }
      }
      responseWriter.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ChildBets) return false
      if (__typename != other.__typename) return false
      if (list != other.list) return false
      if (pageInfo != other.pageInfo) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + list.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    override fun toString(): String = "ChildBets(__typename=$__typename, list=$list, pageInfo=$pageInfo)"

    companion object {
      /**
       * Three fields, with pageInfo at index 2 and read as an object. Its fragment content is
       * parsed inside PageInfo.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Parses the list before pageInfo. Both are required, and any null list element makes the
       * map { it!! } throw.
       */
      operator fun invoke(reader: ResponseReader): ChildBets = reader.run {
        ChildBets(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          list = readList<List1>(RESPONSE_FIELDS[1]) {
            it.readObject<List1> { reader ->
              List1(reader)
            }
          }!!.map { it!! },
          pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
            PageInfo(reader)
          }!!
        )
      }
    }
  }

  /**
   * A child bet, made of its __typename plus the fields of GameBetsWithoutChildFragment, held in
   * Fragments.
   */
  class List1(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields go to the same responseWriter as __typename, not under a nested key,
      // because fragment fields sit at the same JSON level as the object's own fields.
      fragments.marshaller().marshal(responseWriter)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is List1) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "List1(__typename=$__typename, fragments=$fragments)"

    /**
     * Wraps the one fragment this type spreads. Equality and hashCode depend only on that
     * fragment.
     */
    class Fragments(
      public val gameBetsWithoutChildFragment: GameBetsWithoutChildFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
        responseWriter.writeFragment(gameBetsWithoutChildFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (gameBetsWithoutChildFragment != other.gameBetsWithoutChildFragment) return false
        return true
      }

      override fun hashCode(): Int = gameBetsWithoutChildFragment.hashCode()

      override fun toString(): String = "Fragments(gameBetsWithoutChildFragment=$gameBetsWithoutChildFragment)"

      companion object {
        /**
         * A fragment descriptor with no type conditions, keyed on __typename. readFragment uses it
         * to read the fragment's fields from the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Passes the reader it gets to GameBetsWithoutChildFragment.invoke. A null result makes
         * the !! throw, so Fragments always holds a fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            gameBetsWithoutChildFragment = readFragment<GameBetsWithoutChildFragment>(RESPONSE_FIELDS[0])
                { reader ->
              GameBetsWithoutChildFragment.invoke(reader)
            }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then hands the same reader to Fragments, so the fragment's fields come
       * from this same list item.
       */
      operator fun invoke(reader: ResponseReader): List1 = reader.run {
        List1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }
  }

  /**
   * Paging data for one childBets page. Its fields come only through PageInfoFragment, the same
   * way List1 gets its fields.
   */
  class PageInfo(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment fields into this object's writer, at the same level as __typename.
      fragments.marshaller().marshal(responseWriter)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "PageInfo(__typename=$__typename, fragments=$fragments)"

    /**
     * Holds the PageInfoFragment read from the same response object as the enclosing PageInfo.
     */
    class Fragments(
      public val pageInfoFragment: PageInfoFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
        responseWriter.writeFragment(pageInfoFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (pageInfoFragment != other.pageInfoFragment) return false
        return true
      }

      override fun hashCode(): Int = pageInfoFragment.hashCode()

      override fun toString(): String = "Fragments(pageInfoFragment=$pageInfoFragment)"

      companion object {
        /**
         * Same fragment descriptor pattern as in List1.Fragments: a __typename key with no
         * conditions.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            pageInfoFragment = readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoFragment.invoke(reader)
            }!!
          )
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read in invoke and in marshaller; fragment fields are read through
       * Fragments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and the fragment from one reader. A missing typename or fragment throws
       * through !!.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        PageInfo(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }
  }

  companion object {
    /**
     * Returns the operation name used in the query text, LoadMoreGameChildrenForecasts.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LoadMoreGameChildrenForecasts"
    }

    /**
     * Minified once when the companion is first loaded. trimMargin strips everything up to and
     * including each | first, and ${'$'} puts a literal $ before the variable names. The text
     * includes every fragment it spreads, including the nested GameBetLineFragment,
     * GameScoreFragment and UserInfoFragment, so that the document is complete.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query LoadMoreGameChildrenForecasts(${'$'}iDs: [ID!]!, ${'$'}betsInput: GameBetsInput!, ${'$'}childBetsFirst:Int!, ${'$'}childBetsOffset:Int!) {
        |  gamePlatform {
        |    __typename
        |    games(ids: ${'$'}iDs) {
        |      __typename
        |      bets(input: ${'$'}betsInput) {
        |        __typename
        |        list {
        |          __typename
        |          childBets(first: ${'$'}childBetsFirst, offset: ${'$'}childBetsOffset) {
        |            __typename
        |            list {
        |              __typename
        |              ...GameBetsWithoutChildFragment
        |            }
        |            pageInfo {
        |              __typename
        |              ...PageInfoFragment
        |            }
        |          }
        |          id
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment GameBetsWithoutChildFragment on GameBet {
        |  __typename
        |  body {
        |    __typename
        |    ...GameBetLineFragment
        |    ...GameScoreFragment
        |  }
        |  ctime
        |  id
        |  user {
        |    __typename
        |    ...UserInfoFragment
        |  }
        |}
        |fragment GameBetLineFragment on GameBetLine {
        |  __typename
        |  away
        |  home
        |  line
        |}
        |fragment GameScoreFragment on GameBetScore {
        |  __typename
        |  away
        |  home
        |  scoreAway
        |  scoreHome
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
