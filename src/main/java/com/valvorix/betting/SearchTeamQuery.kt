/*
 * Builds an Apollo GraphQL request that searches teams by text, limited to a count, and turns the
 * JSON reply into typed objects. The query instance holds the two inputs, exposes them as
 * variables for request composition, and returns a fixed minified document and operation id.
 * Parsing runs through responseFieldMapper into Data, then Teams, then each List entry, whose
 * Fragments reads TeamSearchFragment fields only when the entry's typename is Team. Each nested
 * class has a marshaller that writes its fields back in the order it reads them, and equality
 * based on its field values.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.TeamSearchFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Instances are value objects: two queries with the same text and count are equal and hash alike,
 * so either can stand for the other wherever queries are compared.
 */
class SearchTeamQuery(
  query: String,
  first: Int
) : Query<SearchTeamQuery.Data, SearchTeamQuery.Data, Operation.Variables> {
  val query: String

  val first: Int

  init {
    this.query = query
    this.first = first
  }

  /**
   * Transient keeps this anonymous object out of Java serialization; it reads the outer query and
   * first each time it is called rather than copying them.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $query and $first variable names declared in QUERY_DOCUMENT, or the
    // server will not bind them; a new map is built on every call.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["query"] = this@SearchTeamQuery.query
      result["first"] = this@SearchTeamQuery.first
      return result
    }

    // Both values are written as non-null, matching the String! and Int! declarations in the
    // document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("query", this@SearchTeamQuery.query)

      writer.writeInt("first", this@SearchTeamQuery.first)
    }
  }

  /**
   * The same constant is returned for every instance, whatever its variables.
   */
  override fun operationId(): String = OPERATION_ID

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The wrapped and unwrapped data types are both Data, so nothing is converted.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this with a reader positioned at the response root.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      reader ->
    Data(reader)
  }

  class Data(
    val teams: Teams
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], teams.marshaller())
    }

    companion object {
      /**
       * The response key "teams" is an alias for the server field "search"; query and first are
       * bound by variable name, TEAM is a fixed enum literal, and false marks the field as
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("teams", "search", mapOf<String, Any>(
              "query" to
                  mapOf<String, Any>(
              "kind" to
                  "Variable", 
              "variableName" to 
              "query"), 
              "type" to 
              "TEAM", 
              "first" to 
                  mapOf<String, Any>(
              "kind" to 
                  "Variable", 
              "variableName" to 
                  "first")), false, null)
          )

      /**
       * The !! makes parsing throw if the teams object is null or absent, instead of producing a
       * Data with no teams.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val teams = readObject<Teams>(RESPONSE_FIELDS[0]) { reader ->
          Teams.invoke(reader)
        }!!

        Data(teams = teams)
      }
    }

    override fun toString(): String = """Data(teams=${teams})"""

    override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Data -> false
      else -> this.teams == other.teams
    }

    override fun hashCode(): Int = teams.hashCode()
  }

  class Teams(
    val __typename: String,
    val list: kotlin.collections.List<List>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Teams.__typename)
      // Each element writes itself through its own marshaller, so the output keeps the element
      // order of list.
      writer.writeList(RESPONSE_FIELDS[1], this@Teams.list) { value, listItemWriter ->
        if (value != null) {
          for (_item in value) {
            listItemWriter.writeObject(_item.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("list", "list", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Teams = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both the list and each element are force-unwrapped, so a reply such as list: [{...},
        // null] fails with a NullPointerException instead of dropping the null.
        val list = readList<List>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<List> { reader ->
            List.invoke(reader)
          }
        }!!.map { it!! }

        Teams(__typename = __typename,
        list = list)
      }
    }

    override fun toString(): String = """Teams(__typename=${__typename}, list=${list})"""

    override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Teams -> false
      else -> this.__typename == other.__typename && this.list == other.list
    }

    /**
     * The usual 31-multiplier combination, so two Teams with equal fields hash alike.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + list.hashCode()
      return result
    }
  }

  /**
   * The name shadows Kotlin's List inside SearchTeamQuery, which is why Teams spells out
   * kotlin.collections.List.
   */
  class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@List.__typename)
      // Fragment fields go into the same writer, so they sit flat beside __typename and are not
      // nested under a key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): List = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, because the spread fragment's fields belong to
        // the list entry object itself.
        val fragments = Fragments.invoke(reader)

        List(__typename = __typename,
        fragments = fragments)
      }
    }

    override fun toString(): String = """List(__typename=${__typename}, fragments=${fragments})"""

    override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is List -> false
      else -> this.__typename == other.__typename && this.fragments == other.fragments
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    class Fragments(
      val teamSearchFragment: TeamSearchFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.teamSearchFragment?.marshaller())
      }

      companion object {
        /**
         * The type condition makes readFragment return null for any entry whose __typename is not
         * Team.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
                ResponseField.Condition.typeCondition(arrayOf("Team"))
                ))
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // This is null when the entry is not a Team, which is why the property is nullable.
          val teamSearchFragment = readFragment<TeamSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
            TeamSearchFragment.invoke(reader)
          }

          Fragments(teamSearchFragment = teamSearchFragment)
        }
      }

      override fun toString(): String = """Fragments(teamSearchFragment=${teamSearchFragment})"""

      override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Fragments -> false
        else -> this.teamSearchFragment == other.teamSearchFragment
      }

      /**
       * Kotlin's hashCode on a null reference gives 0, so a missing fragment still hashes without
       * throwing.
       */
      override fun hashCode(): Int = teamSearchFragment.hashCode()
    }
  }

  /**
   * The shared parser reads the JSON and builds Data through responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchTeamQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The bytes are copied into a fresh Buffer so the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchTeamQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * These two overloads use the default scalar adapters, so no custom scalar mappings are applied.
   */
  override fun parse(source: BufferedSource): Response<SearchTeamQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<SearchTeamQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Positionally, false turns off automatic persisted queries and true includes the full query
   * document, as the named overload below spells out.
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

  override fun toString(): String = """SearchTeamQuery(query=${query}, first=${first})"""

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is SearchTeamQuery -> false
    else -> this.query == other.query && this.first == other.first
  }

  /**
   * For example, a query hashing to 5 with first = 10 gives 5 * 31 + 10 = 165.
   */
  override fun hashCode(): Int {
    var result = query.hashCode()
    result = result * 31 + first
    return result
  }

  companion object {
    private const val OPERATION_ID: String =
        "884cf8efec3b21d30eea8af0db7659203d3a3fb6e4578a17088db758e47e624e"

    /**
     * Minified once when the class loads; ${'$'} yields a literal dollar sign inside the raw
     * string, and trimMargin strips everything up to each | margin.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query SearchTeam(${'$'}query: String!, ${'$'}first: Int!) {
          |  teams: search(query: ${'$'}query, type: TEAM, first: ${'$'}first) {
          |    __typename
          |    list {
          |      __typename
          |      ...TeamSearchFragment
          |    }
          |  }
          |}
          |fragment TeamSearchFragment on Team {
          |  __typename
          |  id
          |  name
          |  logo
          |  viewerHasInFavorites
          |}
          """.trimMargin()
        )

    /**
     * The name returned here matches the operation name SearchTeam declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchTeam"
    }
  }
}
