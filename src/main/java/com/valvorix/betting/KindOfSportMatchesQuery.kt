/*
 * Describes one GraphQL query that fetches a sport's tournaments and, for each tournament, its
 * matches with odds, and turns the JSON reply into a tree of Kotlin objects with read-only
 * properties. The query object holds seven variables. Its variables object writes them into the
 * request, skipping the two optional Inputs when they are absent, and composeRequestBody sends
 * them along with the query text in QUERY_DOCUMENT. On a reply, parse hands the stream to the
 * response parser, which calls responseFieldMapper and so reaches Data's companion invoke. Reading
 * then descends in this order: Data, NewSportTournamentsConnection, Edge, Node, Matches, Edge1,
 * Node1, Fragments. Each nested class reads and writes through its own RESPONSE_FIELDS array, so
 * the array order must match the indexes its reader and marshaller use.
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
import com.valvorix.betting.fragment.NewSportsMatchFragment
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.NewSportMatchesFilter
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the query's variables as bound in QUERY_DOCUMENT: tournamentsFirst, tournamentsOffset and
 * sportID go to the tournament connection; liveFilter, matchesFirst and date go to each
 * tournament's matches; oddsCount goes to each match's odds. The two defaulted Inputs stay absent
 * unless the caller passes Input values.
 */
