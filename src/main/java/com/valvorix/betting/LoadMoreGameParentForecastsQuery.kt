/*
 * Describes one GraphQL query that loads, for a list of game IDs, each game's bets together with
 * one page of child bets per bet, and turns the JSON reply into a tree of immutable data classes.
 * The outer class holds the four variables and hands the query text, name, id and variables to the
 * Apollo runtime. It also composes request bodies and parses replies through library helpers.
 * Parsing descends Data → GamePlatform → Game → Bets → List → ChildBets → List1, with PageInfo1
 * and PageInfo carrying paging data for the outer and inner lists. Each nested type reads its
 * fields through a companion invoke(ResponseReader) and writes them back through marshaller(),
 * both by index into its RESPONSE_FIELDS array, so reader, writer, array and query text must stay
 * aligned.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.GameBetsWithoutChildFragment
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.GameBetsInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

/**
 * As a data class, equals and hashCode compare only these four constructor values, so two queries
 * built with the same IDs, input and paging numbers are equal. Inside this class the nested type
 * named List shadows kotlin.collections.List, which is why the collection type is written with its
 * full package wherever a Kotlin list is meant.
 */
data class LoadMoreGameParentForecastsQuery(
  val iDs: kotlin.collections.List<String>,
  val betsInput: GameBetsInput,
  val childBetsFirst: Int,
  val childBetsOffset: Int
) : Query<LoadMoreGameParentForecastsQuery.Data, LoadMoreGameParentForecastsQuery.Data,
    Operation.Variables> {
  @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // The names written here must equal the $ names declared in QUERY_DOCUMENT and the
      // variableName entries in the RESPONSE_FIELDS argument maps, or the query's variables will
      // not be bound to its fields.
      return InputFieldMarshaller { writer ->
        writer.writeList("iDs") { listItemWriter ->
          iDs.forEach { listItemWriter.writeCustom(CustomType.ID, it) }
        }
        // The input object serializes itself through its own marshaller, so its field layout is
        // defined by GameBetsInput rather than here.
        writer.writeObject("betsInput", betsInput.marshaller())
        // Both paging numbers go out unchanged: with childBetsFirst = 10 and childBetsOffset = 20,
        // the request carries 10 and 20, bound to first and offset on every childBets field in the
        // document.
        writer.writeInt("childBetsFirst", childBetsFirst)
        writer.writeInt("childBetsOffset", childBetsOffset)
      }
    }

    // Builds a fresh map on each call holding the raw Kotlin values; unlike marshaller(), it does
    // not apply the ID scalar type to the elements of iDs.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["iDs"] = iDs
      result["betsInput"] = betsInput
      result["childBetsFirst"] = childBetsFirst
      result["childBetsOffset"] = childBetsOffset
      return result
    }
  }

  /**
   * Fixed identifier for this operation, handed to the runtime alongside or instead of the query
   * text, for instance when a body is composed with autoPersistQuery set.
   */
  override fun operationId(): String =
      "bf59c4b8af38e2e26dd422ff3ac2001196ba99acdf6412889c9a4fc9ec5bb841"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returned unchanged because the query's data type and its wrapped type are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each response is mapped starting at Data.invoke, which pulls in every nested type in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data.invoke(it) }

  /**
   * The other parse overloads funnel into this one. A ByteString is first copied into an okio
   * Buffer, and the single-argument forms use ScalarTypeAdapters.DEFAULT, so custom scalar
   * handling needs one of the two-argument forms.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<LoadMoreGameParentForecastsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<LoadMoreGameParentForecastsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<LoadMoreGameParentForecastsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<LoadMoreGameParentForecastsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The shorter overloads pass false for autoPersistQuery and true for withQueryDocument, so their
   * bodies carry the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQuery: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQuery,
      withQueryDocument,
      scalarTypeAdapters
      )

  /**
   * Root of the response. gamePlatform is required, so a reply without it fails in invoke instead
   * of yielding a partial object.
   */
  data class Data(
    val gamePlatform: GamePlatform
  ) : Operation.Data {
    // Writes the tree back out in the shape invoke reads it, recursing through each nested
    // marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(
          RESPONSE_FIELDS[0],
          gamePlatform.marshaller()
      )
    }

    companion object {
      /**
       * Index 0 is used by both invoke and marshaller, so reordering or inserting entries means
       * changing both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("gamePlatform", "gamePlatform", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! turns a null or missing gamePlatform into a NullPointerException, which ends the
        // whole parse.
        val gamePlatform = readObject<GamePlatform>(RESPONSE_FIELDS[0]) { reader ->
          GamePlatform.invoke(reader)
        }!!
        Data(
            gamePlatform = gamePlatform
            )
      }
    }
  }

  data class GamePlatform(
    val __typename: String,
    val games: kotlin.collections.List<Game>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The value?.forEach guard writes nothing for a null list; each game writes itself through
      // its own marshaller.
      it.writeList(RESPONSE_FIELDS[1], games, { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      })
    }

    companion object {
      /**
       * The ids argument is stored as a reference to the iDs variable rather than a literal, so
       * its value is looked up by that name among the query's variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("games", "games", mapOf<String, Any>(
            "ids" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "iDs"
                )
            ), false, null)
      )

      operator fun invoke(reader: ResponseReader): GamePlatform = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The list and each element are forced with !!, so a null list or a null entry aborts
        // parsing; an empty JSON array gives an empty games list.
        val games = readList<Game>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Game> { reader ->
            Game.invoke(reader)
          }
        }!!.map { it!! }
        GamePlatform(
            __typename = __typename,
            games = games
            )
      }
    }
  }

  data class Game(
    val __typename: String,
    val bets: Bets
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(
          RESPONSE_FIELDS[1],
          bets.marshaller()
      )
    }

    companion object {
      /**
       * bets receives the whole betsInput object as its input argument, so every game in one
       * response is filtered by the same input.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("bets", "bets", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "betsInput"
                )
            ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Game = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A game without a bets object fails here through !!, even if other games parsed fine.
        val bets = readObject<Bets>(RESPONSE_FIELDS[1]) { reader ->
          Bets.invoke(reader)
        }!!
        Game(
            __typename = __typename,
            bets = bets
            )
      }
    }
  }

  /**
   * One page of bets for a game; pageInfo describes this outer page, while each entry carries its
   * own inner page in childBets.
   */
  data class Bets(
    val __typename: String,
    val list: kotlin.collections.List<List>,
    val pageInfo: PageInfo1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], list, { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      })
      it.writeObject(
          RESPONSE_FIELDS[2],
          pageInfo.marshaller()
      )
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Fields are read in RESPONSE_FIELDS order: __typename, then every list entry via
       * List.invoke, then pageInfo; each is forced non-null.
       */
      operator fun invoke(reader: ResponseReader): Bets = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val list = readList<List>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<List> { reader ->
            List.invoke(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo1>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo1.invoke(reader)
        }!!
        Bets(
            __typename = __typename,
            list = list,
            pageInfo = pageInfo
            )
      }
    }
  }

  /**
   * One bet from the outer list: its page of child bets plus its own fields, which arrive through
   * GameBetsWithoutChildFragment instead of as named properties.
   */
  data class List(
    val __typename: String,
    val childBets: ChildBets,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(
          RESPONSE_FIELDS[1],
          childBets.marshaller()
      )
      // Fragment fields are written into the same object writer after the named fields, not as a
      // nested object, matching how invoke reads them from the same reader.
      fragments.marshaller().marshal(it)
    }

    companion object {
      /**
       * childBets takes both paging variables, so every bet in one response gets the same first
       * and offset values.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("childBets", "childBets", mapOf<String, Any>(
            "first" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "childBetsFirst"
                ),
            "offset" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "childBetsOffset"
                )
            ), false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): List = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val childBets = readObject<ChildBets>(RESPONSE_FIELDS[1]) { reader ->
          ChildBets.invoke(reader)
        }!!
        // The fragment is read from this object's own reader, so its fields sit beside __typename
        // and childBets in the same JSON object.
        val fragments = Fragments.invoke(reader)
        List(
            __typename = __typename,
            childBets = childBets,
            fragments = fragments
            )
      }
    }

    data class Fragments(
      val gameBetsWithoutChildFragment: GameBetsWithoutChildFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(gameBetsWithoutChildFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename","__typename",null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // readFragment is keyed on the __typename field; the !! turns a null result into a
          // NullPointerException, so this object's fields must satisfy
          // GameBetsWithoutChildFragment.
          val gameBetsWithoutChildFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
            GameBetsWithoutChildFragment.invoke(reader)
          }!!
          Fragments(
              gameBetsWithoutChildFragment = gameBetsWithoutChildFragment
              )
        }
      }
    }
  }

  /**
   * Same layout as Bets, but its entries are List1, which have no childBets of their own, so
   * nesting stops one level below the outer list.
   */
  data class ChildBets(
    val __typename: String,
    val list: kotlin.collections.List<List1>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], list, { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      })
      it.writeObject(
          RESPONSE_FIELDS[2],
          pageInfo.marshaller()
      )
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Parsing mirrors Bets.invoke: a null list, null entry or missing pageInfo each abort the
       * parse through !!.
       */
      operator fun invoke(reader: ResponseReader): ChildBets = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val list = readList<List1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<List1> { reader ->
            List1.invoke(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo.invoke(reader)
        }!!
        ChildBets(
            __typename = __typename,
            list = list,
            pageInfo = pageInfo
            )
      }
    }
  }

  /**
   * One child bet, whose only content beyond __typename is the fields from
   * GameBetsWithoutChildFragment.
   */
  data class List1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Unlike List, nothing sits between __typename and the fragment fields here, so the writer
      // emits just the type name and then the fragment.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): List1 = reader.run {
        // Only index 0 is read by name; the fragment's fields are read next from the same reader.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        List1(
            __typename = __typename,
            fragments = fragments
            )
      }
    }

    data class Fragments(
      val gameBetsWithoutChildFragment: GameBetsWithoutChildFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(gameBetsWithoutChildFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename","__typename",null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // As in List.Fragments, a null fragment result throws through !!.
          val gameBetsWithoutChildFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
            GameBetsWithoutChildFragment.invoke(reader)
          }!!
          Fragments(
              gameBetsWithoutChildFragment = gameBetsWithoutChildFragment
              )
        }
      }
    }
  }

  /**
   * Paging data for one childBets page. PageInfo1 has the same shape for the outer bets page; both
   * expose the PageInfoFragment fields (totalCount, hasNextPage, endCursor) only through
   * fragments.
   */
  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then hands the same reader to Fragments, so the paging fields come from
       * the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        PageInfo(
            __typename = __typename,
            fragments = fragments
            )
      }
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename","__typename",null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null fragment result throws through !!.
          val pageInfoFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
            PageInfoFragment.invoke(reader)
          }!!
          Fragments(
              pageInfoFragment = pageInfoFragment
              )
        }
      }
    }
  }

  /**
   * Paging data for the outer bets list; structurally identical to PageInfo but kept as a separate
   * class because it sits at a different path in the reply.
   */
  data class PageInfo1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        PageInfo1(
            __typename = __typename,
            fragments = fragments
            )
      }
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename","__typename",null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null fragment result throws through !!, as in PageInfo.Fragments.
          val pageInfoFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
            PageInfoFragment.invoke(reader)
          }!!
          Fragments(
              pageInfoFragment = pageInfoFragment
              )
        }
      }
    }
  }

  companion object {
    /**
     * Minified once, when the companion is initialized. The response names here (gamePlatform,
     * games, bets, list, childBets, pageInfo) must match the RESPONSE_FIELDS arrays above. Every
     * fragment spread must also be defined further down in this same string, because the whole
     * string is sent as one document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query LoadMoreGameParentForecasts(\$iDs: [ID!]!, \$betsInput: GameBetsInput!, \$childBetsFirst:Int!, \$childBetsOffset:Int!) {\n"  + 
        "  gamePlatform {\n"  + 
        "    __typename\n"  + 
        "    games(ids: \$iDs) {\n"  + 
        "      __typename\n"  + 
        "      bets(input: \$betsInput) {\n"  + 
        "        __typename\n"  + 
        "        list {\n"  + 
        "          __typename\n"  + 
        "          childBets(first: \$childBetsFirst, offset: \$childBetsOffset) {\n"  + 
        "            __typename\n"  + 
        "            list {\n"  + 
        "              __typename\n"  + 
        "              ...GameBetsWithoutChildFragment\n"  + 
        "            }\n"  + 
        "            pageInfo {\n"  + 
        "              __typename\n"  + 
        "              ...PageInfoFragment\n"  + 
        "            }\n"  + 
        "          }\n"  + 
        "          ...GameBetsWithoutChildFragment\n"  + 
        "        }\n"  + 
        "        pageInfo {\n"  + 
        "          __typename\n"  + 
        "          ...PageInfoFragment\n"  + 
        "        }\n"  + 
        "      }\n"  + 
        "    }\n"  + 
        "  }\n"  + 
        "}\n"  + 
        "fragment GameBetsWithoutChildFragment on GameBet {\n"  + 
        "  __typename\n"  + 
        "  body {\n"  + 
        "    __typename\n"  + 
        "    ...GameBetLineFragment\n"  + 
        "    ...GameScoreFragment\n"  + 
        "  }\n"  + 
        "  ctime\n"  + 
        "  id\n"  + 
        "  user {\n"  + 
        "    __typename\n"  + 
        "    ...UserInfoFragment\n"  + 
        "  }\n"  + 
        "}\n"  + 
        "fragment GameBetLineFragment on GameBetLine {\n"  + 
        "  __typename\n"  + 
        "  away\n"  + 
        "  home\n"  + 
        "  line\n"  + 
        "}\n"  + 
        "fragment GameScoreFragment on GameBetScore {\n"  + 
        "  __typename\n"  + 
        "  away\n"  + 
        "  home\n"  + 
        "  scoreAway\n"  + 
        "  scoreHome\n"  + 
        "}\n"  + 
        "fragment UserInfoFragment on User {\n"  + 
        "  __typename\n"  + 
        "  id\n"  + 
        "  name\n"  + 
        "  roi\n"  + 
        "  avatar\n"  + 
        "  winRate\n"  + 
        "  betsForm {\n"  + 
        "    __typename\n"  + 
        "    state\n"  + 
        "  }\n"  + 
        "  hasRoles {\n"  + 
        "    __typename\n"  + 
        "    moderator\n"  + 
        "    communityModerator\n"  + 
        "    pro\n"  + 
        "    user\n"  + 
        "    banned\n"  + 
        "  }\n"  + 
        "}\n"  + 
        "fragment PageInfoFragment on PageInfo {\n"  + 
        "  __typename\n"  + 
        "  totalCount\n"  + 
        "  hasNextPage\n"  + 
        "  endCursor\n"  + 
        "}"
    )

    /**
     * Matches the operation name declared in QUERY_DOCUMENT; the runtime reports this operation
     * under that name.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LoadMoreGameParentForecasts"
    }
  }
}
