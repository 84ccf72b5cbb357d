/*
 * Defines one GraphQL query that fetches three things in a single request: a list of popular odds
 * driven by a top-odds input, a paged connection of sports bets filtered by sport IDs, and the
 * list of sports. The outer class holds the variables, sends them through an anonymous Variables
 * object and returns the minified query text and operation name. The nested classes mirror the
 * response shape, Data → Forecasts → Edge → Node, plus PageInfo, Sport and PopularOdd. Each nested
 * class has a companion invoke that reads itself from a ResponseReader and a marshaller that
 * writes the same fields back in the same order. Node, PageInfo, Sport and PopularOdd keep their
 * fragment payload in an inner Fragments holder that is read from the same reader.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.KindOfSportShort
import com.valvorix.betting.fragment.NewSportsBet
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.fragment.TopOddsStatFragment
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.TopOddsStatInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * topOddsInput, first and oddsCount are always sent; sportCode and offset are wrapped in Input, so
 * each one can be left out of the request entirely, sent as an explicit null, or sent with a
 * value.
 */
class AllNonFootballForecastsDataWithoutAdsAndSportsQuery(
  val topOddsInput: TopOddsStatInput,
  val sportCode: Input<List<String>>,
  val first: Int,
  val offset: Input<Int>,
  val oddsCount: Int
) : Query<AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data, AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data, Operation.Variables>
{
  
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call, so callers can change the result without affecting the
    // query. Undefined Input values are omitted as keys rather than stored as null. For example,
    // sportCode = Input.absent() gives a map with only topOddsInput, first, (offset if defined)
    // and oddsCount.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result.put("topOddsInput", topOddsInput)
      // The defined check separates "not given" from "given as null": a defined Input whose value
      // is null still adds the key with a null value.
      if (sportCode.defined) {
        result.put("sportCode", sportCode.value)
      }
      result.put("first", first)
      if (offset.defined) {
        result.put("offset", offset.value)
      }
      result.put("oddsCount", oddsCount)
      return result
    }

    // Writes the variables in the same order and with the same definedness rules as valueMap, so
    // the JSON body and the map agree on which keys are present.
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The nested input object serializes itself through its own marshaller; this writer only
          // supplies the key.
          writer.writeObject("topOddsInput", topOddsInput.marshaller())
          if (sportCode.defined) {
            val value = sportCode.value
            // A defined but null sportCode passes null instead of a ListWriter, which writes an
            // explicit null for the key. A non-null list writes each element as the ID custom
            // scalar, so the scalar adapters in use decide how each string is encoded.
            writer.writeList("sportCode", if (value != null) InputFieldWriter.ListWriter
            { listItemWriter ->
              value.forEach { it ->
                listItemWriter.writeCustom(CustomType.ID, it)
              }
            }
            else null)
          }
          // first is a plain non-null Int and is written unconditionally, matching the Int!
          // declaration in the query text.
          writer.writeInt("first", first)
          if (offset.defined) {
            // offset is declared as a nullable Int in the query, so a defined Input holding null
            // is written as an explicit null.
            writer.writeInt("offset", offset.value)
          }
          // oddsCount is not an argument of any top-level field; the query text uses it only as
          // odds(first: $oddsCount) inside the NewSportsMatchFragment fragment.
          writer.writeInt("oddsCount", oddsCount)
        }
      }
    }
  }
  
  /**
   * Returns the single cached Variables instance rather than building a new one on each call.
   */
  override fun variables(): Operation.Variables = variables
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  /**
   * No transformation is applied: the parsed Data is passed through as-is, which is why Data
   * serves as both type parameters of Query.
   */
  override fun wrapData(data: AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data?): AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data?
      = data
  
  /**
   * The mapper delegates to Data's companion invoke, which starts the nested read of the whole
   * response tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data> = ResponseFieldMapper.invoke { 
      responseReader ->
    AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data(responseReader)
  }
  
  override fun name(): OperationName = OPERATION_NAME
  
  /**
   * A fixed identifier string that does not depend on the variable values; it is returned
   * unchanged on every call.
   */
  override fun operationId(): String = "41e5c9e783d0b6545d20c353fa3a612c3b152c51bba8b3dc15366ee08644ae58"
  
  /**
   * All parse overloads end up here; the parser reads the JSON from the source and uses
   * responseFieldMapper to build Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString is copied into a new okio Buffer so it can be read as a BufferedSource by the
   * overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * The no-adapter overloads fall back to ScalarTypeAdapters.DEFAULT. Custom scalars such as ID
   * then use the default encoding.
   */
  override fun parse(source: BufferedSource): Response<AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional arguments are autoPersistQueries = false and withQueryDocument = true (see the
   * named overload below), so this body always carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose whether the body asks for automatic persistence and whether the query
   * text is included, instead of the fixed false/true used by the two overloads above.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries =  autoPersist,
    withQueryDocument =  withQueryDocument,
    scalarTypeAdapters =  scalarTypeAdapters
  )
  
  /**
   * Two queries are equal when all five variables match. Input values are compared with their own
   * equals, so an absent Input and a defined-null Input count as equal only if Input's equals says
   * so. The `and` operator evaluates every comparison without short-circuiting, but the result is
   * the same as a chain of &&.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery) return false
    var same = true
    same = same and (this.topOddsInput == other.topOddsInput)
    same = same and (this.sportCode == other.sportCode)
    same = same and (this.first == other.first)
    same = same and (this.offset == other.offset)
    same = same and (this.oddsCount == other.oddsCount)
    return same
  }
  
  /**
   * Uses the usual 31-multiplier rolling hash over the same five fields that equals compares, so
   * equal queries hash equally. As a worked case, if topOddsInput hashes to 1 and sportCode to 2,
   * the value becomes 31*1+2 = 33. Then first = 10 gives 31*33+10 = 1033. Int overflow wraps
   * silently.
   */
  override fun hashCode(): Int {
    var result = this.topOddsInput.hashCode()
    result = 31 * result + (this.sportCode.hashCode())
    result = 31 * result + (this.first)
    result = 31 * result + (this.offset.hashCode())
    result = 31 * result + (this.oddsCount)
    return result
  }
  
  /**
   * Builds a readable dump of all five variables; Input values print through their own toString.
   */
  override fun toString(): String {
    var result = ""
    result += "AllNonFootballForecastsDataWithoutAdsAndSportsQuery(topOddsInput=${this.topOddsInput}, "
    result += "sportCode=${this.sportCode}, "
    result += "first=${this.first}, "
    result += "offset=${this.offset}, "
    result += "oddsCount=${this.oddsCount})"
    return result
  }

  /**
   * AllNonFootballForecastsDataWithoutAdsAndSports query data structure.
   */
  class Data(
    val popularOdds: List<PopularOdd>,
    val forecasts: Forecasts?,
    val sports: List<Sport?>?
  ) : Operation.Data {
    /**
     * Writes the three top-level fields in RESPONSE_FIELDS order. A null forecasts is written as a
     * null object, and a null sports list is handed to writeList as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = run {
      ResponseFieldMarshaller.invoke { writer ->  
        writer.writeList(RESPONSE_FIELDS[0], this.popularOdds, { value, listItemWriter ->  
          value?.forEach { it -> listItemWriter.writeObject(it.marshaller()) }
        })
        // forecasts is optional in the schema mapping (the field is marked nullable), so a missing
        // connection round-trips as null rather than failing.
        writer.writeObject(RESPONSE_FIELDS[1], this.forecasts?.marshaller())
        writer.writeList(RESPONSE_FIELDS[2], this.sports, { value, listItemWriter ->  
          value?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
        })
      }
    }
    
    /**
     * Compares the three fields; list equality is element-wise, so the same entries in a different
     * order make two Data objects unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data) return false
      var same = true
      same = same and (this.popularOdds == other.popularOdds)
      same = same and (this.forecasts == other.forecasts)
      same = same and (this.sports == other.sports)
      return same
    }
    
    /**
     * A null forecasts or sports contributes 0 to the hash, so Data(x, null, null) and Data(x,
     * null, emptyList()) can still differ, because an empty list's hash is 1.
     */
    override fun hashCode(): Int {
      var result = this.popularOdds.hashCode()
      result = 31 * result + (this.forecasts?.hashCode() ?:0)
      result = 31 * result + (this.sports?.hashCode() ?:0)
      return result
    }
    
    override fun toString(): String {
      var result = ""
      result += "Data(popularOdds=${this.popularOdds}, "
      result += "forecasts=${this.forecasts}, "
      result += "sports=${this.sports})"
      return result
    }
    
    companion object {
      /**
       * Each entry pairs the response key (the alias) with the schema field it reads. Arguments
       * are bound to query variables by name, for example topOddsStat's input is bound to
       * $topOddsInput. The fourth argument marks whether the field may be null: popularOdds may
       * not, while forecasts and sports may.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
          "popularOdds",
          "topOddsStat",
          mapOf(Pair("input", mapOf(Pair("kind", "Variable"), Pair("variableName", "topOddsInput")))),
          false,
          null
        ),
        ResponseField.forObject(
          "forecasts",
          "newSportBetConnection",
          mapOf(
            Pair("sportIDs", mapOf(Pair("kind", "Variable"), Pair("variableName", "sportCode"))),
            Pair("first", mapOf(Pair("kind", "Variable"), Pair("variableName", "first"))),
            Pair("offset", mapOf(Pair("kind", "Variable"), Pair("variableName", "offset")))
          ),
          true,
          null
        ),
        ResponseField.forList("sports", "sports", null, true, null)
      )

      /**
       * Reads the three fields in order and builds Data. A missing or null popularOdds stops
       * construction with an exception, while forecasts and sports can be null.
       */
      operator fun invoke(reader: ResponseReader): AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data = reader.run {
        // Both `!!` calls are required: the first throws if the popularOdds list itself is null,
        // and the `map { it!! }` throws if any single element is null. The result is therefore a
        // List<PopularOdd> with no nulls.
        val popularOdds =  reader.readList<PopularOdd>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<PopularOdd> { reader -> PopularOdd.invoke(reader) }
        }!!.map { it!! }
        // No `!!` here: a null newSportBetConnection yields forecasts = null.
        val forecasts =  reader.readObject<Forecasts>(RESPONSE_FIELDS[1]) { reader -> Forecasts.invoke(reader) }
        // Unlike popularOdds, neither the list nor its elements are forced non-null, matching the
        // List<Sport?>? type of the property.
        val sports =  reader.readList<Sport>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Sport> { reader -> Sport.invoke(reader) }
        }
        AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data(
          popularOdds = popularOdds,
          forecasts = forecasts,
          sports = sports
        )
      }
    }
  }
  
  /**
   * Holds one page of the bet connection. edges may be null or contain null entries, while
   * pageInfo is always present once constructed.
   */
  class Forecasts(
    val __typename: String,
    /**
     * List of edges(nodes) of the connection.
     */
    val edges: List<Edge?>?,
    /**
     * Information about pagination in a connection (GraphQL pagination concept)
     */
    val pageInfo: PageInfo
  ) {
    /**
     * Writes __typename first, then the edges list, then pageInfo, in the same order invoke reads
     * them.
     */
    fun marshaller(): ResponseFieldMarshaller = run {
      ResponseFieldMarshaller.invoke { writer ->  
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeList(RESPONSE_FIELDS[1], this.edges, { value, listItemWriter ->  
          value?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
        })
        // pageInfo is non-null, so its marshaller is called directly without a null check.
        writer.writeObject(RESPONSE_FIELDS[2], this.pageInfo.marshaller())
      }
    }
    
    /**
     * All three fields take part; edges are compared element-wise, including any null entries.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Forecasts) return false
      var same = true
      same = same and (this.__typename == other.__typename)
      same = same and (this.edges == other.edges)
      same = same and (this.pageInfo == other.pageInfo)
      return same
    }
    
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.edges?.hashCode() ?:0)
      result = 31 * result + (this.pageInfo.hashCode())
      return result
    }
    
    override fun toString(): String {
      var result = ""
      result += "Forecasts(__typename=${this.__typename}, "
      result += "edges=${this.edges}, "
      result += "pageInfo=${this.pageInfo})"
      return result
    }
    
    companion object {
      /**
       * The nullability flags match the property types: __typename and pageInfo are required and
       * edges is optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Forecasts = reader.run {
        // __typename is always requested in the query text, so a null here throws instead of
        // producing a Forecasts without a type name.
        val __typename =  reader.readString(RESPONSE_FIELDS[0])!!
        // Each edge is read as an object; a null array element stays null in the resulting list.
        val edges =  reader.readList<Edge>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Edge> { reader -> Edge.invoke(reader) }
        }
        // A missing pageInfo throws at this `!!`, which is what lets the pageInfo property be
        // non-null.
        val pageInfo =  reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader -> PageInfo.invoke(reader) }!!
        AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Forecasts(
          __typename = __typename,
          edges = edges,
          pageInfo = pageInfo
        )
      }
    }
  }
  
  /**
   * One connection edge; node is optional, so an edge can exist without a bet attached.
   */
  class Edge(
    val __typename: String,
    val node: Node?
  ) {
    fun marshaller(): ResponseFieldMarshaller = run {
      ResponseFieldMarshaller.invoke { writer ->  
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // A null node is written as a null object, keeping the edge itself present in the output.
        writer.writeObject(RESPONSE_FIELDS[1], this.node?.marshaller())
      }
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Edge) return false
      var same = true
      same = same and (this.__typename == other.__typename)
      same = same and (this.node == other.node)
      return same
    }
    
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      // A null node contributes 0, so two edges that differ only by one having no node differ in
      // hash only through the other fields.
      result = 31 * result + (this.node?.hashCode() ?:0)
      return result
    }
    
    override fun toString(): String {
      var result = ""
      result += "Edge(__typename=${this.__typename}, "
      result += "node=${this.node})"
      return result
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Edge = reader.run {
        val __typename =  reader.readString(RESPONSE_FIELDS[0])!!
        // No `!!`: a null node becomes Edge.node = null.
        val node =  reader.readObject<Node>(RESPONSE_FIELDS[1]) { reader -> Node.invoke(reader) }
        AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Edge(
          __typename = __typename,
          node = node
        )
      }
    }
  }
  
  /**
   * Wraps one bet: its __typename plus the NewSportsBet fragment fields, which arrive flattened in
   * the same JSON object.
   */
  class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = run {
      ResponseFieldMarshaller.invoke { writer ->  
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The fragment marshaller writes into the same writer instead of a nested object, so the
        // fragment's fields end up beside __typename at the same level.
        this.fragments.marshaller().marshal(writer)
      }
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Node) return false
      var same = true
      // Combines both checks with && inside one `and`; the result is true only when the type name
      // and the fragment payload both match.
      same = same and (this.__typename == other.__typename && this.fragments == other.fragments)
      return same
    }
    
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.fragments.hashCode())
      return result
    }
    
    override fun toString(): String {
      var result = ""
      result += "Node(__typename=${this.__typename}, "
      result += "fragments=${this.fragments})"
      return result
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then builds Fragments from the very same reader, because fragment fields
       * live in this node's JSON object rather than under a separate key.
       */
      operator fun invoke(reader: ResponseReader): AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Node = reader.run {
        val __typename =  reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments.invoke receives the node's reader, not a child reader, which is what makes the
        // flattened fragment fields readable.
        val fragments =  Fragments.invoke(reader)
        AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
    
    /**
     * Holds the parsed NewSportsBet fragment for a node. Its equality and hash depend only on that
     * fragment.
     */
    class Fragments(
      val newSportsBet: NewSportsBet
    ) {
      /**
       * Uses writeFragment, which merges the fragment's fields into the enclosing object's writer
       * rather than nesting them under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = run {
        ResponseFieldMarshaller.invoke { writer ->  
          writer.writeFragment(this.newSportsBet.marshaller())
        }
      }
      
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Node.Fragments) return false
        var same = true
        same = same and (this.newSportsBet == other.newSportsBet)
        return same
      }
      
      override fun hashCode(): Int {
        // The hash is exactly the fragment's own hash, with no multiplier, because there is only
        // one field.
        val result = this.newSportsBet.hashCode()
        return result
      }
      
      override fun toString(): String {
        var result = ""
        result += "Fragments(newSportsBet=${this.newSportsBet})"
        return result
      }
      
      companion object {
        /**
         * The single forFragment entry is keyed on __typename, the field whose value identifies
         * the object's type for the fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader):
            AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Node.Fragments = reader.run {
          // Throws if readFragment returns null, so every constructed Node is guaranteed to carry
          // a NewSportsBet.
          val newSportsBet =  reader.readFragment<NewSportsBet>(RESPONSE_FIELDS[0]) { reader -> NewSportsBet.invoke(reader) }!!
          AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Node.Fragments(
            newSportsBet = newSportsBet
          )
        }
      }
    }
  }
  
  /**
   * Pagination data for the connection, carried as the PageInfoFragment fields next to __typename.
   */
  class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = run {
      ResponseFieldMarshaller.invoke { writer ->  
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // As with Node, the fragment writes into this object's writer so its fields sit at the
        // same level as __typename.
        this.fragments.marshaller().marshal(writer)
      }
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PageInfo) return false
      var same = true
      same = same and (this.__typename == other.__typename && this.fragments == other.fragments)
      return same
    }
    
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.fragments.hashCode())
      return result
    }
    
    override fun toString(): String {
      var result = ""
      result += "PageInfo(__typename=${this.__typename}, "
      result += "fragments=${this.fragments})"
      return result
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PageInfo = reader.run {
        // __typename is mandatory; a null here throws before the fragment is read.
        val __typename =  reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on so PageInfoFragment can read its fields from the pageInfo
        // object itself.
        val fragments =  Fragments.invoke(reader)
        AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
    
    /**
     * Holds the parsed PageInfoFragment for a PageInfo; equality and hashing depend only on that
     * value.
     */
    class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = run {
        ResponseFieldMarshaller.invoke { writer ->  
          writer.writeFragment(this.pageInfoFragment.marshaller())
        }
      }
      
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PageInfo.Fragments) return false
        var same = true
        same = same and (this.pageInfoFragment == other.pageInfoFragment)
        return same
      }
      
      override fun hashCode(): Int {
        val result = this.pageInfoFragment.hashCode()
        return result
      }
      
      override fun toString(): String {
        var result = ""
        result += "Fragments(pageInfoFragment=${this.pageInfoFragment})"
        return result
      }
      
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader):
            AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PageInfo.Fragments = reader.run {
          // The `!!` means a pageInfo object whose fragment cannot be read fails parsing instead
          // of producing an empty PageInfo.
          val pageInfoFragment =  reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader -> PageInfoFragment.invoke(reader) }!!
          AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PageInfo.Fragments(
            pageInfoFragment = pageInfoFragment
          )
        }
      }
    }
  }
  
  /**
   * One entry of the top-level sports list, carrying the KindOfSportShort fragment fields.
   */
  class Sport(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = run {
      ResponseFieldMarshaller.invoke { writer ->  
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // Writes the fragment's fields into the same writer, next to __typename.
        this.fragments.marshaller().marshal(writer)
      }
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Sport) return false
      var same = true
      same = same and (this.__typename == other.__typename && this.fragments == other.fragments)
      return same
    }
    
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.fragments.hashCode())
      return result
    }
    
    override fun toString(): String {
      var result = ""
      result += "Sport(__typename=${this.__typename}, "
      result += "fragments=${this.fragments})"
      return result
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then the fragment from the same reader; both are required.
       */
      operator fun invoke(reader: ResponseReader): AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Sport = reader.run {
        val __typename =  reader.readString(RESPONSE_FIELDS[0])!!
        val fragments =  Fragments.invoke(reader)
        AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Sport(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
    
    /**
     * Holds the parsed KindOfSportShort for a Sport; equality and hashing depend only on that
     * value.
     */
    class Fragments(
      val kindOfSportShort: KindOfSportShort
    ) {
      fun marshaller(): ResponseFieldMarshaller = run {
        ResponseFieldMarshaller.invoke { writer ->  
          writer.writeFragment(this.kindOfSportShort.marshaller())
        }
      }
      
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Sport.Fragments) return false
        var same = true
        same = same and (this.kindOfSportShort == other.kindOfSportShort)
        return same
      }
      
      override fun hashCode(): Int {
        val result = this.kindOfSportShort.hashCode()
        return result
      }
      
      override fun toString(): String {
        var result = ""
        result += "Fragments(kindOfSportShort=${this.kindOfSportShort})"
        return result
      }
      
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader):
            AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Sport.Fragments = reader.run {
          // Throws if the fragment is null, so a present Sport always has its KindOfSportShort
          // data.
          val kindOfSportShort =  reader.readFragment<KindOfSportShort>(RESPONSE_FIELDS[0]) { reader -> KindOfSportShort.invoke(reader) }!!
          AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Sport.Fragments(
            kindOfSportShort = kindOfSportShort
          )
        }
      }
    }
  }
  
  /**
   * Get popular odds
   */
  class PopularOdd(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then merges the TopOddsStatFragment fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = run {
      ResponseFieldMarshaller.invoke { writer ->  
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        this.fragments.marshaller().marshal(writer)
      }
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PopularOdd) return false
      var same = true
      // Both the type name and the fragment payload must match for two entries to be equal.
      same = same and (this.__typename == other.__typename && this.fragments == other.fragments)
      return same
    }
    
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.fragments.hashCode())
      return result
    }
    
    override fun toString(): String {
      var result = ""
      result += "PopularOdd(__typename=${this.__typename}, "
      result += "fragments=${this.fragments})"
      return result
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then the fragment from the same reader. A failure here makes the
       * whole Data read fail, because popularOdds elements are forced non-null.
       */
      operator fun invoke(reader: ResponseReader):
          AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PopularOdd = reader.run {
        val __typename =  reader.readString(RESPONSE_FIELDS[0])!!
        val fragments =  Fragments.invoke(reader)
        AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PopularOdd(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
    
    /**
     * Holds the parsed TopOddsStatFragment for a PopularOdd; equality and hashing depend only on
     * that value.
     */
    class Fragments(
      val topOddsStatFragment: TopOddsStatFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = run {
        ResponseFieldMarshaller.invoke { writer ->  
          writer.writeFragment(this.topOddsStatFragment.marshaller())
        }
      }
      
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PopularOdd.Fragments) return false
        var same = true
        same = same and (this.topOddsStatFragment == other.topOddsStatFragment)
        return same
      }
      
      override fun hashCode(): Int {
        val result = this.topOddsStatFragment.hashCode()
        return result
      }
      
      override fun toString(): String {
        var result = ""
        result += "Fragments(topOddsStatFragment=${this.topOddsStatFragment})"
        return result
      }
      
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader):
            AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PopularOdd.Fragments = reader.run {
          // Throws if the fragment is null, so each PopularOdd always carries its statistics
          // payload.
          val topOddsStatFragment =  reader.readFragment<TopOddsStatFragment>(RESPONSE_FIELDS[0]) { reader -> TopOddsStatFragment.invoke(reader) }!!
          AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PopularOdd.Fragments(
            topOddsStatFragment = topOddsStatFragment
          )
        }
      }
    }
  }
  
  /**
   * Shared, per-class constants: the query text and the operation name are the same for every
   * instance, whatever the variables.
   */
  companion object {
    /**
     * The text lists the operation and every fragment it depends on, including nested ones such as
     * OddFragment and UserInfoFragment that have no Kotlin holder in this class. minify collapses
     * the whitespace once, when the class loads. Variable names here must match the keys written
     * by the Variables marshaller and the variableName entries in RESPONSE_FIELDS.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query AllNonFootballForecastsDataWithoutAdsAndSports(\$topOddsInput:TopOddsStatInput!, \$sportCode: [ID!], \$first: Int!, \$offset: Int, \$oddsCount:Int!) {\n  popularOdds:  topOddsStat(input: \$topOddsInput) {\n    __typename\n    ...TopOddsStatFragment\n  }\n  forecasts: newSportBetConnection(sportIDs: \$sportCode, first: \$first, offset: \$offset) {\n    __typename\n    edges {\n      __typename\n      node {\n        __typename\n        ...NewSportsBet\n      }\n    }\n    pageInfo {\n      __typename\n      ...PageInfoFragment\n    }\n  }\n  sports:sports {\n    __typename\n    ...KindOfSportShort\n  }\n}\nfragment TopOddsStatFragment on TopOddsStat {\n  __typename\n  count\n  match {\n    __typename\n    away {\n      __typename\n      ...MatchTeamShort\n    }\n    home {\n      __typename\n      ...MatchTeamShort\n    }\n  }\n  odds {\n    __typename\n    ...OddFragment\n  }\n  percent\n}\nfragment OddFragment on Odds {\n  __typename\n  disabled\n  fullName\n  id\n  line {\n    __typename\n    description\n    name\n    type\n  }\n  name\n  rate\n  type\n}\nfragment MatchTeamShort on statTeamMatch {\n  __typename\n  team {\n    __typename\n    logo {\n      __typename\n      main\n    }\n    name\n  }\n}\nfragment KindOfSportShort on NewSport {\n  __typename\n  id\n  logoUrl\n  name\n  code\n}\nfragment PageInfoFragment on PageInfo {\n  __typename\n  totalCount\n  hasNextPage\n  endCursor\n}\nfragment NewSportsBet on NewSportBet {\n  __typename\n  id\n  amount\n  amountWin\n  description\n  facts\n  fullName\n  sport {\n    __typename\n    logoUrl\n    code\n  }\n  match {\n    __typename\n    ...NewSportsMatchFragment\n  }\n  rate\n  state\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n  odds {\n    __typename\n    ...NewSportsOddsFragment\n  }\n  top\n}\nfragment NewSportsMatchFragment on NewSportMatch {\n  __typename\n  id\n  dateStart\n  betsCount\n  title\n  state\n  currentMinute\n  sport {\n    __typename\n    code\n  }\n  tournament {\n    __typename\n    name\n    id\n  }\n  awayTeam {\n    __typename\n    ...NewSportsTeamFragment\n  }\n  homeTeam {\n    __typename\n    ...NewSportsTeamFragment\n  }\n  odds(first: \$oddsCount) {\n    __typename\n    ... NewSportsOddsFragment\n  }\n  result {\n    __typename\n    ...NewSportsResultFragment\n  }\n}\nfragment NewSportsTeamFragment on NewSportMatchTeam {\n  __typename\n  name\n}\nfragment NewSportsOddsFragment on NewSportMatchOdd {\n  __typename\n  id\n  rate\n  disabled\n  fullName\n  line {\n    __typename\n    name\n    type\n  }\n  name\n  type\n}\nfragment NewSportsResultFragment on NewSportMatchResult {\n  __typename\n  homeScore\n  awayScore\n  winType\n  winnerType\n}\nfragment UserInfoFragment on User {\n  __typename\n  id\n  name\n  roi\n  avatar\n  winRate\n  betsForm {\n    __typename\n    state\n  }\n  hasRoles {\n    __typename\n    moderator\n    communityModerator\n    pro\n    user\n    banned\n  }\n}")
    
    /**
     * The name returned here must equal the operation name in the query text,
     * AllNonFootballForecastsDataWithoutAdsAndSports.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AllNonFootballForecastsDataWithoutAdsAndSports"
    }
  }
}
