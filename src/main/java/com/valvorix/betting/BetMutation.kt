/*
 * Describes one GraphQL mutation for the Apollo client: the minified query text with its
 * fragments, a fixed operation id, the single "bet" variable, and the types that read and write
 * the response. A request body is composed from this object and its variables. A reply is parsed
 * through SimpleOperationResponseParser, which calls responseFieldMapper to build Data; Data reads
 * BetMutations, which reads Create, which reads its Fragments holding a BetInfoFragment. Each
 * nested type mirrors one level of the query's selection set and keeps its own RESPONSE_FIELDS
 * array, indexed by position in both its reader and its marshaller.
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
import com.valvorix.betting.fragment.BetInfoFragment
import com.valvorix.betting.type.BetInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.util.LinkedHashMap

/**
 * Data serves as both the raw and the wrapped result type, so wrapData returns its argument
 * unchanged.
 */
data class BetMutation(val bet: BetInput) :
    Mutation<BetMutation.Data, BetMutation.Data, Operation.Variables> {

    /**
     * Sent by the body composer as the persisted-query hash when autoPersistQueries is true; the
     * string is kept exactly as it stands.
     */
    override fun operationId(): String =
        "d9d59152ca1c3ba00b4151341a29d1bfa8394fdc8b692dabd467f8dbe72e75a2"

    override fun queryDocument(): String = QUERY_DOCUMENT

    companion object {
        /**
         * Minified once, when the companion is initialised. Every fragment must be defined in this
         * same document: BetInfoFragment uses MatchFragment, which uses TeamMatchFragment and
         * TournamentFragment, and TeamMatchFragment uses TeamFragment.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation BetMutation(\$bet: BetInput!) {\n  betMutations {\n    __typename\n" +
                    "    create(bet: \$bet) {\n      __typename\n      ...BetInfoFragment\n    }\n  }\n}" +
                    "\nfragment BetInfoFragment on Bet {\n  __typename\n  amount\n  match {\n    __typename\n" +
                    "    ...MatchFragment\n  }\n  user {\n    __typename\n    balance\n  }\n}\nfragment MatchFragment on Match {" +
                    "\n  __typename\n  id\n  startTime\n  minute\n  minuteExtra\n  betsCount\n  awayTeam {\n    __typename\n" +
                    "    ...TeamMatchFragment\n  }\n  homeTeam {\n    __typename\n    ...TeamMatchFragment\n  }\n  state\n" +
                    "  tournament {\n    __typename\n    ...TournamentFragment\n  }\n}\nfragment TeamMatchFragment on TeamMatch {" +
                    "\n  __typename\n  team {\n    __typename\n    ...TeamFragment\n  }\n  score\n  penaltyWin\n}" +
                    "\nfragment TeamFragment on Team {\n  __typename\n  id\n  name\n  logo\n}" +
                    "\nfragment TournamentFragment on Tournament {\n  __typename\n  id\n  name\n  countries {\n" +
                    "    __typename\n    id\n    name\n  }\n  logo\n}"
        )

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String =
                "BetMutation"
        }
    }

    override fun name(): OperationName =
        OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke {
            Data(it)
        }

    override fun wrapData(data: Data?): Data? =
        data

    override fun variables(): Operation.Variables =
        variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // With one key the ordered map is simply {"bet" to bet}.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            put("bet", bet)
        }
        // Writing delegates to BetInput's own marshaller, so the variable's JSON shape follows
        // that type.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
            it.writeObject("bet", bet.marshaller())
        }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<BetMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<BetMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<BetMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<BetMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The default bodies pass autoPersistQueries false and withQueryDocument true, so the full
     * query text is sent rather than only the id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class BetMutations(val __typename: String, val create: Create) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], create.marshaller())
        }

        companion object {
            /**
             * The create argument map refers to the variable named "bet", so its value is resolved
             * from the operation variables instead of a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "create", "create",
                    mapOf("bet" to mapOf("kind" to "Variable", "variableName" to "bet")), false, null
                )
            )

            /**
             * The non-null assertions make a missing __typename or create object throw a
             * NullPointerException while parsing, in line with both fields being declared
             * non-optional.
             */
            operator fun invoke(reader: ResponseReader): BetMutations =
                BetMutations(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    create = reader.readObject(RESPONSE_FIELDS[1]) {
                        Create.invoke(it)
                    }!!
                )
        }
    }

    data class Create(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields are written into the same writer, so they appear beside __typename
            // at the same level rather than as a nested object.
            fragments.marshaller().marshal(it)
        }

        data class Fragments(val betInfoFragment: BetInfoFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
                it.writeFragment(betInfoFragment.marshaller())
            }

            companion object {
                /**
                 * A fragment entry keyed on __typename lets the reader decide from the typename
                 * whether the fragment applies; if readFragment returns null, the assertion turns
                 * that into an exception.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(
                        betInfoFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
                            BetInfoFragment.invoke(it)
                        }!!
                    )
            }
        }

        companion object {
            /**
             * Both entries describe __typename; only index 0 is read or written here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )

            operator fun invoke(reader: ResponseReader): Create =
                Create(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Create.Fragments.invoke(reader)
                )
        }
    }

    data class Data(val betMutations: BetMutations) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke {
                // Only betMutations is written, since the query selects no __typename at the top
                // level.
                it.writeObject(RESPONSE_FIELDS[0], betMutations.marshaller())
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("betMutations", "betMutations", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Data =
                Data(
                    betMutations = reader.readObject(RESPONSE_FIELDS[0]) {
                        BetMutations.invoke(it)
                    }!!
                )
        }
    }
}
