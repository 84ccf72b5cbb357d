/*
 * Declares a GraphQL mutation that removes favorites for the user and turns the server's reply
 * into typed Kotlin objects. The constructor's UserFavoritesInput is exposed through variables()
 * as "input", which the request body composer sends with the query document below. The reply is
 * parsed through responseFieldMapper, which builds Data, then UserFavoriteMutations, Remove, each
 * Favorite and its Fragments. Each level has a marshaller that writes the same tree back in the
 * same field order. In every companion, the RESPONSE_FIELDS array must stay index-aligned with the
 * reader and marshaller calls that use it.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.valvorix.betting.fragment.MatchFragment
import com.valvorix.betting.fragment.TeamFragment
import com.valvorix.betting.fragment.TournamentFragment
import com.valvorix.betting.fragment.UserInfoFragment
import com.valvorix.betting.type.UserFavoritesInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * An instance is immutable; equality and hashCode come only from input, because variables is not a
 * constructor property.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class RemoveFavoriteMutation(
  val input: UserFavoritesInput
) : Mutation<RemoveFavoriteMutation.Data, RemoveFavoriteMutation.Data, Operation.Variables> {
  /**
   * Java serialization skips this field; the anonymous object reads input from the enclosing
   * instance each time it is asked.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call. The key "input" must match the $input variable in
    // QUERY_DOCUMENT and the variableName bound to remove's argument.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input

      return result
    }

    // Writes the input as a nested object, delegating its inner fields to the input type's own
    // marshaller.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeObject("input", input.marshaller())
      }
    }
  }

  /**
   * Returns the fixed operation identifier as it stands; the request composer may use it when
   * persisted queries are enabled.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every parse overload ends here. The ByteString versions wrap the bytes in a Buffer first, and
   * the versions without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveFavoriteMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveFavoriteMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<RemoveFavoriteMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<RemoveFavoriteMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full document
   * text rather than relying on a stored query.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes the caller's persisted-query and document flags through unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type, so the parsed value is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The parser calls this with the root reader; Data(it) resolves to the companion's invoke
   * operator, not the constructor.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Root of the reply: its only field is the userFavoriteMutations object.
   */
  data class Data(
    val userFavoriteMutations: UserFavoriteMutations
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], userFavoriteMutations.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "userFavoriteMutations",
          fieldName = "userFavoriteMutations",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * The field is declared non-optional, so a missing or null userFavoriteMutations makes the
       * !! throw instead of yielding a partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          userFavoriteMutations = reader.readObject<UserFavoriteMutations>(RESPONSE_FIELDS[0]) {
            UserFavoriteMutations(it)
          }!!
        )
      }
    }
  }

  /**
   * User favorites mutations
   */
  data class UserFavoriteMutations(
    val __typename: String,
    val remove: Remove
  ) {
    /**
     * Write order follows RESPONSE_FIELDS: __typename first, then the remove object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], remove.marshaller())
    }

    companion object {
      /**
       * Index 1 carries remove's argument: "favorites" is bound to the operation variable "input",
       * which mirrors remove(favorites: $input) in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "remove",
          fieldName = "remove",
          arguments = mapOf(
            "favorites" to mapOf(
              "kind" to "Variable",
              "variableName" to "input"
            )
          ),
          optional = false,
          conditions = null
        )
      )

      /**
       * Both fields are required; a null __typename or remove throws at the !!.
       */
      operator fun invoke(reader: ResponseReader): UserFavoriteMutations {
        return UserFavoriteMutations(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          remove = reader.readObject<Remove>(RESPONSE_FIELDS[1]) {
            Remove(it)
          }!!
        )
      }
    }
  }

  /**
   * Remove user favorites
   */
  data class Remove(
    val __typename: String,
    /**
     * User favorites
     */
    val favorites: List<RemoveFavoriteMutation.Favorite>
  ) {
    /**
     * Writes __typename, then the favorites list, using the two RESPONSE_FIELDS entries in order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The lambda receives a nullable list, hence the safe call; each favorite writes itself
      // through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], favorites) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "favorites",
          fieldName = "favorites",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * Reads the typename and then the list. An empty list gives an empty favorites. A null list,
       * or any null element, throws at the !! checks.
       */
      operator fun invoke(reader: ResponseReader): Remove {
        return Remove(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          favorites = reader.readList<Favorite>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<RemoveFavoriteMutation.Favorite> {
              Favorite(it)
            }
          }!!.map { it!! }
        )
      }
    }
  }

  /**
   * One favorited item. Its fields arrive flat in the same JSON object and are split into
   * __typename plus whichever fragment matched.
   */
  data class Favorite(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The fragments' marshaller writes into this same writer, so fragment fields are merged into
     * the favorite's object rather than nested under a key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds one nullable slot for each of the four fragment spreads in the favorites selection.
     */
    data class Fragments(
      val userInfoFragment: UserInfoFragment?,
      val tournamentFragment: TournamentFragment?,
      val matchFragment: MatchFragment?,
      val teamFragment: TeamFragment?
    ) {
      /**
       * Writes the four slots in order; a slot that is null passes a null marshaller to
       * writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userInfoFragment?.marshaller())
        writer.writeFragment(tournamentFragment?.marshaller())
        writer.writeFragment(matchFragment?.marshaller())
        writer.writeFragment(teamFragment?.marshaller())
      }

      companion object {
        /**
         * Each entry carries only a type condition, and the reader checks it against the object's
         * __typename. For example, a favorite typed "Team" fills teamFragment, while the three
         * non-matching conditions leave their slots null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("User")))
          ),
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("Tournament")))
          ),
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("Match")))
          ),
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("Team")))
          )
        )

        /**
         * All four reads share the favorite's reader, so each fragment parses from the same flat
         * object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            userInfoFragment = reader.readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) {
              UserInfoFragment(it)
            },
            tournamentFragment = reader.readFragment<TournamentFragment>(RESPONSE_FIELDS[1]) {
              TournamentFragment(it)
            },
            matchFragment = reader.readFragment<MatchFragment>(RESPONSE_FIELDS[2]) {
              MatchFragment(it)
            },
            teamFragment = reader.readFragment<TeamFragment>(RESPONSE_FIELDS[3]) {
              TeamFragment(it)
            }
          )
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written by this class's reader and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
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

      /**
       * Fragments is built from the same reader, not from a nested object, because the fragment
       * spreads sit directly in the favorite's selection.
       */
      operator fun invoke(reader: ResponseReader): Favorite {
        return Favorite(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = RemoveFavoriteMutation.Favorite.Fragments(reader = reader)
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "88b8fa3c4fd9b756bddb5906f27879f0e95aba2f4c0dfce473d926ec1891de0b"

    /**
     * Minified once, when the companion is initialised. The fragment definitions follow the
     * operation because its selection sets spread them; MatchFragment in turn spreads
     * TeamMatchFragment and TournamentFragment, and TeamMatchFragment spreads TeamFragment.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation RemoveFavorite(${'$'}input: UserFavoritesInput!) {
      |  userFavoriteMutations {
      |    __typename
      |    remove(favorites: ${'$'}input) {
      |      __typename
      |      favorites {
      |        __typename
      |        ...UserInfoFragment
      |        ...TournamentFragment
      |        ...MatchFragment
      |        ...TeamFragment
      |      }
      |    }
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
      |fragment TeamFragment on Team {
      |  __typename
      |  id
      |  name
      |  logo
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
      """.trimMargin()
    )

    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveFavorite"
    }
  }
}
