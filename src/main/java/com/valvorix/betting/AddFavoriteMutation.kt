/*
 * Defines the GraphQL mutation that adds favorites from a `UserFavoritesInput` and reads back the
 * resulting favorites list. The request side sends the minified query document plus a variables
 * object holding the single `input` value. On the response side, `Data` reads
 * `userFavoriteMutations`, then `add`, then each `Favorite`. Each favorite's fields are filled in
 * only by the fragment whose type condition matches its `__typename`. Every nested class pairs a
 * reader-driven `invoke` with a `marshaller` that writes the same fields back through the same
 * `RESPONSE_FIELDS` entries, so the two must be changed together.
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
 * One instance describes one request; its identity, hash and text form depend only on `input`,
 * since the class holds no other state.
 */
class AddFavoriteMutation(
    val input: UserFavoritesInput
) : Mutation<AddFavoriteMutation.Data, AddFavoriteMutation.Data, Operation.Variables> {

    /**
     * The identifier is a fixed literal and is not computed from `QUERY_DOCUMENT` anywhere in this
     * class.
     */
    override fun operationId(): String =
          "7fa18867d11843361a6508dff414c8366ebd303c5209160fa53f398b9a1a752a"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The raw and wrapped data types are both `Data`, so wrapping hands back the same instance,
     * null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Parsing enters here: the mapper hands the root reader to `Data.invoke`, which walks the
     * nested classes top-down.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { `$reader` -> Data(`$reader`)
  }

    /**
     * All other `parse` overloads end here; the parser is given this operation so it can reach
     * `responseFieldMapper` and the variables.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AddFavoriteMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The bytes are copied into a fresh okio `Buffer` so the byte-string overload reuses the
     * source-based path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AddFavoriteMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Both no-adapter overloads fall back to `ScalarTypeAdapters.DEFAULT`, so custom scalars need
     * the explicit-adapter versions.
     */
    override fun parse(source: BufferedSource): Response<AddFavoriteMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<AddFavoriteMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The positional arguments are `autoPersistQueries = false` and `withQueryDocument = true`, so
     * these default bodies always carry the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Named arguments are used here because the composer's parameter order, autoPersistQueries
     * before withQueryDocument, differs from this method's own parameter order.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            withQueryDocument = withQueryDocument, 
            autoPersistQueries = autoPersistQueries, 
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * Two mutations with equal `input` compare equal even if they are distinct instances, which
     * matches `hashCode` below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddFavoriteMutation) return false

        if (input != other.input) return false

        return true
    }

    override fun hashCode() = input.hashCode()

    override fun toString() = "AddFavoriteMutation(input=$input)"

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key `input` must match `$input` in the query document and the `variableName` bound
        // to the `add` field, or the argument resolves to nothing.
        override fun valueMap(): Map<String, Any?> = mutableMapOf(
            "input" to input
        )

        // The input object is written as a nested object through its own marshaller rather than
        // flattened into the variables.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { `$writer` ->
            `$writer`.writeObject("input" , input.marshaller())
        }
    }

    /**
     * Root of the parsed response; its single field is required, so a parse that succeeds always
     * yields a non-null `userFavoriteMutations`.
     */
    class Data(val userFavoriteMutations: UserFavoriteMutations) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { `$writer` ->
          `$writer`.writeObject(RESPONSE_FIELDS[0], userFavoriteMutations.marshaller())
    }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("userFavoriteMutations", "userFavoriteMutations", null, false, null)
            )

            /**
             * The `!!` makes a missing or null `userFavoriteMutations` throw a
             * NullPointerException instead of producing a partial `Data`.
             */
            operator fun invoke(`$reader`: ResponseReader): Data = Data(
                userFavoriteMutations = `$reader`.readObject<UserFavoriteMutations>(RESPONSE_FIELDS[0]) { `$reader`
                  -> UserFavoriteMutations(`$reader`) }!!
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (userFavoriteMutations != other.userFavoriteMutations) return false

            return true
        }

        override fun hashCode() = userFavoriteMutations.hashCode() 

        override fun toString(): String = "Data(userFavoriteMutations=$userFavoriteMutations)"
    }

    class UserFavoriteMutations(
        val __typename: String,
        val add: Add
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { `$writer` ->
            `$writer`.writeString(RESPONSE_FIELDS[0], __typename)
            `$writer`.writeObject(RESPONSE_FIELDS[1], add.marshaller())
          }

        companion object {
            /**
             * The argument map on `add` marks `favorites` as a `Variable` named `input`, so its
             * value is taken from the operation's variables rather than from a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forObject("add", "add", mapOf<String, Any>("favorites" to mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "input"
              
              ) 
              
              ), false, null)
            )

            /**
             * Both fields are forced with `!!`, so a null `__typename` or `add` throws during
             * parsing.
             */
            operator fun invoke(`$reader`: ResponseReader): UserFavoriteMutations = UserFavoriteMutations(
                __typename = `$reader`.readString(RESPONSE_FIELDS[0])!!,
                add = `$reader`.readObject<Add>(RESPONSE_FIELDS[1]) { `$reader` -> Add(`$reader`) }!!
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserFavoriteMutations) return false

            if (__typename != other.__typename) return false
            if (add != other.add) return false

            return true
        }

        /**
         * Standard 31-multiplier combination; for example, with a `__typename` hash of 2 and an
         * `add` hash of 5, the result is 31 * 2 + 5 = 67.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + add.hashCode()
            return result    
        }

        override fun toString() = 
            "UserFavoriteMutations(__typename=$__typename, add=$add)"
    }

    class Add(
        val __typename: String,
        val favorites: List<Favorite>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { `$writer` ->
            `$writer`.writeString(RESPONSE_FIELDS[0], __typename)
            // The list writer passes each favorite's own marshaller, so every element is written
            // as an object with its fragment fields.
            `$writer`.writeList(RESPONSE_FIELDS[1], favorites) { value, listItemWriter -> value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller()) } }
          }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forList("favorites", "favorites", null, false, null)
            )

            /**
             * The list itself and each element are forced non-null: a null list throws at `!!`,
             * and any null item throws inside `map { it!! }`. The result is a new list of non-null
             * favorites.
             */
            operator fun invoke(`$reader`: ResponseReader): Add = Add(
                __typename = `$reader`.readString(RESPONSE_FIELDS[0])!!,
                favorites = `$reader`.readList<Favorite>(RESPONSE_FIELDS[1]) { `$reader` ->
                                `$reader`.readObject<Favorite> { `$reader` -> Favorite(`$reader`) }
                                }!!.map { it!! }
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Add) return false

            if (__typename != other.__typename) return false
            if (favorites != other.favorites) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + favorites.hashCode()
            return result    
        }

        override fun toString() = 
            "Add(__typename=$__typename, favorites=$favorites)"
    }

    class Favorite(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * The fragments marshal into the same writer right after `__typename`, so their fields
         * land flat in this object rather than under a nested key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { `$writer` ->
            `$writer`.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(`$writer`)
          }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * `Fragments` is built from this same reader, not from a sub-object, because fragment
             * fields share the favorite's level in the response.
             */
            operator fun invoke(`$reader`: ResponseReader): Favorite = Favorite(
                __typename = `$reader`.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(`$reader`)
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Favorite) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result    
        }

        override fun toString() = 
            "Favorite(__typename=$__typename, fragments=$fragments)"

        /**
         * The four conditions name different types (User, Tournament, Match, Team), so a favorite
         * fills at most the one matching its type, and an object of any other type leaves all four
         * null.
         */
        class Fragments(
            val userInfoFragment: UserInfoFragment?,
            val tournamentFragment: TournamentFragment?,
            val matchFragment: MatchFragment?,
            val teamFragment: TeamFragment?
        ) {
            /**
             * Each fragment's marshaller is computed with `?.`, so absent fragments pass null to
             * `writeFragment`. The write order mirrors the read order.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { `$writer` ->
                val __userInfoFragment = userInfoFragment?.marshaller()
                `$writer`.writeFragment(__userInfoFragment)
                val __tournamentFragment = tournamentFragment?.marshaller()
                `$writer`.writeFragment(__tournamentFragment)
                val __matchFragment = matchFragment?.marshaller()
                `$writer`.writeFragment(__matchFragment)
                val __teamFragment = teamFragment?.marshaller()
                `$writer`.writeFragment(__teamFragment)
              }

            companion object {
                // Each fragment is read only when the object's type matches its condition
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forFragment("__typename", "__typename", listOf(
                      ResponseField.Condition.typeCondition(`types` = arrayOf("User"))
                     )),
                  ResponseField.forFragment("__typename", "__typename", listOf(
                      ResponseField.Condition.typeCondition(`types` = arrayOf("Tournament"))
                     )),
                  ResponseField.forFragment("__typename", "__typename", listOf(
                      ResponseField.Condition.typeCondition(`types` = arrayOf("Match"))
                     )),
                  ResponseField.forFragment("__typename", "__typename", listOf(
                      ResponseField.Condition.typeCondition(`types` = arrayOf("Team"))
                     ))
                )

                /**
                 * Indices 0 to 3 line up with the condition order User, Tournament, Match, Team;
                 * reordering either list without the other attaches the wrong fragment class.
                 */
                operator fun invoke(`$reader`: ResponseReader): Fragments = Fragments(
                    userInfoFragment = `$reader`.readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) { `$reader` -> UserInfoFragment(`$reader`) }, 
                    tournamentFragment = `$reader`.readFragment<TournamentFragment>(RESPONSE_FIELDS[1]) { `$reader` -> TournamentFragment(`$reader`) }, 
                    matchFragment = `$reader`.readFragment<MatchFragment>(RESPONSE_FIELDS[2]) { `$reader` -> MatchFragment(`$reader`) }, 
                    teamFragment = `$reader`.readFragment<TeamFragment>(RESPONSE_FIELDS[3]) { `$reader` -> TeamFragment(`$reader`) }
                )
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (userInfoFragment != other.userInfoFragment) return false
                if (tournamentFragment != other.tournamentFragment) return false
                if (matchFragment != other.matchFragment) return false
                if (teamFragment != other.teamFragment) return false

                return true
            }

            /**
             * Null fragments count as 0. For a Team favorite with a team hash of 9, the steps are
             * 0, 31*0+0, 31*0+0, 31*0+9, giving 9.
             */
            override fun hashCode(): Int {
                var result = userInfoFragment?.hashCode() ?: 0
                result = 31 * result + (tournamentFragment?.hashCode() ?: 0)
                result = 31 * result + (matchFragment?.hashCode() ?: 0)
                result = 31 * result + (teamFragment?.hashCode() ?: 0)
                return result    
            }

            override fun toString() = 
                "Fragments(userInfoFragment=$userInfoFragment, tournamentFragment=$tournamentFragment, matchFragment=$matchFragment, teamFragment=$teamFragment)"
        }
    }

    companion object {
        /**
         * `${'$'}` puts a literal dollar sign into the raw string. The document must define every
         * fragment it uses, even indirectly: `MatchFragment` pulls in `TeamMatchFragment`, which
         * pulls in `TeamFragment`.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """mutation AddFavorite(${'$'}input: UserFavoritesInput!) {
          userFavoriteMutations {
            __typename
            add(favorites: ${'$'}input) {
              __typename
              favorites {
                __typename
                ...UserInfoFragment
                ...TournamentFragment
                ...MatchFragment
                ...TeamFragment
              }
            }
          }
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
        fragment TournamentFragment on Tournament {
          __typename
          id
          name
          countries {
            __typename
            id
            name
          }
          logo
        }
        fragment MatchFragment on Match {
          __typename
          id
          startTime
          minute
          minuteExtra
          betsCount
          awayTeam {
            __typename
            ...TeamMatchFragment
          }
          homeTeam {
            __typename
            ...TeamMatchFragment
          }
          state
          tournament {
            __typename
            ...TournamentFragment
          }
        }
        fragment TeamFragment on Team {
          __typename
          id
          name
          logo
        }
        fragment TeamMatchFragment on TeamMatch {
          __typename
          team {
            __typename
            ...TeamFragment
          }
          score
          penaltyWin
        }"""
        )

        /**
         * The name must equal the `AddFavorite` label declared in the query document.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "AddFavorite"
        }
    }
}