class KindOfSportMatchesQuery(
  val sportID: String,
  val tournamentsFirst: Int,
  val tournamentsOffset: Input<Int> = Input.absent(),
  val matchesFirst: Int,
  val liveFilter: Input<NewSportMatchesFilter> = Input.absent(),
  val date: String,
  val oddsCount: Int
) : Query<KindOfSportMatchesQuery.Data, KindOfSportMatchesQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // Keys match the $ names in QUERY_DOCUMENT. An absent Input leaves its key out entirely,
      // while an Input defined with a null value puts a null entry in, so "not sent" and "sent as
      // null" stay distinct.
      val result = mutableMapOf<String, Any?>()
      result["sportID"] = sportID
      result["tournamentsFirst"] = tournamentsFirst
      if (tournamentsOffset.defined) {
        result["tournamentsOffset"] = tournamentsOffset.value
      }
      result["matchesFirst"] = matchesFirst
      if (liveFilter.defined) {
        result["liveFilter"] = liveFilter.value
      }
      result["date"] = date
      result["oddsCount"] = oddsCount
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // sportID goes through writeCustom with CustomType.ID rather than writeString, so the
        // scalar adapters given to composeRequestBody take part in encoding it.
        writer.writeCustom("sportID", CustomType.ID, sportID)
        writer.writeInt("tournamentsFirst", tournamentsFirst)
        if (tournamentsOffset.defined) {
          writer.writeInt("tournamentsOffset", tournamentsOffset.value)
        }
        writer.writeInt("matchesFirst", matchesFirst)
        if (liveFilter.defined) {
          // When liveFilter is defined but holds null, the safe call hands writeObject a null
          // marshaller instead of skipping the field.
          writer.writeObject("liveFilter", liveFilter.value?.marshaller())
        }
        // date and oddsCount are required, non-null query variables, so they are written
        // unconditionally, like the other plain fields.
        writer.writeString("date", date)
        writer.writeInt("oddsCount", oddsCount)
      }
    }
  }

  /**
   * The parser calls this mapper with a reader for the reply's data object; Data(responseReader)
   * resolves to Data's companion invoke, not to the constructor.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        responseReader -> Data(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The ByteString overloads below wrap the bytes in an okio Buffer and reuse this path. The
   * overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<KindOfSportMatchesQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<KindOfSportMatchesQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<KindOfSportMatchesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<KindOfSportMatchesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * These two overloads fix autoPersistQueries = false and withQueryDocument = true, so the body
   * carries the full query text plus the variables. Only the three-argument overload lets the
   * caller change either flag.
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

  /**
   * Data is both the reply type and the wrapped type, so the parsed value is returned as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Compares all seven variables, so two queries built with the same arguments are equal. The
   * Input fields compare through Input's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is KindOfSportMatchesQuery) return false

    return sportID == other.sportID &&
        tournamentsFirst == other.tournamentsFirst &&
        tournamentsOffset == other.tournamentsOffset &&
        matchesFirst == other.matchesFirst &&
        liveFilter == other.liveFilter &&
        date == other.date &&
        oddsCount == other.oddsCount
  }

  /**
   * Mixes the same seven values that equals compares, in declaration order, with the
   * multiply-by-31 step, so equal queries hash equal. Int fields enter as their own value: a
   * sportID hash h and tournamentsFirst 10 give 31*h+10 after the second step. Overflow wraps
   * silently, as Int arithmetic does.
   */
  override fun hashCode(): Int {
    var result = sportID.hashCode()
    result = 31 * result + tournamentsFirst
    result = 31 * result + tournamentsOffset.hashCode()
    result = 31 * result + matchesFirst
    result = 31 * result + liveFilter.hashCode()
    result = 31 * result + date.hashCode()
    result = 31 * result + oddsCount
    return result
  }

  /**
   * Returns the same fixed string for every instance, whatever the variables hold.
   */
  override fun operationId(): String = "75e40703817b2dae9c2bef7c1ebdafecfacbce95b6e308493927d85be3510827"

  override fun toString(): String =
      "KindOfSportMatchesQuery(sportID=$sportID, tournamentsFirst=$tournamentsFirst, tournamentsOffset=$tournamentsOffset, matchesFirst=$matchesFirst, liveFilter=$liveFilter, date=$date, oddsCount=$oddsCount)"

  /**
   * Root of the reply. newSportTournamentsConnection is nullable because its field is declared
   * optional in RESPONSE_FIELDS.
   */
  class Data(
    val newSportTournamentsConnection: NewSportTournamentsConnection?
  ) : Operation.Data {
    /**
     * Writes the tree back through RESPONSE_FIELDS[0]; a null connection hands writeObject a null
     * marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          val `$writer`: ResponseWriter = it
          `$writer`.writeObject(RESPONSE_FIELDS[0],
              newSportTournamentsConnection?.marshaller())
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return newSportTournamentsConnection == other.newSportTournamentsConnection
    }

    /**
     * A null connection hashes to 0, which keeps hashCode consistent with equals, where two nulls
     * are equal.
     */
    override fun hashCode(): Int = newSportTournamentsConnection?.hashCode() ?: 0

    override fun toString(): String = "Data(newSportTournamentsConnection=$newSportTournamentsConnection)"

    companion object {
      /**
       * Each argument entry ties a field argument to a query variable by name: first takes
       * tournamentsFirst and offset takes tournamentsOffset. The true flag marks the field as
       * optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("newSportTournamentsConnection", "newSportTournamentsConnection",
            mutableMapOf<String, Any>(
          "sportID" to mutableMapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "sportID"
          ),
          "first" to mutableMapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "tournamentsFirst"
          ),
          "offset" to mutableMapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "tournamentsOffset"
          )
        ), true, null)
      )

      /**
       * readObject calls the lambda with a nested reader for the connection object;
       * NewSportTournamentsConnection(it) is that class's companion invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        newSportTournamentsConnection = reader.readObject<NewSportTournamentsConnection>(RESPONSE_FIELDS[0]) { it ->
            NewSportTournamentsConnection(it)
        }
      )
    }
  }

  /**
   * __typename is required because its reader uses !!, so a reply without it throws
   * NullPointerException during parsing. Both edges and each of its elements may be null.
   */
  class NewSportTournamentsConnection(
    val __typename: String,
    val edges: List<Edge?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          val `$writer`: ResponseWriter = it
          `$writer`.writeString(RESPONSE_FIELDS[0], __typename)
          // Nulls survive a round trip. For a null list, the safe call skips the loop; a null
          // element is written with a null marshaller, which keeps its position in the list.
          `$writer`.writeList(RESPONSE_FIELDS[1], edges) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
            }
          }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NewSportTournamentsConnection) return false

      return __typename == other.__typename &&
        edges == other.edges
    }

    /**
     * A null edges list adds 0 through Kotlin's nullable hashCode, while an empty list adds 1
     * under the List hash rule, so the two cases hash differently.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    override fun toString(): String = "NewSportTournamentsConnection(__typename=$__typename, edges=$edges)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null)
      )

      /**
       * readList gives each element's reader to the outer lambda, which reads one object and
       * builds an Edge from it through Edge's companion invoke.
       */
      operator fun invoke(reader: ResponseReader): NewSportTournamentsConnection =
          NewSportTournamentsConnection(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        edges = reader.readList<Edge>(RESPONSE_FIELDS[1]) { it ->
            it.readObject<Edge> { it ->
                  Edge(it)
                }

        }
      )
    }
  }

  /**
   * One tournament entry in the connection; node is nullable and is read with readObject.
   */
  class Edge(
    val __typename: String,
    val node: Node?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          val `$writer`: ResponseWriter = it
          `$writer`.writeString(RESPONSE_FIELDS[0], __typename)
          `$writer`.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false

      return __typename == other.__typename &&
        node == other.node
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + node.hashCode()
      return result
    }

    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", null, true, null)
      )

      /**
       * Index 0 is __typename and index 1 is node, both here and in the marshaller; reordering the
       * array would swap what each index reads.
       */
      operator fun invoke(reader: ResponseReader): Edge = Edge(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        node = reader.readObject<Node>(RESPONSE_FIELDS[1]) { it ->
            Node(it)
        }
      )
    }
  }

  /**
   * One tournament. id is an ID custom scalar; customName may be null while name is required.
   * matches holds the tournament's matches as selected by the liveFilter, matchesFirst and date
   * variables.
   */
  class Node(
    val __typename: String,
    val id: String,
    val customName: String?,
    val name: String,
    val matches: Matches?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          val `$writer`: ResponseWriter = it
          `$writer`.writeString(RESPONSE_FIELDS[0], __typename)
          // The cast is needed because writeCustom takes a CustomTypeField. It holds only while
          // index 1 stays the forCustomType entry in RESPONSE_FIELDS.
          `$writer`.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          `$writer`.writeString(RESPONSE_FIELDS[2], customName)
          `$writer`.writeString(RESPONSE_FIELDS[3], name)
          `$writer`.writeObject(RESPONSE_FIELDS[4], matches?.marshaller())
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      return __typename == other.__typename &&
        id == other.id &&
        customName == other.customName &&
        name == other.name &&
        matches == other.matches
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      // Nullable fields add 0 when null: with customName and matches both null, only __typename,
      // id and name change the result.
      result = 31 * result + (customName?.hashCode() ?: 0)
      result = 31 * result + name.hashCode()
      result = 31 * result + (matches?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Node(__typename=$__typename, id=$id, customName=$customName, name=$name, matches=$matches)"

    companion object {
      /**
       * matches binds three arguments to variables: filter to liveFilter, first to matchesFirst
       * and date to date. oddsCount is bound inside the fragment text instead, where odds(first:)
       * reads it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("customName", "customName", null, true, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forObject("matches", "matches", mutableMapOf<String, Any>(
          "filter" to mutableMapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "liveFilter"
          ),
          "first" to mutableMapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "matchesFirst"
          ),
          "date" to mutableMapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "date"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Node = Node(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        customName = reader.readString(RESPONSE_FIELDS[2]),
        name = reader.readString(RESPONSE_FIELDS[3])!!,
        matches = reader.readObject<Matches>(RESPONSE_FIELDS[4]) { it ->
            Matches(it)
        }
      )
    }
  }

  /**
   * Same shape as NewSportTournamentsConnection, one level deeper: a nullable list of nullable
   * Edge1 entries, one per match.
   */
  class Matches(
    val __typename: String,
    val edges: List<Edge1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          val `$writer`: ResponseWriter = it
          `$writer`.writeString(RESPONSE_FIELDS[0], __typename)
          `$writer`.writeList(RESPONSE_FIELDS[1], edges) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
            }
          }
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Matches) return false

      return __typename == other.__typename &&
        edges == other.edges
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    override fun toString(): String = "Matches(__typename=$__typename, edges=$edges)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Matches = Matches(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        edges = reader.readList<Edge1>(RESPONSE_FIELDS[1]) { it ->
            it.readObject<Edge1> { it ->
                  Edge1(it)
                }

        }
      )
    }
  }

  /**
   * One match entry wrapping a nullable Node1.
   */
  class Edge1(
    val __typename: String,
    val node: Node1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          val `$writer`: ResponseWriter = it
          `$writer`.writeString(RESPONSE_FIELDS[0], __typename)
          `$writer`.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge1) return false

      return __typename == other.__typename &&
        node == other.node
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + node.hashCode()
      return result
    }

    override fun toString(): String = "Edge1(__typename=$__typename, node=$node)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Edge1 = Edge1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        node = reader.readObject<Node1>(RESPONSE_FIELDS[1]) { it ->
            Node1(it)
        }
      )
    }
  }

  /**
   * One match. Apart from __typename, its data lives in fragments, which are read from the same
   * JSON object as Node1 rather than from a nested one.
   */
  class Node1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          val `$writer`: ResponseWriter = it
          `$writer`.writeString(RESPONSE_FIELDS[0], __typename)
          // Fragment fields go into the same writer as __typename, so they land flat in the node's
          // object, mirroring how Fragments(reader) reads them.
          fragments.marshaller().marshal(`$writer`)
        }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node1) return false

      return __typename == other.__typename &&
        fragments == other.fragments
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Node1(__typename=$__typename, fragments=$fragments)"

    /**
     * Groups the fragments spread on a match node; here that is only NewSportsMatchFragment.
     */
    class Fragments(
      val newSportsMatchFragment: NewSportsMatchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          val `$writer`: ResponseWriter = it
          `$writer`.writeFragment(newSportsMatchFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        return newSportsMatchFragment == other.newSportsMatchFragment
      }

      override fun hashCode(): Int = newSportsMatchFragment.hashCode()

      override fun toString(): String =
          "Fragments(newSportsMatchFragment=$newSportsMatchFragment)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! turns a null fragment result into a NullPointerException, so every Fragments, and
          // therefore every Node1, carries match data.
          val newSportsMatchFragment = reader.readFragment<NewSportsMatchFragment>(RESPONSE_FIELDS[0]) { reader ->
            NewSportsMatchFragment(reader)
          }!!

          return Fragments(
            newSportsMatchFragment = newSportsMatchFragment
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
       * Reads __typename first, then passes the same reader to Fragments, so both read from one
       * JSON object.
       */
      operator fun invoke(reader: ResponseReader): Node1 = Node1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }
  }

  companion object {
    /**
     * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "KindOfSportMatches"
    }

    /**
     * A raw string cannot escape $, so ${'$'} inserts a literal dollar sign before each variable
     * name. trimMargin strips everything up to each '|', and minify then shrinks the whitespace.
     * The text nests the tournaments, their matches, and for each match NewSportsMatchFragment
     * with its team, odds and result fragments, all of which must be defined in this same string.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query KindOfSportMatches(${'$'}sportID: ID!, ${'$'}tournamentsFirst: Int!, ${'$'}tournamentsOffset: Int, ${'$'}matchesFirst: Int!, ${'$'}liveFilter:NewSportMatchesFilter, ${'$'}date:String!, ${'$'}oddsCount:Int!) {
      |  newSportTournamentsConnection(sportID: ${'$'}sportID, first: ${'$'}tournamentsFirst, offset:${'$'}tournamentsOffset) {
      |    __typename
      |    edges {
      |      __typename
      |      node {
      |        __typename
      |        id
      |        customName
      |        name
      |        matches(filter: ${'$'}liveFilter, first: ${'$'}matchesFirst, date: ${'$'}date) {
      |          __typename
      |          edges {
      |            __typename
      |            node {
      |              __typename
      |              ...NewSportsMatchFragment
      |            }
      |          }
      |        }
      |      }
      |    }
      |  }
      |}
      |fragment NewSportsMatchFragment on NewSportMatch {
      |  __typename
      |  id
      |  dateStart
      |  betsCount
      |  title
      |  state
      |  currentMinute
      |  sport {
      |    __typename
      |    code
      |  }
      |  tournament {
      |    __typename
      |    name
      |    id
      |  }
      |  awayTeam {
      |    __typename
      |    ...NewSportsTeamFragment
      |  }
      |  homeTeam {
      |    __typename
      |    ...NewSportsTeamFragment
      |  }
      |  odds(first: ${'$'}oddsCount) {
      |    __typename
      |    ... NewSportsOddsFragment
      |  }
      |  result {
      |    __typename
      |    ...NewSportsResultFragment
      |  }
      |}
      |fragment NewSportsTeamFragment on NewSportMatchTeam {
      |  __typename
      |  name
      |}
      |fragment NewSportsOddsFragment on NewSportMatchOdd {
      |  __typename
      |  id
      |  rate
      |  disabled
      |  fullName
      |  line {
      |    __typename
      |    name
      |    type
      |  }
      |  name
      |  type
      |}
      |fragment NewSportsResultFragment on NewSportMatchResult {
      |  __typename
      |  homeScore
      |  awayScore
      |  winType
      |  winnerType
      |}
      """.trimMargin()
    )
  }
}
