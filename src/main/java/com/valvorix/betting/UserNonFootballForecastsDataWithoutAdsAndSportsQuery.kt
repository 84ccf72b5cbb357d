/*
 * Builds and runs one GraphQL query for a page of sport bets, filtered by optional sport and user
 * IDs, together with the full list of sports, and parses the reply into nested immutable data
 * classes. The constructor values become the request variables through the private variables
 * object. The request body carries the minified query text from the companion object. On the way
 * back, Data.invoke walks the reply top-down and builds NewSportBetConnection, Edge, Node and
 * PageInfo in turn, plus a list of Sport. Node, Sport and PageInfo each hand the rest of their
 * JSON object to a Fragments class, which wraps a shared fragment type. Each level's marshaller
 * writes the same fields back out, in the order of its RESPONSE_FIELDS.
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
import com.valvorix.betting.fragment.KindOfSportShort
import com.valvorix.betting.fragment.NewSportsBet
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * first, hasDescription and oddsCount are required and always sent; offset, sportIds and userIds
 * default to Input.absent() and are then left out of the variables entirely. oddsCount is not an
 * argument of newSportBetConnection; it only sets odds(first:) inside NewSportsMatchFragment.
 * Because this is a data class, equals and hashCode use only these six constructor values, not the
 * variables object in the body.
 */
