/*
 * Describes a GraphQL query that fetches a game platform's games, each with a page of bets, a page
 * of child bets under every bet, and paging data, and turns the JSON reply into a tree of
 * immutable data classes. The constructor values become operation variables through the variables
 * object, which both lists them as a map and writes them typed into the request body that
 * composeRequestBody builds alongside the query text. Replies enter through the parse overloads
 * and reach responseFieldMapper, after which each class's companion invoke reads its fields from a
 * ResponseReader by index into its RESPONSE_FIELDS array, descending into child objects and
 * fragments. Each marshaller walks the same arrays to write the tree back out. QUERY_DOCUMENT, the
 * RESPONSE_FIELDS arrays and the variable names must agree, since fields and argument bindings are
 * matched by string.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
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
import com.valvorix.betting.type.GameType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

// kotlin.collections.List is written out in full because the nested List class shadows it here.
data class GamesQuery(
    val iDs: Input<kotlin.collections.List<String>>,
    val betsInput: GameBetsInput,
    val childBetsFirst: Int,
    val childBetsOffset: Int
) : Query<GamesQuery.Data, GamesQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
        // Builds a fresh map on each call. The keys must equal the variable names declared in
        // QUERY_DOCUMENT and the variableName entries in the RESPONSE_FIELDS argument maps, or the
        // arguments will not bind.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // Input tells a value that was never given apart from one set explicitly to null. An
            // absent iDs leaves the key out. A defined Input holding null puts the key in with a
            // null value. iDs is the only nullable variable the query declares, which is why it
            // alone is wrapped.
            if (iDs.defined) {
                result["iDs"] = iDs.value
            }
            // The other three variables are non-null in the query, so they are always present.
            result["betsInput"] = betsInput
            result["childBetsFirst"] = childBetsFirst
            result["childBetsOffset"] = childBetsOffset

            return result
        }

        // Writes the same variables as valueMap, in the same order, but typed. This is the form
        // used when the variables are serialized into the request body.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                if (this@GamesQuery.iDs.defined) {
                    // If iDs is defined but holds null, the let yields null and an explicit null
                    // list is written rather than omitting the field. Otherwise each element goes
                    // through the ID custom scalar, so the ScalarTypeAdapters in use decide its
                    // JSON form.
                    writer.writeList("iDs", this@GamesQuery.iDs.value?.let { ids ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            ids.forEach { id ->
                                listItemWriter.writeCustom(CustomType.ID, id)
                            }
                        }
                    })
                }
                // The input object is written as a nested JSON object by its own marshaller.
                writer.writeObject("betsInput", this@GamesQuery.betsInput.marshaller())
                // These two values are bound once per request, so the same first and offset pair
                // applies to the childBets of every bet in the reply.
                writer.writeInt("childBetsFirst", this@GamesQuery.childBetsFirst)
                writer.writeInt("childBetsOffset", this@GamesQuery.childBetsOffset)
            }
        }
    }

    /**
     * Returns the single object created with this instance, not a new one.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Returns the minified text that the companion builds once.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The parser uses this to build the data member of the reply. Data.invoke starts at the root
     * reader and pulls the rest of the tree from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data(reader) }
    }

    /**
     * Data is already the type callers receive, so nothing is wrapped, and null passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Every other parse overload ends here. The library parser reads the reply and calls
     * responseFieldMapper to build the data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GamesQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into an okio Buffer so that the BufferedSource overload above can read
     * them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GamesQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * These convenience overloads use ScalarTypeAdapters.DEFAULT, so custom scalars such as ID get
     * only the adapters it provides.
     */
    override fun parse(source: BufferedSource): Response<GamesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GamesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Composes with autoPersistQueries false and withQueryDocument true. The full query text is
     * therefore sent with the variables, rather than depending on a copy the server already holds.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags. If the query text is left out, the server has to
     * recognise the operation from what operationId returns.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * A fixed constant that does not depend on the variables, so every instance returns the same
     * value.
     */
    override fun operationId(): String {
        return "d401480b37333edd4862b5af9b17eb6c76ad9e78f6d855ae5105627d5fc193f8"
    }

    /**
     * Root of the reply. Its one field is non-null in the query, so the reader's !! throws if
     * gamePlatform comes back null rather than building a partial object.
     */
    data class Data(
        val gamePlatform: GamePlatform
    ) : Operation.Data {
        /**
         * Writes gamePlatform as a nested object under the same field entry that invoke reads.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], gamePlatform.marshaller())
            }
        }

        companion object {
            /**
             * Each entry records the response name, field name, arguments, nullability and
             * conditions. Both invoke and marshaller address entries by index, so the order here
             * must match both.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("gamePlatform", "gamePlatform", null, false, null)
            )

            /**
             * operator invoke makes Data(reader) read like a constructor call. Each nested class
             * follows the same pattern.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<GamePlatform>(RESPONSE_FIELDS[0]) { objectReader ->
                        GamePlatform(objectReader)
                    }!!
                )
            }
        }
    }

    /**
     * games is read through a list reader. map { it!! } makes any null element throw, which lets
     * the list type stay non-null.
     */
    data class GamePlatform(
        val __typename: String,
        val games: kotlin.collections.List<Game>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // values is the list passed in. Each Game writes itself as a nested object within
                // the list.
                writer.writeList(RESPONSE_FIELDS[1], games) { values, listItemWriter ->
                    values?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * The games argument is stored as a reference to the iDs variable rather than as a
             * literal, so its value is looked up in the variables when the field is resolved.
             */
            @Suppress("UNCHECKED_CAST")
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList(
                    "games", "games", mapOf<String, Any>(
                        "ids" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "iDs"
                        )
                    ), false, null
                )
            )

            operator fun invoke(reader: ResponseReader): GamePlatform {
                return GamePlatform(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<Game>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<Game> { objectReader -> Game(objectReader) }
                    }!!.map { it!! }
                )
            }
        }
    }

    /**
     * One game with its bets page and its display strings. Every field is non-null in the query,
     * and any that comes back null makes invoke throw.
     */
    data class Game(
        val __typename: String,
        val bets: Bets,
        val disclaimer: String,
        val id: String,
        val logoURL: String,
        val prize: String,
        val result: String,
        val resultURL: String,
        val rules: String,
        val bookmakerURL: String,
        val title: String,
        val type: GameType
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], bets.marshaller())
                writer.writeString(RESPONSE_FIELDS[2], disclaimer)
                // id uses the ID custom scalar, so its entry is built with forCustomType and must
                // be cast back to CustomTypeField for both writing and reading. The
                // ScalarTypeAdapters in use convert it to and from String.
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[4], logoURL)
                writer.writeString(RESPONSE_FIELDS[5], prize)
                writer.writeString(RESPONSE_FIELDS[6], result)
                writer.writeString(RESPONSE_FIELDS[7], resultURL)
                writer.writeString(RESPONSE_FIELDS[8], rules)
                writer.writeString(RESPONSE_FIELDS[9], bookmakerURL)
                writer.writeString(RESPONSE_FIELDS[10], title)
                // The enum is written as its rawValue string and read back through
                // GameType.safeValueOf, so both directions use the same string.
                writer.writeString(RESPONSE_FIELDS[11], type.rawValue)
            }
        }

        companion object {
            /**
             * bets takes its input argument from the betsInput variable by name.
             */
            @Suppress("UNCHECKED_CAST")
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "bets", "bets", mapOf<String, Any>(
                        "input" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "betsInput"
                        )
                    ), false, null
                ),
                ResponseField.forString("disclaimer", "disclaimer", null, false, null),
                ResponseField.forCustomType(
                    "id", "id", null, false, CustomType.ID,
                    null
                ),
                ResponseField.forString("logoURL", "logoURL", null, false, null),
                ResponseField.forString("prize", "prize", null, false, null),
                ResponseField.forString("result", "result", null, false, null),
                ResponseField.forString("resultURL", "resultURL", null, false, null),
                ResponseField.forString("rules", "rules", null, false, null),
                ResponseField.forString("bookmakerURL", "bookmakerURL", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null)
            )

            /**
             * Values are read in RESPONSE_FIELDS order by index. Inserting a field means shifting
             * every later index in both invoke and marshaller. Index 11 holds the enum's raw
             * string, which is converted here.
             */
            operator fun invoke(reader: ResponseReader): Game {
                return Game(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject<Bets>(RESPONSE_FIELDS[1]) { objectReader -> Bets(objectReader) }!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                    reader.readString(RESPONSE_FIELDS[4])!!,
                    reader.readString(RESPONSE_FIELDS[5])!!,
                    reader.readString(RESPONSE_FIELDS[6])!!,
                    reader.readString(RESPONSE_FIELDS[7])!!,
                    reader.readString(RESPONSE_FIELDS[8])!!,
                    reader.readString(RESPONSE_FIELDS[9])!!,
                    reader.readString(RESPONSE_FIELDS[10])!!,
                    GameType.safeValueOf(reader.readString(RESPONSE_FIELDS[11])!!)
                )
            }
        }
    }

    /**
     * A page of top-level bets. list holds this query's nested List class, not Kotlin's. pageInfo
     * uses PageInfo1, which is kept apart from the PageInfo in ChildBets even though the two have
     * the same shape.
     */
    data class Bets(
        val __typename: String,
        val list: kotlin.collections.List<List>,
        val pageInfo: PageInfo1
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], list) { values, listItemWriter ->
                    values?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
                // pageInfo is written after the list, following the array order.
                writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("list", "list", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
            )

            /**
             * The same null rules as GamePlatform apply: a null list, a null element or a missing
             * pageInfo throws.
             */
            operator fun invoke(reader: ResponseReader): Bets {
                return Bets(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<List>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<List> { objectReader -> List(objectReader) }
                    }!!.map { it!! },
                    reader.readObject<PageInfo1>(RESPONSE_FIELDS[2]) { objectReader -> PageInfo1(objectReader) }!!
                )
            }
        }
    }

    /**
     * One bet from Bets.list. Its own fields come from GameBetsWithoutChildFragment, carried in
     * fragments, and it also holds its page of childBets.
     */
    data class List(
        val __typename: String,
        val childBets: ChildBets,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], childBets.marshaller())
                // The fragment's fields are written into this same writer. In the JSON they sit at
                // the same level as __typename and childBets, not under a key of their own.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the fragment so that it is read and written separately from the fields around it.
         */
        data class Fragments(
            val gameBetsWithoutChildFragment: GameBetsWithoutChildFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(gameBetsWithoutChildFragment.marshaller())
                }
            }

            companion object {
                @Suppress("UNCHECKED_CAST")
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment uses the reader of the enclosing object, and !! throws if it yields
                 * no fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<GameBetsWithoutChildFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                            GameBetsWithoutChildFragment(fragmentReader)
                        }!!
                    )
                }
            }
        }

        /**
         * childBets binds its first and offset arguments by name to the childBetsFirst and
         * childBetsOffset variables.
         */
        companion object {
            @Suppress("UNCHECKED_CAST")
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "childBets", "childBets", mapOf<String, Any>(
                        "first" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "childBetsFirst"
                        ), "offset" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "childBetsOffset"
                        )
                    ), false, null
                ),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.invoke is given this object's own reader, not a child reader, so the
             * fragment fields come from the same JSON object as __typename and childBets.
             */
            operator fun invoke(reader: ResponseReader): List {
                return List(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject<ChildBets>(RESPONSE_FIELDS[1]) { objectReader -> ChildBets(objectReader) }!!,
                    Fragments.invoke(reader)
                )
            }
        }
    }

    /**
     * A page of child bets under one bet. Its elements are List1, which carry only the fragment
     * and no childBets of their own, so the bet tree stops one level down.
     */
    data class ChildBets(
        val __typename: String,
        val list: kotlin.collections.List<List1>,
        val pageInfo: PageInfo
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], list) { values, listItemWriter ->
                    values?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
                writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("list", "list", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ChildBets {
                return ChildBets(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<List1>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<List1> { objectReader -> List1(objectReader) }
                    }!!.map { it!! },
                    reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { objectReader -> PageInfo(objectReader) }!!
                )
            }
        }
    }

    /**
     * A child bet: __typename plus the GameBetsWithoutChildFragment fields, read and written at
     * the same level through Fragments.
     */
    data class List1(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment fields go into this writer, at the same level as __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val gameBetsWithoutChildFragment: GameBetsWithoutChildFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(gameBetsWithoutChildFragment.marshaller())
                }
            }

            companion object {
                @Suppress("UNCHECKED_CAST")
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<GameBetsWithoutChildFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                            GameBetsWithoutChildFragment(fragmentReader)
                        }!!
                    )
                }
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): List1 {
                return List1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }
    }

    /**
     * Paging data for a childBets page. Its fields come from PageInfoFragment, so the selection of
     * that fragment in QUERY_DOCUMENT decides what the server returns.
     */
    data class PageInfo(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val pageInfoFragment: PageInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(pageInfoFragment.marshaller())
                }
            }

            companion object {
                @Suppress("UNCHECKED_CAST")
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                            PageInfoFragment(fragmentReader)
                        }!!
                    )
                }
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PageInfo {
                return PageInfo(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }
    }

    /**
     * Has the same shape as PageInfo but serves the top-level Bets page. Each place the pageInfo
     * selection appears has its own class.
     */
    data class PageInfo1(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val pageInfoFragment: PageInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(pageInfoFragment.marshaller())
                }
            }

            companion object {
                @Suppress("UNCHECKED_CAST")
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                            PageInfoFragment(fragmentReader)
                        }!!
                    )
                }
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PageInfo1 {
                return PageInfo1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }
    }

    companion object {
        /**
         * Built once when the companion loads. trimMargin drops each line's leading blanks and the
         * | after them, and the minifier then collapses the whitespace. ${'$'} puts a literal
         * dollar sign into the raw string, where a bare $ would start a Kotlin template. Every
         * fragment that is spread, including those spread only inside other fragments, must be
         * defined in this text. Each selected field must also line up with a RESPONSE_FIELDS
         * entry.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
          |query Games(${'$'}iDs: [ID!], ${'$'}betsInput: GameBetsInput!, ${'$'}childBetsFirst:Int!, ${'$'}childBetsOffset:Int!) {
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
          |          ...GameBetsWithoutChildFragment
          |        }
          |        pageInfo {
          |          __typename
          |          ...PageInfoFragment
          |        }
          |      }
          |      disclaimer
          |      id
          |      logoURL
          |      prize
          |      result
          |      resultURL
          |      rules
          |      bookmakerURL
          |      title
          |      type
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
        /**
         * Reports Games, the same name that follows query in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "Games"
            }
        }
    }
}
