/*
 * Describes one GraphQL query, SearchList, that runs four aliased search calls in a single
 * request, one each for users, teams, matches and tournaments, all sharing the same search text
 * and each given its own count. The outer query object supplies the variables, the minified
 * document text and the operation name, and turns raw response bytes into a Data tree through
 * SimpleOperationResponseParser, which calls responseFieldMapper. Data reads its four results
 * through Users, Teams, Matches and Tournaments, each holding a list of element objects whose
 * Fragments holder pulls in a shared fragment type. At every level an invoke reader and a
 * marshaller use the same RESPONSE_FIELDS indices, so the two must be kept in step.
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
import com.valvorix.betting.fragment.MatchSearchFragment
import com.valvorix.betting.fragment.TeamSearchFragment
import com.valvorix.betting.fragment.TournamentSearchFragment
import com.valvorix.betting.fragment.UserSearchInfoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the five variable values. As a data class, its equality, hashCode and copy cover only
 * these constructor values, so two queries with the same search text and counts compare equal.
 * Each count is passed as the first argument of its own search call: users = 5 becomes first: 5 on
 * the users alias.
 */
data class SearchListQuery(
    val query: kotlin.String,
    val users: Int,
    val teams: Int,
    val matches: Int,
    val tournaments: Int
) : Query<SearchListQuery.Data, SearchListQuery.Data, Operation.Variables> {
    @Transient
  private val variables: Operation.Variables =
      object : Operation.Variables() {
      // Map form of the variables. The keys must match the variable names declared in
      // QUERY_DOCUMENT and the variableName entries in Data's RESPONSE_FIELDS argument maps, which
      // are looked up by these names.
      override fun valueMap(): Map<String, Any?> = mapOf("query" to this@SearchListQuery.query,
        "users" to this@SearchListQuery.users,
        "teams" to this@SearchListQuery.teams,
        "matches" to this@SearchListQuery.matches,
        "tournaments" to this@SearchListQuery.tournaments)

      // Writes the same five values into the request body's variables object. The writer calls
      // must agree with the declared types: query is written as a string for String!, and the four
      // counts as ints for Int!.
      override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
          it.writeString("query", query)
          it.writeInt("users", users)
          it.writeInt("teams", teams)
          it.writeInt("matches", matches)
          it.writeInt("tournaments", tournaments)
        }
      }
    }

    /**
     * Returns the same fixed id for every instance, whatever its variables, so it identifies the
     * query text rather than one particular call.
     */
    override fun operationId(): String = "cea01e2f88628d0b768d60e7b090f14c600125ffb53a6d3650ae2b1e668e09be"

    /**
     * This full text goes into the body whenever withQueryDocument is true, which both
     * composeRequestBody overloads without flags pass.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Hands back the single object built at construction, so repeated calls see the same instance.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The parser calls this mapper with a reader positioned on the response's data object.
     * Data(it) resolves to the companion invoke operator, not the constructor, because its
     * argument is a ResponseReader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    /**
     * Data serves as both the raw and the wrapped data type in the Query signature, so wrapping
     * returns its argument unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Every parse overload ends here. The parser reads the JSON response from the source, builds
     * Data through responseFieldMapper and wraps it in a Response.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchListQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Writes the bytes into a new okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchListQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Uses ScalarTypeAdapters.DEFAULT in place of any adapters the caller might otherwise
     * configure.
     */
    override fun parse(source: BufferedSource): Response<SearchListQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SearchListQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
     * query text plus the variables rather than relying on operationId alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags. For example, autoPersistQueries true with
     * withQueryDocument false asks the composer for the persisted-query form without the document
     * text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * Root of the parsed response, with one non-null result per aliased search. Slots 0 to 3 of
     * RESPONSE_FIELDS map to users, teams, matches and tournaments in both the reader and the
     * marshaller.
     */
    data class Data(
        val users: Users,
        val teams: Teams,
        val matches: Matches,
        val tournaments: Tournaments
    ) : Operation.Data {
   // Writes each result back under its alias through that result's own marshaller. It uses the
   // same indices as invoke, so a round trip puts every result back under the key it was read
   // from.
   override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], this@Data.users.marshaller())
            it.writeObject(RESPONSE_FIELDS[1], this@Data.teams.marshaller())
            it.writeObject(RESPONSE_FIELDS[2], this@Data.matches.marshaller())
            it.writeObject(RESPONSE_FIELDS[3], this@Data.tournaments.marshaller())
      }

      // Each nested type has its own private RESPONSE_FIELDS, so an index only has meaning inside
      // the type that declares it.
      companion object {
            /**
             * The response name is the alias that keys the JSON object, while the field name is
             * search for all four entries, so only the type literal and the first variable set
             * them apart. For example, the teams entry records search with type TEAM and first
             * bound to the teams variable. The Variable maps hold variable names, not values, and
             * false marks each field as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("users", "search", mapOf<String, Any?>("query" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "query"), "type" to "USER", "first" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "users")), false, null),
                ResponseField.forObject("teams", "search", mapOf<String, Any?>("query" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "query"), "type" to "TEAM", "first" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "teams")), false, null),
                ResponseField.forObject("matches", "search", mapOf<String, Any?>("query" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "query"), "type" to "MATCH", "first" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "matches")), false, null),
                ResponseField.forObject("tournaments", "search", mapOf<String, Any?>("query" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "query"), "type" to "TOURNAMENT", "first" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "tournaments")), false, null)
            )

         /**
          * Reads the four aliased objects in index order, giving each one a nested reader for its
          * own constructor. Each !! turns a null or missing result into a NullPointerException
          * thrown from here, so a response with null users produces no partial tree.
          */
         operator fun invoke(reader: ResponseReader): Data {
            return reader.run {
               Data(
                                    users = readObject<Users>(RESPONSE_FIELDS[0]) { reader ->
                                            Users(reader)
                                          }!!,
                        teams = readObject<Teams>(RESPONSE_FIELDS[1]) { reader ->
                                            Teams(reader)
                                          }!!,
                        matches = readObject<Matches>(RESPONSE_FIELDS[2]) { reader ->
                                            Matches(reader)
                                          }!!,
                        tournaments = readObject<Tournaments>(RESPONSE_FIELDS[3]) { reader ->
                                            Tournaments(reader)
                                          }!!
               )
            }
         }
      }
    }

    /**
     * Result of the users search. Its element type is named List, which shadows the standard List
     * inside this query, so the field spells out kotlin.collections.List.
     */
    data class Users(
        val __typename: kotlin.String,
        val list: kotlin.collections.List<List>
    ) {
   fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@Users.__typename)
            // Writes each element through its own marshaller. The lambda gets the list as
            // nullable, but this field is non-null, so the loop always runs over the actual
            // elements.
            it.writeList(RESPONSE_FIELDS[1], this@Users.list) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
      }

      companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("list", "list", null, false, null)
            )

         /**
          * Reads __typename, then the list, building each element from a nested object reader. The
          * first !! throws if the list itself is null, and map { it!! } throws on any null
          * element. An empty JSON list yields an empty Kotlin list.
          */
         operator fun invoke(reader: ResponseReader): Users {
            return reader.run {
               Users(
                                    __typename = readString(RESPONSE_FIELDS[0])!!,
                        list = readList<List>(RESPONSE_FIELDS[1]) { reader ->
                                            reader.readObject<List> {
                      // Here it is the nested reader for one element, and List(it) goes to List's
                      // companion invoke.
                      List(it)
                    }
                                          }!!.map { it!! }
               )
            }
         }
      }
    }

    /**
     * One user hit. It keeps its own __typename plus a Fragments holder whose fields sit in the
     * same JSON object, not in a nested one.
     */
    data class List(
        val __typename: kotlin.String,
        val fragments: Fragments
    ) {
   fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@List.__typename)
            // Writes the fragment's fields into the same object writer right after __typename, so
            // they land as siblings, matching how invoke read them.
            fragments.marshaller().marshal(it)
      }

      companion object {
            // The second entry stands for the spread fragment fields
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

         /**
          * Passes the current reader on, so the fragment reads its fields, its own __typename
          * included, from the same object that holds this element's __typename.
          */
         operator fun invoke(reader: ResponseReader): List {
            return reader.run {
               List(
                                    __typename = readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(this)
               )
            }
         }
      }

        data class Fragments(
            val userSearchInfoFragment: UserSearchInfoFragment?
        ) {
      /**
       * writeFragment receives null when the fragment was not read because the element's type did
       * not match.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(userSearchInfoFragment?.marshaller())
         }

         companion object {
                /**
                 * The entry uses __typename as both names. Only its typeCondition on User decides
                 * whether the fragment is read.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User"))))
                )

            /**
             * readFragment checks the User condition against the object's __typename. An element
             * typed User yields a UserSearchInfoFragment, while any other typename, for instance
             * Team, leaves the property null.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                        val userSearchInfoFragment = reader.readFragment<UserSearchInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                            UserSearchInfoFragment(reader)
                        }
                return Fragments(
                            userSearchInfoFragment = userSearchInfoFragment
                )
            }
         }
      }
    }

    /**
     * Result of the teams search. It has the same layout as Users but with List1 elements, so the
     * same rules apply when reading: a null list or any null element throws.
     */
    data class Teams(
        val __typename: kotlin.String,
        val list: kotlin.collections.List<List1>
    ) {
   fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@Teams.__typename)
            // Slot 0 holds the typename and slot 1 the list, the same pairing Teams.invoke reads.
            it.writeList(RESPONSE_FIELDS[1], this@Teams.list) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
      }

      companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("list", "list", null, false, null)
            )

         operator fun invoke(reader: ResponseReader): Teams {
            return reader.run {
               Teams(
                                    __typename = readString(RESPONSE_FIELDS[0])!!,
                        list = readList<List1>(RESPONSE_FIELDS[1]) { reader ->
                                            reader.readObject<List1> {
                      List1(it)
                    }
                                          }!!.map { it!! }
               )
            }
         }
      }
    }

    /**
     * One team hit. Its Fragments fills teamSearchFragment only when the element's typename is
     * Team.
     */
    data class List1(
        val __typename: kotlin.String,
        val fragments: Fragments
    ) {
   fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@List1.__typename)
            fragments.marshaller().marshal(it)
      }

      companion object {
            // The second entry stands for the spread fragment fields
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

         operator fun invoke(reader: ResponseReader): List1 {
            return reader.run {
               List1(
                                    __typename = readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(this)
               )
            }
         }
      }

        data class Fragments(
            val teamSearchFragment: TeamSearchFragment?
        ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(teamSearchFragment?.marshaller())
         }

         companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Team"))))
                )

            /**
             * A Team element gets a TeamSearchFragment and any other typename gets null. List1
             * keeps its own __typename, so a caller can tell which case it got.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                        val teamSearchFragment = reader.readFragment<TeamSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
                            TeamSearchFragment(reader)
                        }
                return Fragments(
                            teamSearchFragment = teamSearchFragment
                )
            }
         }
      }
    }

    /**
     * Result of the matches search, with List2 elements. The MatchSearchFragment selection in
     * QUERY_DOCUMENT reaches into both teams, the tournament and the odds list, so one match hit
     * is much deeper than a user or team hit.
     */
    data class Matches(
        val __typename: kotlin.String,
        val list: kotlin.collections.List<List2>
    ) {
   fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@Matches.__typename)
            it.writeList(RESPONSE_FIELDS[1], this@Matches.list) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
      }

      companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("list", "list", null, false, null)
            )

         operator fun invoke(reader: ResponseReader): Matches {
            return reader.run {
               Matches(
                                    __typename = readString(RESPONSE_FIELDS[0])!!,
                        list = readList<List2>(RESPONSE_FIELDS[1]) { reader ->
                                            reader.readObject<List2> {
                      List2(it)
                    }
                                          }!!.map { it!! }
               )
            }
         }
      }
    }

    /**
     * One match hit. Its Fragments fills matchSearchFragment only for elements whose typename is
     * Match.
     */
    data class List2(
        val __typename: kotlin.String,
        val fragments: Fragments
    ) {
   fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@List2.__typename)
            fragments.marshaller().marshal(it)
      }

      companion object {
            // The second entry stands for the spread fragment fields
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

         operator fun invoke(reader: ResponseReader): List2 {
            return reader.run {
               List2(
                                    __typename = readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(this)
               )
            }
         }
      }

        data class Fragments(
            val matchSearchFragment: MatchSearchFragment?
        ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(matchSearchFragment?.marshaller())
         }

         companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Match"))))
                )

            /**
             * The Match condition is checked against this element's __typename, so any other type
             * leaves matchSearchFragment null.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                        val matchSearchFragment = reader.readFragment<MatchSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
                            MatchSearchFragment(reader)
                        }
                return Fragments(
                            matchSearchFragment = matchSearchFragment
                )
            }
         }
      }
    }

    /**
     * Result of the tournaments search, with List3 elements, and the same null rules as the other
     * three results.
     */
    data class Tournaments(
        val __typename: kotlin.String,
        val list: kotlin.collections.List<List3>
    ) {
   fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@Tournaments.__typename)
            it.writeList(RESPONSE_FIELDS[1], this@Tournaments.list) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
      }

      companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("list", "list", null, false, null)
            )

         operator fun invoke(reader: ResponseReader): Tournaments {
            return reader.run {
               Tournaments(
                                    __typename = readString(RESPONSE_FIELDS[0])!!,
                        list = readList<List3>(RESPONSE_FIELDS[1]) { reader ->
                                            reader.readObject<List3> {
                      List3(it)
                    }
                                          }!!.map { it!! }
               )
            }
         }
      }
    }

    /**
     * One tournament hit. The TournamentSearchFragment it may carry is the same fragment the match
     * selection uses for a match's tournament, so changing that fragment changes both.
     */
    data class List3(
        val __typename: kotlin.String,
        val fragments: Fragments
    ) {
   fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@List3.__typename)
            fragments.marshaller().marshal(it)
      }

      companion object {
            // The second entry stands for the spread fragment fields
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

         operator fun invoke(reader: ResponseReader): List3 {
            return reader.run {
               List3(
                                    __typename = readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(this)
               )
            }
         }
      }

        data class Fragments(
            val tournamentSearchFragment: TournamentSearchFragment?
        ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(tournamentSearchFragment?.marshaller())
         }

         companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Tournament"))))
                )

            /**
             * Reads TournamentSearchFragment only when the element's typename is Tournament, and
             * returns null otherwise.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                        val tournamentSearchFragment = reader.readFragment<TournamentSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
                            TournamentSearchFragment(reader)
                        }
                return Fragments(
                            tournamentSearchFragment = tournamentSearchFragment
                )
            }
         }
      }
    }

    companion object {
        /**
         * In this raw string, ${'$'} writes a literal dollar sign, since a bare one would start a
         * Kotlin template. trimMargin strips each line up to its bar before minifying. The text
         * must define every fragment it reaches: MatchSearchFragment pulls in
         * TeamMatchSearchFragment, TournamentSearchFragment and OddsFragment. OddsFragment then
         * pulls in OddsLineFragment, and TeamMatchSearchFragment pulls in TeamSearchFragment.
         */
        private val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
          """
          |query SearchList(${'$'}query: String!, ${'$'}users: Int!, ${'$'}teams: Int!, ${'$'}matches: Int!, ${'$'}tournaments: Int!) {
          |  users: search(query: ${'$'}query, type: USER, first: ${'$'}users) {
          |    __typename
          |    list {
          |      __typename
          |      ...UserSearchInfoFragment
          |    }
          |  }
          |  teams: search(query: ${'$'}query, type: TEAM, first: ${'$'}teams) {
          |    __typename
          |    list {
          |      __typename
          |      ...TeamSearchFragment
          |    }
          |  }
          |  matches: search(query: ${'$'}query, type: MATCH, first: ${'$'}matches) {
          |    __typename
          |    list {
          |      __typename
          |      ...MatchSearchFragment
          |    }
          |  }
          |  tournaments: search(query: ${'$'}query, type: TOURNAMENT, first: ${'$'}tournaments) {
          |    __typename
          |    list {
          |      __typename
          |      ...TournamentSearchFragment
          |    }
          |  }
          |}
          |fragment UserSearchInfoFragment on User {
          |  __typename
          |  id
          |  name
          |  roi
          |  avatar
          |  winRate
          |  viewerHasInFavorites
          |}
          |fragment TeamSearchFragment on Team {
          |  __typename
          |  id
          |  name
          |  logo
          |  viewerHasInFavorites
          |}
          |fragment MatchSearchFragment on Match {
          |  __typename
          |  id
          |  startTime
          |  minute
          |  minuteExtra
          |  betsCount
          |  awayTeam {
          |    __typename
          |    ...TeamMatchSearchFragment
          |  }
          |  homeTeam {
          |    __typename
          |    ...TeamMatchSearchFragment
          |  }
          |  state
          |  tournament {
          |    __typename
          |    ...TournamentSearchFragment
          |  }
          |  oddsList {
          |    __typename
          |    ...OddsFragment
          |  }
          |  viewerHasInFavorites
          |}
          |fragment TeamMatchSearchFragment on TeamMatch {
          |  __typename
          |  team {
          |    __typename
          |    ...TeamSearchFragment
          |  }
          |  score
          |  penaltyWin
          |}
          |fragment TournamentSearchFragment on Tournament {
          |  __typename
          |  id
          |  name
          |  countries {
          |    __typename
          |    id
          |    name
          |  }
          |  logo
          |  viewerHasInFavorites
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
          """.trimMargin()
        )

        /**
         * Must equal SearchList, the name after the query keyword in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): kotlin.String = "SearchList"
        }
    }
}
