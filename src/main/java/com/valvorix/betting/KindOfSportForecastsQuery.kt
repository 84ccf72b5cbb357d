/*
 * Builds the KindOfSportForecasts GraphQL query for Apollo and turns its reply into typed objects.
 * The constructor arguments become the query's variables. The optional Input ones are sent only
 * when defined, and the plain ones are always sent. OperationRequestBodyComposer builds requests
 * from queryDocument, variables and name. Replies go through SimpleOperationResponseParser, which
 * calls responseFieldMapper and then Data, NewSportBetConnection, Edge, Node and PageInfo in turn,
 * each reading fields through its own RESPONSE_FIELDS array. Each nested type also has a
 * marshaller that writes the same slots back, so reads and writes must stay aligned with those
 * arrays.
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
import com.valvorix.betting.fragment.NewSportsBet
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.util.LinkedHashMap

/**
 * Holds the seven query arguments, and equals, hashCode and toString use all seven, so two queries
 * built with equal arguments compare equal. The Input wrappers let the caller leave an argument
 * out, and whether each one is defined decides what the variables object sends.
 */
class KindOfSportForecastsQuery(
        val sportIDs: Input<List<String>>,
        val first: Int,
        val offset: Input<Int>,
        val matchIds: Input<List<String>>,
        val userIDs: Input<List<String>>,
        val hasDescription: Boolean,
        val oddsCount: Int
) : Query<KindOfSportForecastsQuery.Data, KindOfSportForecastsQuery.Data, Operation.Variables> {
    companion object {
        /**
         * The query text is kept readable here and minified once, when the companion object is
         * loaded; queryDocument returns the minified form. The variable names declared in its
         * header must match the keys written by valueMap and the marshaller. oddsCount is used
         * only inside NewSportsMatchFragment to cap each match's odds list.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query KindOfSportForecasts(\$sportIDs: [ID!], \$first: Int!, \$offset: Int, \$matchIds: [ID!], \$userIDs: [ID!], \$hasDescription: Boolean!, \$oddsCount:Int!) {\n" +
            "  newSportBetConnection(sportIDs: \$sportIDs, first: \$first, offset: \$offset, matchIDs: \$matchIds, userIDs:\$userIDs, hasDescription: \$hasDescription) {\n" +
            "    __typename\n" +
            "    edges {\n" +
            "      __typename\n" +
            "      node {\n" +
            "        __typename\n" +
            "        ...NewSportsBet\n" +
            "      }\n" +
            "    }\n" +
            "    pageInfo {\n" +
            "      __typename\n" +
            "      ...PageInfoFragment\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment PageInfoFragment on PageInfo {\n" +
            "  __typename\n" +
            "  totalCount\n" +
            "  hasNextPage\n" +
            "  endCursor\n" +
            "}\n" +
            "fragment NewSportsBet on NewSportBet {\n" +
            "  __typename\n" +
            "  id\n" +
            "  amount\n" +
            "  amountWin\n" +
            "  description\n" +
            "  facts\n" +
            "  fullName\n" +
            "  sport {\n" +
            "    __typename\n" +
            "    logoUrl\n" +
            "    code\n" +
            "  }\n" +
            "  match {\n" +
            "    __typename\n" +
            "    ...NewSportsMatchFragment\n" +
            "  }\n" +
            "  rate\n" +
            "  state\n" +
            "  user {\n" +
            "    __typename\n" +
            "    ...UserInfoFragment\n" +
            "  }\n" +
            "  odds {\n" +
            "    __typename\n" +
            "    ...NewSportsOddsFragment\n" +
            "  }\n" +
            "  top\n" +
            "}\n" +
            "fragment NewSportsMatchFragment on NewSportMatch {\n" +
            "  __typename\n" +
            "  id\n" +
            "  dateStart\n" +
            "  betsCount\n" +
            "  title\n" +
            "  state\n" +
            "  currentMinute\n" +
            "  sport {\n" +
            "    __typename\n" +
            "    code\n" +
            "  }\n" +
            "  tournament {\n" +
            "    __typename\n" +
            "    name\n" +
            "    id\n" +
            "  }\n" +
            "  awayTeam {\n" +
            "    __typename\n" +
            "    ...NewSportsTeamFragment\n" +
            "  }\n" +
            "  homeTeam {\n" +
            "    __typename\n" +
            "    ...NewSportsTeamFragment\n" +
            "  }\n" +
            "  odds(first: \$oddsCount) {\n" +
            "    __typename\n" +
            "    ... NewSportsOddsFragment\n" +
            "  }\n" +
            "  result {\n" +
            "    __typename\n" +
            "    ...NewSportsResultFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment NewSportsTeamFragment on NewSportMatchTeam {\n" +
            "  __typename\n" +
            "  name\n" +
            "}\n" +
            "fragment NewSportsOddsFragment on NewSportMatchOdd {\n" +
            "  __typename\n" +
            "  id\n" +
            "  rate\n" +
            "  disabled\n" +
            "  fullName\n" +
            "  line {\n" +
            "    __typename\n" +
            "    name\n" +
            "    type\n" +
            "  }\n" +
            "  name\n" +
            "  type\n" +
            "}\n" +
            "fragment NewSportsResultFragment on NewSportMatchResult {\n" +
            "  __typename\n" +
            "  homeScore\n" +
            "  awayScore\n" +
            "  winType\n" +
            "  winnerType\n" +
            "}\n" +
            "fragment UserInfoFragment on User {\n" +
            "  __typename\n" +
            "  id\n" +
            "  name\n" +
            "  roi\n" +
            "  avatar\n" +
            "  winRate\n" +
            "  betsForm {\n" +
            "    __typename\n" +
            "    state\n" +
            "  }\n" +
            "  hasRoles {\n" +
            "    __typename\n" +
            "    moderator\n" +
            "    communityModerator\n" +
            "    pro\n" +
            "    user\n" +
            "    banned\n" +
            "  }\n" +
            "}")

        /**
         * Fixed name reported through name(); it matches the name after the query keyword in
         * QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String {
                    return "KindOfSportForecasts"
                }
            }
    }

    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            override fun valueMap(): Map<String, Any?> {
                // LinkedHashMap keeps insertion order, so the map lists variables in the same
                // order as the query header.
                val result: MutableMap<String, Any?> = LinkedHashMap()
                // An Input that is not defined is left out of the map entirely rather than stored
                // as null. For example, a query built with first = 20 and an undefined offset
                // yields a map that has a first key but no offset key.
                if (sportIDs.defined) {
                    result["sportIDs"] = sportIDs.value
                }
                // first, hasDescription and oddsCount are declared non-null in the query header,
                // so they are written unconditionally.
                result["first"] = first
                if (offset.defined) {
                    result["offset"] = offset.value
                }
                if (matchIds.defined) {
                    result["matchIds"] = matchIds.value
                }
                if (userIDs.defined) {
                    result["userIDs"] = userIDs.value
                }
                result["hasDescription"] = hasDescription
                result["oddsCount"] = oddsCount
                return result
            }

            override fun marshaller(): InputFieldMarshaller {
                // Writes the same variables as valueMap, in the same order, but typed. List
                // elements go through writeCustom with CustomType.ID, so the ID scalar adapter
                // decides their JSON form.
                return InputFieldMarshaller { writer ->
                    if (sportIDs.defined) {
                        writer.writeList("sportIDs",
                            sportIDs.value?.let {
                                InputFieldWriter.ListWriter { listItemWriter ->
                                    for (`$item` in it) {
                                        listItemWriter.writeCustom(CustomType.ID, `$item`)
                                    }
                                }
                            })
                    }
                    writer.writeInt("first", first)
                    if (offset.defined) {
                        // offset.value is an Int? here, so a defined offset holding null reaches
                        // writeInt as null.
                        writer.writeInt("offset", offset.value)
                    }
                    if (matchIds.defined) {
                        writer.writeList("matchIds",
                            matchIds.value?.let {
                                InputFieldWriter.ListWriter { listItemWriter ->
                                    for (`$item` in it) {
                                        listItemWriter.writeCustom(CustomType.ID, `$item`)
                                    }
                                }
                            })
                    }
                    if (userIDs.defined) {
                        writer.writeList("userIDs",
                            userIDs.value?.let {
                                InputFieldWriter.ListWriter { listItemWriter ->
                                    for (`$item` in it) {
                                        listItemWriter.writeCustom(CustomType.ID, `$item`)
                                    }
                                }
                            })
                    }
                    writer.writeBoolean("hasDescription", hasDescription)
                    writer.writeInt("oddsCount", oddsCount)
                }
            }
        }

    /**
     * Returns the single variables object built at construction rather than a fresh one per call.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Hands the whole reply to SimpleOperationResponseParser, which uses this query's
     * responseFieldMapper to build Data and returns it wrapped in a Response.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<KindOfSportForecastsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<KindOfSportForecastsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * The overloads without adapters use ScalarTypeAdapters.DEFAULT, so custom scalars such as ID
     * are handled by the default mapping.
     */
    override fun parse(source: BufferedSource): Response<KindOfSportForecastsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<KindOfSportForecastsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Sends the full query text without the persisted-query option, because the two flags are
     * autoPersistQueries = false and withQueryDocument = true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags; they are passed through to OperationRequestBodyComposer
     * unchanged and in the same order.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this,
            autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Data is both the parsed type and the result type, so it is passed through as it is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Returns a fixed string literal that is not computed from QUERY_DOCUMENT, so editing the
     * query text leaves it unchanged.
     */
    override fun operationId(): String {
        return "571b4b029e820a990a4513ac153c13120c5d4950812653d3042c48cc6465b61a"
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Entry point for turning a reply into objects. Data.invoke reads the top-level field and
        // builds the nested types from there.
        return ResponseFieldMapper.invoke<Data> { responseReader -> Data.invoke(responseReader) }
    }

    override fun equals(o: Any?): Boolean {
        if (o === this) {
            return true
        }
        if (o !is KindOfSportForecastsQuery) {
            return false
        }
        val that: KindOfSportForecastsQuery = o
        // Compares every constructor argument, and the Input ones rely on Input's own equals.
        return (((this.sportIDs == that.sportIDs
            && this.first == that.first)
            && this.offset == that.offset)
            && this.matchIds == that.matchIds)
            && this.userIDs == that.userIDs
            && this.hasDescription == that.hasDescription
            && this.oddsCount == that.oddsCount

    }
    override fun hashCode(): Int {
        // Folds the arguments in constructor order with the usual multiplier 31, counting
        // hasDescription as 1 or 0. For example, if the four Input hashes and first were all 0 and
        // hasDescription were true, h would be 1, and with oddsCount = 5 the result would be 1 *
        // 31 + 5 = 36.
        val h: Int = ((((sportIDs.hashCode() * 31 +
            first) * 31 +
            offset.hashCode()) * 31 +
            matchIds.hashCode()) * 31 +
            userIDs.hashCode()) * 31 +
            (if (hasDescription) 1 else 0)

        // oddsCount is folded in last. Int.hashCode is the value itself, and any overflow simply
        // wraps around.
        return (h * 31
                + oddsCount.hashCode())
    }

    override fun toString(): String {
        return "KindOfSportForecastsQuery(sportIDs=$sportIDs, first=$first, offset=$offset, matchIds=$matchIds," +
                " userIDs=$userIDs, hasDescription=$hasDescription, oddsCount=$oddsCount)"
    }

    /**
     * One entry of the connection's edges list: a type name plus an optional node.
     */
    class Edge {
        val __typename: String
        val node: Node?

        constructor(__typename: String, node: Node?) {
            this.__typename = __typename
            this.node = node
        }

        /**
         * Writes __typename and then node into the same RESPONSE_FIELDS slots that invoke reads; a
         * null node is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>
            /**
             * Reads fields by their RESPONSE_FIELDS index. __typename is declared non-optional, so
             * the !! throws NullPointerException if the reply lacks it, while a missing node
             * simply stays null.
             */
            operator fun invoke(reader: ResponseReader): Edge {
                return reader.run {
                    val __typename = readString(RESPONSE_FIELDS[0])
                    val node = readObject<Node>(RESPONSE_FIELDS[1]) { reader ->
                        Node.invoke(reader)
                    }
                    Edge(__typename!!, node)
                }
            }

            /**
             * Index 0 is __typename and index 1 is node. The fourth forObject argument, true,
             * marks node as optional, matching the Node? property.
             */
            init  {
                RESPONSE_FIELDS = arrayOf<ResponseField>(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forObject("node", "node", null, true, null)
                )
            }
        }

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is Edge) {
                return false
            }
            val that: Edge = o
            return (this.__typename == that.__typename
                    && if (this.node == null) that.node == null else this.node ==
                    that.node)

        }

        override fun hashCode(): Int {
            // A null node contributes 0 to the hash.
            return __typename.hashCode() * 31 + (node?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Edge(__typename=$__typename, node=$node)"
        }
    }

    /**
     * Root of the parsed reply. It holds only newSportBetConnection, which is nullable, so a reply
     * without that field still parses.
     */
    class Data(val newSportBetConnection: NewSportBetConnection?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0],
                    if (newSportBetConnection != null) newSportBetConnection.marshaller() else null)
            }
        }
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>
            /**
             * Reads the single top-level field and, when it is present, hands its object to
             * NewSportBetConnection.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return reader.run {
                    val newSportBetConnection = readObject<NewSportBetConnection>(RESPONSE_FIELDS[0]) { reader ->
                        NewSportBetConnection.invoke(reader)
                    }
                    Data(newSportBetConnection)
                }
            }

            /**
             * Builds the arguments map attached to the newSportBetConnection field. Each value is
             * itself a map with kind Variable and the name of the query variable it refers to, so
             * the field's arguments are resolved from the query's variables rather than stored as
             * literals.
             */
            init  {
                val vsportIDs: MutableMap<String, Any> = LinkedHashMap()
                vsportIDs["kind"] = "Variable"
                vsportIDs["variableName"] = "sportIDs"
                val vfirst: MutableMap<String, Any> = LinkedHashMap()
                vfirst["kind"] = "Variable"
                vfirst["variableName"] = "first"
                val voffset: MutableMap<String, Any> = LinkedHashMap()
                voffset["kind"] = "Variable"
                voffset["variableName"] = "offset"
                val vmatchIDs: MutableMap<String, Any> = LinkedHashMap()
                vmatchIDs["kind"] = "Variable"
                vmatchIDs["variableName"] = "matchIds"
                val vuserIDs: MutableMap<String, Any> = LinkedHashMap()
                vuserIDs["kind"] = "Variable"
                vuserIDs["variableName"] = "userIDs"
                val vhasDescription: MutableMap<String, Any> = LinkedHashMap()
                vhasDescription["kind"] = "Variable"
                vhasDescription["variableName"] = "hasDescription"
                // The keys are the field's argument names and the values name the query variables;
                // the two differ only in matchIDs versus matchIds. oddsCount is absent because it
                // is an argument of the nested odds field, not of this one.
                val arguments: MutableMap<String, Any> = LinkedHashMap()
                arguments["sportIDs"] = vsportIDs
                arguments["first"] = vfirst
                arguments["offset"] = voffset
                arguments["matchIDs"] = vmatchIDs
                arguments["userIDs"] = vuserIDs
                arguments["hasDescription"] = vhasDescription
                // A single nullable object field, whose index 0 is shared by invoke and
                // marshaller.
                RESPONSE_FIELDS = arrayOf<ResponseField>(
                        ResponseField.forObject("newSportBetConnection",
                                "newSportBetConnection", arguments, true, null)
                )
            }
        }

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is Data) {
                return false
            }
            val that: Data = o
            // Two Data objects with no connection compare equal; otherwise the connections
            // themselves are compared.
            return if (this.newSportBetConnection == null) that.newSportBetConnection == null else this.newSportBetConnection ==
                    that.newSportBetConnection

        }

        override fun hashCode(): Int {
            return newSportBetConnection?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(newSportBetConnection=$newSportBetConnection)"
        }
    }

    /**
     * One page of bets: a nullable list of possibly null edges, plus the required page info.
     */
    class NewSportBetConnection : Any {
        val __typename: String
        val edges: List<Edge?>?
        val pageInfo: PageInfo

        constructor(__typename: String, edges: List<Edge?>?, pageInfo: PageInfo) {
            this.__typename = __typename
            this.edges = edges
            this.pageInfo = pageInfo
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes each edge through its own marshaller and writes null entries as null
                // objects.
                writer.writeList(RESPONSE_FIELDS[1], edges) { edges: List<Edge?>?, listItemWriter ->
                    edges?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
                // pageInfo is non-null, so its marshaller is written on every call.
                writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>
            operator fun invoke(reader: ResponseReader): NewSportBetConnection {
                return reader.run {
                    val __typename = readString(RESPONSE_FIELDS[0])
                    // readList runs the lambda once per element, reading each element as an object
                    // and passing it to Edge.invoke. The list itself may be null and may hold null
                    // entries.
                    val edges = readList<Edge>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<Edge> { reader ->
                            Edge.invoke(reader)
                        }
                    }
                    val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
                        PageInfo.invoke(reader)
                    }
                    // pageInfo and __typename are declared non-optional, so the !! throws
                    // NullPointerException if the reply omits either one.
                    NewSportBetConnection(__typename!!, edges, pageInfo!!)
                }
            }

            init  {
                // The order is __typename, edges, pageInfo; edges is optional and pageInfo is not.
                RESPONSE_FIELDS = arrayOf<ResponseField>(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forList("edges", "edges", null, true, null),
                        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
                )
            }
        }

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is NewSportBetConnection) {
                return false
            }
            val that: NewSportBetConnection = o
            return (this.__typename == that.__typename
                    && if (this.edges == null) that.edges == null else this.edges == that.edges)
                    && this.pageInfo == that.pageInfo

        }

        override fun hashCode(): Int {
            // A null edges list contributes 0 before the final fold with pageInfo.
            return (__typename.hashCode() * 31 + (edges?.hashCode() ?: 0)) * 31 + pageInfo.hashCode()
        }

        override fun toString(): String {
            return "NewSportBetConnection(__typename=$__typename, edges=$edges," +
                    " pageInfo=$pageInfo)"
        }
    }

    /**
     * Wraps one bet. The bet's fields are not read here but through the NewSportsBet fragment,
     * which reads from this same object.
     */
    class Node {
        val __typename: String
        val fragments: Fragments

        constructor(__typename: String, fragments: Fragments) {
            this.__typename = __typename
            this.fragments = fragments
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes its own fields into the same writer, so the bet's fields
                // land beside __typename rather than in a nested object.
                fragments.marshaller().marshal(writer)
            }
        }
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>
            operator fun invoke(reader: ResponseReader): Node {
                return reader.run {
                    val __typename = readString(RESPONSE_FIELDS[0])
                    // Fragments.invoke gets the same reader, not a child reader, because the
                    // fragment's fields sit directly on this object.
                    val fragments = Fragments.invoke(reader)
                    Node(__typename!!, fragments)
                }
            }

            /**
             * Only index 0 is read by invoke and marshaller.
             */
            init {
                RESPONSE_FIELDS = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename",
                        null, false, null)
                )
            }
        }

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is Node) {

                return false
            }
            val that: Node = o
            return (this.__typename == that.__typename)
                    && this.fragments == that.fragments

        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun toString(): String {
            return "Node(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * The fragment view of the node; a node carries exactly one, NewSportsBet.
         */
        class Fragments {
            val newSportsBet: NewSportsBet

            constructor(newSportsBet: NewSportsBet) {
                this.newSportsBet = newSportsBet
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(newSportsBet.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                        arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                /**
                 * readFragment passes the current object to NewSportsBet.invoke. Its result is
                 * nullable in the API, so the !! throws NullPointerException if no fragment comes
                 * back.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return reader.run {
                        val newSportsBet = readFragment<NewSportsBet>(RESPONSE_FIELDS[0]) { reader ->
                            NewSportsBet.invoke(reader)
                        }
                        Fragments(newSportsBet!!)
                    }
                }
            }

            override fun equals(o: Any?): Boolean {
                if (o === this) {
                    return true
                }
                if (o !is Fragments) {
                    return false
                }
                val that: Fragments = o
                return this.newSportsBet == that.newSportsBet

            }
            override fun hashCode(): Int {
                return newSportsBet.hashCode()
            }

            override fun toString(): String {
                return "Fragments(newSportsBet=$newSportsBet)"
            }
        }
    }

    /**
     * Pagination data for the connection, read entirely through PageInfoFragment in the same way
     * that Node reads its bet.
     */
    class PageInfo {
        val __typename: String
        val fragments: Fragments

        constructor(__typename: String, fragments: Fragments) {
            this.__typename = __typename
            this.fragments = fragments
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>
            operator fun invoke(reader: ResponseReader): PageInfo {
                return reader.run {
                    val __typename = readString(RESPONSE_FIELDS[0])
                    // The same reader again, so PageInfoFragment reads the fields selected in
                    // QUERY_DOCUMENT (totalCount, hasNextPage, endCursor) from this object.
                    val fragments = Fragments.invoke(reader)
                    PageInfo(__typename!!, fragments)
                }
            }

            init {
                RESPONSE_FIELDS = arrayOf<ResponseField>(
                        ResponseField.forString("__typename", "__typename", null,
                                false, null),
                        ResponseField.forString("__typename", "__typename", null,
                                false, null)
                )
            }
        }

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is PageInfo) {
                return false
            }
            val that: PageInfo = o
            return (this.__typename == that.__typename)
                    && this.fragments == that.fragments

        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun toString(): String {
            return "PageInfo(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * The single PageInfoFragment view of this page-info object.
         */
        class Fragments {
            val pageInfoFragment: PageInfoFragment

            constructor(pageInfoFragment: PageInfoFragment) {
                this.pageInfoFragment = pageInfoFragment
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(pageInfoFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                        arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                /**
                 * Mirrors Node.Fragments.invoke. The fragment result is forced with !!, so a
                 * missing fragment throws NullPointerException instead of producing a PageInfo
                 * without data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return reader.run {
                        val pageInfoFragment = readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                            PageInfoFragment.invoke(reader)
                        }
                        Fragments(pageInfoFragment!!)
                    }
                }
            }

            override fun equals(o: Any?): Boolean {
                if (o === this) {
                    return true
                }
                if (o !is Fragments) {
                    return false
                }
                val that: Fragments = o
                return this.pageInfoFragment == that.pageInfoFragment

            }

            override fun hashCode(): Int {
                return pageInfoFragment.hashCode()
            }


            override fun toString(): String {
                return "Fragments(pageInfoFragment=$pageInfoFragment)"
            }
        }
    }
}