data class UserNonFootballForecastsDataWithoutAdsAndSportsQuery(
  val first: Int,
  val offset: Input<Int> = Input.absent(),
  val sportIds: Input<List<String>?> = Input.absent(),
  val userIds: Input<List<String>?> = Input.absent(),
  val hasDescription: Boolean,
  val oddsCount: Int
) :
    Query<UserNonFootballForecastsDataWithoutAdsAndSportsQuery.Data, UserNonFootballForecastsDataWithoutAdsAndSportsQuery.Data, Operation.Variables>
    {
  /**
   * Derived from the constructor values, so it is excluded from Java serialization and rebuilt on
   * construction instead of stored.
   */
  @Transient
  private val `variables`: Operation.Variables = object : Operation.Variables() {
    // Writes variables under the exact names declared in QUERY_DOCUMENT; a name mismatch would
    // leave the server variable unset.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("first", first)
      // An absent Input writes nothing, but a defined Input whose value is null is still written,
      // as an explicit null.
      if (offset.defined) {
        writer.writeInt("offset", offset.value)
      }
      if (sportIds.defined) {
        // When the Input is defined with a null list, let yields null and writeList sends null
        // instead of an empty list; an empty list is sent as [] with no items.
        writer.writeList("sportIds", sportIds.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value.forEach {
                 // Each ID goes through the CustomType.ID scalar adapter, matching the [ID!] type
                 // declared for the variable.
                 listItemWriter.writeCustom(CustomType.ID, it)
                 
              }
            }
          }
        })
      }
      if (userIds.defined) {
        writer.writeList("userIds", userIds.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value.forEach {
                 listItemWriter.writeCustom(CustomType.ID, it)
                 
              }
            }
          }
        })
      }
      // The two required non-list variables are written unconditionally after the optional ones.
      writer.writeBoolean("hasDescription", hasDescription)
      writer.writeInt("oddsCount", oddsCount)
    }

    // Gives the same variables as a plain map, with the same keys and the same absent-skipping
    // rule as marshaller(); a variable added to one must be added to the other so both views
    // agree.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("first", first)
      if (offset.defined) {
        put("offset", offset.value)
      }
      if (sportIds.defined) {
        put("sportIds", sportIds.value)
      }
      if (userIds.defined) {
        put("userIds", userIds.value)
      }
      put("hasDescription", hasDescription)
      put("oddsCount", oddsCount)
    }
  }

  /**
   * The parse entry point: SimpleOperationResponseParser calls this mapper, and Data.invoke then
   * reads the whole tree from the reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * The ByteString overload wraps the bytes in a Buffer and comes back here; the overloads without
   * adapters pass ScalarTypeAdapters.DEFAULT, so custom scalars then use only the default
   * adapters.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserNonFootballForecastsDataWithoutAdsAndSportsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserNonFootballForecastsDataWithoutAdsAndSportsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UserNonFootballForecastsDataWithoutAdsAndSportsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UserNonFootballForecastsDataWithoutAdsAndSportsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The flags false and true ask for no automatic persisted-query mode and for the full query
   * document in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this@UserNonFootballForecastsDataWithoutAdsAndSportsQuery,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The query's data type and its wrapped type are both Data, so it is passed through unchanged,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the reply: both the connection and the sports list may be null, and single entries of
   * sports may be null too.
   */
  data class Data(
    val newSportBetConnection: NewSportBetConnection?,
    val sports: List<Sport?>?
  ) : Operation.Data {
    /**
     * Writes fields by index into RESPONSE_FIELDS, so swapping entries in that array changes what
     * each value is written as.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], newSportBetConnection?.marshaller())
      writer.writeList(RESPONSE_FIELDS[1], sports) { value, listItemWriter ->
          value?.forEach {
             listItemWriter.writeObject(it?.marshaller())
             
          }
        }
    }

    companion object {
      /**
       * The argument map ties each argument of newSportBetConnection to a variable reference: the
       * argument names sportIDs and userIDs differ in case from the variables sportIds and
       * userIds, exactly as in QUERY_DOCUMENT. The true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("newSportBetConnection", "newSportBetConnection",
            mapOf<String, Any?>(
          "sportIDs" to mapOf<String, Any?>(
          "kind" to "Variable", 
          "variableName" to "sportIds"
                        ), 
          "first" to mapOf<String, Any?>(
          "kind" to "Variable", 
          "variableName" to "first"
                        ), 
          "offset" to mapOf<String, Any?>(
          "kind" to "Variable", 
          "variableName" to "offset"
                        ), 
          "userIDs" to mapOf<String, Any?>(
          "kind" to "Variable", 
          "variableName" to "userIds"
                        ), 
          "hasDescription" to mapOf<String, Any?>(
          "kind" to "Variable", 
          "variableName" to "hasDescription"
                        )
                        ), true, null),
        ResponseField.forList("sports", "sports", null, true, null)
      )

      /**
       * Reads the connection first and the sports list second, each with its own nested reader.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val newSportBetConnection = readObject<NewSportBetConnection>(RESPONSE_FIELDS[0]) {
          reader -> NewSportBetConnection(reader)
        }
        // Each list item is read as an object; a null item stays null in the list rather than
        // being dropped.
        val sports = readList<Sport>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Sport> {
            reader -> Sport(reader)
          }
        }
        Data(
          newSportBetConnection = newSportBetConnection,
          sports = sports
        )
      }
    }
  }

  /**
   * __typename and pageInfo are declared non-null, while edges and each edge in it may be null.
   */
  data class NewSportBetConnection(
    val __typename: String,
    val edges: List<Edge?>?,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], edges) { value, listItemWriter ->
          value?.forEach {
             listItemWriter.writeObject(it?.marshaller())
             
          }
        }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * The !! on pageInfo and __typename turns a missing non-null field into a
       * NullPointerException while parsing, instead of yielding a half-built object.
       */
      operator fun invoke(reader: ResponseReader): NewSportBetConnection = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val edges = readList<Edge>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Edge> {
            reader -> Edge(reader)
          }
        }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) {
          reader -> PageInfo(reader)
        }!!
        NewSportBetConnection(
          __typename = __typename!!,
          edges = edges,
          pageInfo = pageInfo
        )
      }
    }
  }

  data class Edge(
    val __typename: String,
    val node: Node?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", null, true, null)
      )

      /**
       * Only __typename is required here; node is read as a nullable object.
       */
      operator fun invoke(reader: ResponseReader): Edge = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val node = readObject<Node>(RESPONSE_FIELDS[1]) {
          reader -> Node(reader)
        }
        Edge(
          __typename = __typename!!,
          node = node
        )
      }
    }
  }

  /**
   * Holds only __typename directly; all bet data sits in the NewSportsBet fragment inside
   * fragments.
   */
  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // Fragments is built from this same reader, so the fragment's fields come from the same
        // JSON object as __typename and are not nested one level deeper.
        val fragments = Fragments(this)
        Node(
          __typename = __typename!!,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val newSportsBet: NewSportsBet
    ) {
      /**
       * writeFragment writes the fragment's fields into the current object, mirroring how
       * Fragments.invoke reads them from the same object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(newSportsBet.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment field lists no type conditions, and the !! makes a null fragment result
         * fail the parse with a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val newSportsBet = readFragment<NewSportsBet>(RESPONSE_FIELDS[0]) {
            reader -> NewSportsBet(reader)
          }!!
          Fragments(
            newSportsBet = newSportsBet
          )
        }
      }
    }
  }

  /**
   * One entry of the top-level sports list; its id, logo, name and code come from the
   * KindOfSportShort fragment on NewSport.
   */
  data class Sport(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same pattern as Node: __typename is read first, then the fragment is read from the same
       * reader.
       */
      operator fun invoke(reader: ResponseReader): Sport = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val fragments = Fragments(this)
        Sport(
          __typename = __typename!!,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val kindOfSportShort: KindOfSportShort
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(kindOfSportShort.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As in Node.Fragments, the fragment is required and a null result throws during parsing.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val kindOfSportShort = readFragment<KindOfSportShort>(RESPONSE_FIELDS[0]) {
            reader -> KindOfSportShort(reader)
          }!!
          Fragments(
            kindOfSportShort = kindOfSportShort
          )
        }
      }
    }
  }

  /**
   * Required by NewSportBetConnection; its total count, next-page flag and end cursor come from
   * PageInfoFragment.
   */
  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val fragments = Fragments(this)
        PageInfo(
          __typename = __typename!!,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Same required-fragment rule: a null PageInfoFragment result throws a
         * NullPointerException while parsing.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val pageInfoFragment = readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) {
            reader -> PageInfoFragment(reader)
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
     * Minified once, when the class loads. ${'$'} puts a literal dollar sign into the Kotlin raw
     * string, which would otherwise try to interpolate it. The variable list declared here has to
     * match the keys written by marshaller() and valueMap(). NewSportsBet refers to the match,
     * odds, result, team and user fragments, so all of them must stay defined in this same
     * document for the server to accept it.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          query UserNonFootballForecastsDataWithoutAdsAndSports(${'$'}first: Int!, ${'$'}offset: Int, ${'$'}sportIds:[ID!], ${'$'}userIds:[ID!], ${'$'}hasDescription:Boolean!, ${'$'}oddsCount:Int!) {
            newSportBetConnection(sportIDs: ${'$'}sportIds, first: ${'$'}first, offset: ${'$'}offset, userIDs:${'$'}userIds, hasDescription: ${'$'}hasDescription) {
              __typename
              edges {
                __typename
                node {
                  __typename
                  ...NewSportsBet
                }
              }
              pageInfo {
                __typename
                ...PageInfoFragment
              }
            }
            sports:sports {
              __typename
              ...KindOfSportShort
            }
          }
          fragment KindOfSportShort on NewSport {
            __typename
            id
            logoUrl
            name
            code
          }
          fragment PageInfoFragment on PageInfo {
            __typename
            totalCount
            hasNextPage
            endCursor
          }
          fragment NewSportsBet on NewSportBet {
            __typename
            id
            amount
            amountWin
            description
            facts
            fullName
            sport {
              __typename
              logoUrl
              code
            }
            match {
              __typename
              ...NewSportsMatchFragment
            }
            rate
            state
            user {
              __typename
              ...UserInfoFragment
            }
            odds {
              __typename
              ...NewSportsOddsFragment
            }
            top
          }
          fragment NewSportsMatchFragment on NewSportMatch {
            __typename
            id
            dateStart
            betsCount
            title
            state
            currentMinute
            sport {
              __typename
              code
            }
            tournament {
              __typename
              name
              id
            }
            awayTeam {
              __typename
              ...NewSportsTeamFragment
            }
            homeTeam {
              __typename
              ...NewSportsTeamFragment
            }
            odds(first: ${'$'}oddsCount) {
              __typename
              ... NewSportsOddsFragment
            }
            result {
              __typename
              ...NewSportsResultFragment
            }
          }
          fragment NewSportsTeamFragment on NewSportMatchTeam {
            __typename
            name
          }
          fragment NewSportsOddsFragment on NewSportMatchOdd {
            __typename
            id
            rate
            disabled
            fullName
            line {
              __typename
              name
              type
            }
            name
            type
          }
          fragment NewSportsResultFragment on NewSportMatchResult {
            __typename
            homeScore
            awayScore
            winType
            winnerType
          }
          fragment UserInfoFragment on User {
            __typename
            id
            name
            roi
            avatar
            winRate
            betsForm {
              __typename
              state
            }
            hasRoles {
              __typename
              moderator
              communityModerator
              pro
              user
              banned
            }
          }
          """.trimIndent()
        )

    /**
     * Returned unchanged by operationId().
     */
    private const val OPERATION_ID: String = "c09b2d1481017c6c53d63e7b199b509fb42ab73736f4e60bbda05b5613854eee"

    /**
     * The name returned here matches the operation name in the query declaration inside
     * QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserNonFootballForecastsDataWithoutAdsAndSports"
    }
  }
}
