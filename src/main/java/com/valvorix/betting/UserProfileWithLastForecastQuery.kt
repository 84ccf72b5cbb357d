/*
 * Builds a GraphQL request for one user's profile plus a page of bets filtered by user IDs, and
 * turns the server's reply back into typed objects through the Apollo runtime. The query instance
 * holds the three variables, and its variables object writes them into the request body. On the
 * way back, the parser calls responseFieldMapper, which starts Data; Data, User, Forecasts and
 * List each read their fields through their own RESPONSE_FIELDS in index order and hand the
 * fragment fields to UserProfileFragment or ForecastFull. Each marshaller writes the same fields
 * back out in the same order.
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
import com.valvorix.betting.fragment.ForecastFull
import com.valvorix.betting.fragment.UserProfileFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * id is required, userIDs is optional and may be absent, explicitly null or a list, and count is
 * sent as the bets field's first argument.
 */
class UserProfileWithLastForecastQuery(
  val id: String,
  val userIDs: Input<kotlin.collections.List<String>>,
  val count: Int
) : Query<UserProfileWithLastForecastQuery.Data, UserProfileWithLastForecastQuery.Data, Operation.Variables>  {

  /**
   * Returns the minified text that is built once in the companion, not per call.
   */
  override fun queryDocument() : String = QUERY_DOCUMENT

  override fun variables() : Operation.Variables = variables

  override fun name() : OperationName = OPERATION_NAME

  /**
   * Returns the constant identifier string held in the companion, the same for every instance
   * whatever its variables.
   */
  override fun operationId() : String = OPERATION_ID

  /**
   * The mapper does no reading itself; it passes the reader to Data.invoke, which walks the whole
   * tree.
   */
  override fun responseFieldMapper() : ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader ->
      Data(responseReader)
    }
  }

  /**
   * Data serves as both the raw and the wrapped type, so the parsed object is returned unchanged.
   */
  override fun wrapData(data: Data?) : Data? = data

  /**
   * Every parse overload ends here; the ByteString form copies the bytes into a Buffer first, and
   * the one-argument forms use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserProfileWithLastForecastQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserProfileWithLastForecastQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UserProfileWithLastForecastQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UserProfileWithLastForecastQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The fixed flags compose a body that includes the full query document and does not request
   * automatic persisting.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose both flags instead of the fixed false and true used by the overloads
   * above.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ) : ByteString = OperationRequestBodyComposer.compose(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  /**
   * Equality depends only on the three variables, so two instances built from equal variables
   * compare equal.
   */
  override fun equals(other: Any?) : Boolean {
    if (this === other) {
      return true
    }
    if (other !is UserProfileWithLastForecastQuery) {
      return false
    }
    return this.id == other.id && this.userIDs == other.userIDs &&
        this.count == other.count
  }

  /**
   * Combines the three variable hashes with the usual multiply-by-31 scheme, which keeps it
   * consistent with equals; since Int.hashCode is the value itself, count=5 adds exactly 5 in the
   * last step.
   */
  override fun hashCode() : Int {
    var result = this.id.hashCode()
    result = result * 31 + this.userIDs.hashCode()
    result = result * 31 + this.count.hashCode()
    return result
  }

  override fun toString() : String =
      "UserProfileWithLastForecastQuery(id=$id, userIDs=$userIDs, count=$count)"

  /**
   * Marked transient so Java serialization skips this anonymous object, which captures the
   * enclosing query.
   */
  @Transient
  private val variables : Operation.Variables = object : Operation.Variables() {
    // Builds the map from the live properties on each call rather than caching it.
    override fun valueMap() : Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = this@UserProfileWithLastForecastQuery.id
    // An absent userIDs leaves the key out entirely, while a defined but null value puts "userIDs"
    // to null in the map; these reach the server as an omitted argument versus an explicit null.
    if (this@UserProfileWithLastForecastQuery.userIDs.defined) {
      result["userIDs"] = this@UserProfileWithLastForecastQuery.userIDs.value
    }
      result["count"] = this@UserProfileWithLastForecastQuery.count
      return result
    }

    // Writes the same variables as valueMap, but typed: id and each list item go through the
    // custom ID scalar.
    override fun marshaller() : InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeCustom("id", CustomType.ID, this@UserProfileWithLastForecastQuery.id)
        if (this@UserProfileWithLastForecastQuery.userIDs.defined) {
          // When userIDs is defined but null, let yields null and writeList receives a null writer
          // instead of an empty list.
          writer.writeList("userIDs", this@UserProfileWithLastForecastQuery.userIDs.value?.let { list ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                list.forEach { listItem ->
                  listItemWriter.writeCustom(CustomType.ID, listItem)
                }
              }
            }
          })
        }
          // count is a non-null Int, so it is written on every call.
          writer.writeInt("count", this@UserProfileWithLastForecastQuery.count)
        }
      }
    }
  }

  /**
   * Both fields are non-null; a response missing either one fails while it is being read, not
   * later.
   */
  data class Data(
    val user: User,
    val forecasts: Forecasts
  ) : Operation.Data {
    /**
     * Writes user and then forecasts, matching the indices used by invoke, so a written and
     * re-read Data holds the same fields.
     */
    override fun marshaller() : ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
        writer.writeObject(RESPONSE_FIELDS[1], forecasts.marshaller())
      }
    }

    companion object {
      /**
       * Each !! throws NullPointerException if the reader returns null for that object.
       */
      operator fun invoke(reader: ResponseReader) : Data {
        val user  = reader.readObject<User>(RESPONSE_FIELDS[0]) { reader ->
          User(reader)
        }!!
        val forecasts  = reader.readObject<Forecasts>(RESPONSE_FIELDS[1]) { reader ->
          Forecasts(reader)
        }!!
        return Data(
          user = user,
          forecasts = forecasts
        )
      }

      /**
       * Response names are aliases: user maps to the schema field userProfile and forecasts to
       * bets, with arguments that reference the variables id, userIDs and count (as first),
       * matching the query text.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("user", "userProfile", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "id"
        )
        ), false, null),
        ResponseField.forObject("forecasts", "bets", mapOf<String, Any>(
          "userIDs" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "userIDs"
        ),
          "first" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "count"
        )
        ), false, null)
      )
    }
  }

  /**
   * One profile object: its __typename plus the UserProfileFragment fields read from the same JSON
   * object.
   */
  data class User(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The fragment marshaller writes into the same writer, so its fields land beside
        // __typename instead of in a nested object.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader) : User {
        // __typename must be present; the fragment is then read from the same reader and object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments_1 = Fragments(reader)
        return User(
          __typename = __typename,
          fragments = fragments_1)
      }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null)
        ,
        ResponseField.forString("__typename", "__typename", null, false,
            null)
      )
    }

    /**
     * Wraps the profile fragment so that User keeps its own fields apart from the shared fragment
     * type.
     */
    data class Fragments(
      val userProfileFragment: UserProfileFragment
    ) {
      fun marshaller() : ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(userProfileFragment.marshaller())
        }
      }

      companion object {
        operator fun invoke(reader: ResponseReader) : Fragments {
          // The fragment field carries no type conditions; !! throws if the reader returns null
          // for it.
          val userProfileFragment = reader.readFragment<UserProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
            UserProfileFragment(reader)
          }!!
          return Fragments(
            userProfileFragment = userProfileFragment)
        }

        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  /**
   * The bets page, whose list field holds the forecasts.
   */
  data class Forecasts(
    val __typename: String,
    val list: kotlin.collections.List<List>
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // Writes each element as an object through its own marshaller; a null list writes no
        // items.
        writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
          value?.forEach { it.marshaller().let{ listItemWriter.writeObject(it) } }
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader) : Forecasts {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each element is read as an object; !! rejects a null list, and the map with it!! rejects
        // any null element, so an empty list becomes an empty result but one null entry throws.
        val list = reader.readList<List>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<List> {
            reader ->
          List(reader)
        }}!!
          .map {
            it!!}
        return Forecasts(
          __typename = __typename,
          list = list
        )
      }

      /**
       * list is marked non-nullable, matching the !! checks in invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null)
        ,
        ResponseField.forList("list", "list", null, false, null)
      )
    }
  }

  /**
   * Named List, this class shadows Kotlin's List inside the query class, which is why the standard
   * type is spelled kotlin.collections.List here.
   */
  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller() : ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader) : List {
        // Reads __typename first and then builds the ForecastFull fragment from the same object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments_1 = Fragments(reader)
        return List(
          __typename = __typename,
          fragments = fragments_1)
      }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null)
        ,
        ResponseField.forString("__typename", "__typename", null, false,
            null)
      )
    }

    /**
     * Wraps the bet fragment in the same way that User.Fragments wraps the profile fragment.
     */
    data class Fragments(
      val forecastFull: ForecastFull
    ) {
      fun marshaller() : ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(forecastFull.marshaller())
        }
      }

      companion object {
        operator fun invoke(reader: ResponseReader) : Fragments {
          // As with the profile fragment, !! turns a null fragment read into an exception.
          val forecastFull = reader.readFragment<ForecastFull>(RESPONSE_FIELDS[0]) { reader ->
            ForecastFull(reader)
          }!!
          return Fragments(
            forecastFull = forecastFull)
        }

        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  companion object {
    private const val OPERATION_ID: String =
        "e815f7829e6cb82e69a7526f8d5b585b3728b18847af188ee6d0494cbd4c154e"

    /**
     * Inside the raw string, ${'$'} yields a literal dollar sign for GraphQL variables; trimMargin
     * strips each line up to the | mark, and minify compacts the text before it is sent. The
     * aliases user and forecasts, and the fragment names, must match the RESPONSE_FIELDS and the
     * fragment classes used for reading.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
          |query UserProfileWithLastForecast(${'$'}id: ID!, ${'$'}userIDs: [ID!], ${'$'}count: Int!) {
          |  user: userProfile(id: ${'$'}id) {
          |    __typename
          |    ...UserProfileFragment
          |  }
          |  forecasts: bets(userIDs: ${'$'}userIDs, first: ${'$'}count) {
          |    __typename
          |    list {
          |      __typename
          |      ...ForecastFull
          |    }
          |  }
          |}
          |fragment UserProfileFragment on UserProfile {
          |  __typename
          |  id
          |  name
          |  avatar
          |  about
          |  roi
          |  winRate
          |  rank
          |  subscribersCount
          |  subscribedCount
          |  balance
          |  hasRoles {
          |    __typename
          |    moderator
          |    communityModerator
          |    pro
          |    user
          |    banned
          |  }
          |  viewerHasPaidSubscription
          |  viewerHasInFavorites
          |}
          |fragment ForecastFull on Bet {
          |  __typename
          |  id
          |  user {
          |    __typename
          |    ...UserInfoFragment
          |  }
          |  odds {
          |    __typename
          |    ...OddsFragment
          |  }
          |  match {
          |    __typename
          |    ...MatchFragment
          |  }
          |  facts
          |  name
          |  fullName
          |  amount
          |  description
          |  rate
          |  ctime
          |  state
          |  amountWin
          |  likesCount
          |  commentsCount
          |  repeatsCount
          |  sharesCount
          |  sponsored
          |  wasLiked
          |  isClosed
          |  isPaywalled
          |  top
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
          |fragment OddsFragment on Odds {
          |  __typename
          |  id
          |  line {
          |    __typename
          |    ...OddsLineFragment
          |  }
          |  type
          |  rate
          |  mtime
          |  link
          |  name
          |  fullName
          |  disabled
          |}
          |fragment OddsLineFragment on OddsLine {
          |  __typename
          |  type
          |  name
          |}
          |fragment MatchFragment on Match {
          |  __typename
          |  id
          |  startTime
          |  minute
          |  minuteExtra
          |  betsCount
          |  awayTeam {
          |    __typename
          |    ...TeamMatchFragment
          |  }
          |  homeTeam {
          |    __typename
          |    ...TeamMatchFragment
          |  }
          |  state
          |  tournament {
          |    __typename
          |    ...TournamentFragment
          |  }
          |}
          |fragment TeamMatchFragment on TeamMatch {
          |  __typename
          |  team {
          |    __typename
          |    ...TeamFragment
          |  }
          |  score
          |  penaltyWin
          |}
          |fragment TeamFragment on Team {
          |  __typename
          |  id
          |  name
          |  logo
          |}
          |fragment TournamentFragment on Tournament {
          |  __typename
          |  id
          |  name
          |  countries {
          |    __typename
          |    id
          |    name
          |  }
          |  logo
          |}
          """.trimMargin()
    )

    /**
     * Gives the same name as the query keyword in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() : String {
        return "UserProfileWithLastForecast"
      }
    }
  }
}
