/*
 * Runs a GraphQL query with no variables that returns one userEvents object holding a list of
 * events, and converts between that response and Kotlin objects. Apollo reads the response through
 * responseFieldMapper: Data builds UserEvents, UserEvents builds each Event, and each Event builds
 * Fragments, which builds ForecastFull when the event's type is Bet. The marshaller methods walk
 * the same tree in the opposite direction and write the objects back out. Request bodies are built
 * from QUERY_DOCUMENT, OPERATION_NAME and the empty variables.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.ForecastFull
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The query takes no arguments, so its variables type is the base Operation.Variables and
 * variables() always returns the shared empty instance.
 */
class UserEventsQuery : Query<UserEventsQuery.Data, UserEventsQuery.Data, Operation.Variables> {
  /**
   * Returns a fixed identifier string that is the same for every instance of this query.
   */
  override fun operationId(): String =
      "165df69c427db21fd89820defc7f224e12501b1027a699f4b4a0aae9c77286e5"

  /**
   * The text includes every fragment definition the query needs, so the server can resolve each
   * spread without any other source.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Each parse goes through the companion invoke operators, starting at Data and working down to
   * ForecastFull.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> UserEventsQuery.Data(responseReader) }

  /**
   * Every parse overload ends here. The ByteString versions first copy the bytes into an okio
   * Buffer, and the versions without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserEventsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserEventsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UserEventsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UserEventsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * With autoPersistQueries false and withQueryDocument true, the request carries the full
   * document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller pick both flags, unlike the two fixed overloads above.
   */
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
   * Data is already the final result type, so it is returned unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val userEvents: UserEvents
  ) : Operation.Data {
    /**
     * The index into RESPONSE_FIELDS must stay in step with the array's order.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeObject(RESPONSE_FIELDS[0], userEvents.marshaller())
    }

    companion object {
      /**
       * The fourth argument, false, marks userEvents as not optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("userEvents", "userEvents", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // If userEvents is missing or null, the !! throws NullPointerException instead of building
        // a partial Data.
        val userEvents = reader.readObject<UserEvents>(RESPONSE_FIELDS[0]) { reader ->
          UserEvents(reader)
        }!!
        return Data(
        userEvents = userEvents
        )
      }
    }
  }

  data class UserEvents(
    val __typename: String,
    val events: List<Event>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each event is written as a nested object through its own marshaller. The list?. is needed
      // only because the lambda's list parameter is nullable.
      writer.writeList(RESPONSE_FIELDS[1], events) {list, listItemWriter -> list?.forEach{ item -> listItemWriter.writeObject(item.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forList("events", "events", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UserEvents {
        // A missing __typename throws at this point.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Both the list and each item are forced non-null. A response with events [e1, null]
        // throws instead of dropping the null entry.
        val events = reader.readList<Event>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Event> { reader ->
            Event(reader)
          }
        }!!.map { it!! }
        return UserEvents(
        __typename = __typename, 
        events = events
        )
      }
    }
  }

  data class Event(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Fragments writes into this same writer, so the fragment's fields end up flat on the event
     * object rather than nested under a key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * forecastFull is nullable because it is filled only when the event matches the fragment's
     * type condition.
     */
    data class Fragments(
      val forecastFull: ForecastFull?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(forecastFull?.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename and limited to the type "Bet". An event reporting
         * any other type yields no ForecastFull.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Bet"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads from the event's own reader, so the ForecastFull fields come from the same JSON
          // object as the event's __typename.
          val forecastFull = reader.readFragment<ForecastFull>(RESPONSE_FIELDS[0]) { reader ->
            ForecastFull(reader)
          }
          return Fragments(
          forecastFull = forecastFull
          )
        }
      }
    }

    companion object {
      /**
       * Only entry 0 is read by invoke below. The fragment's own field list lives in Fragments.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event {
        // __typename is read and forced non-null before the fragment is parsed from the same
        // reader.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Event(
        __typename = __typename, 
        fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Minified once, when the companion object is initialised. ForecastFull spreads
     * UserInfoFragment, OddsFragment and MatchFragment, and MatchFragment in turn spreads
     * TeamMatchFragment and TournamentFragment, while TeamMatchFragment spreads TeamFragment.
     * Removing any of these definitions leaves a spread with nothing to resolve. Fields added to
     * ForecastFull here also need matching reading code in the ForecastFull class.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query UserEvents {\n" +
        "  userEvents {\n" +
        "    __typename\n" +
        "    events {\n" +
        "      __typename\n" +
        "      ...ForecastFull\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment ForecastFull on Bet {\n" +
        "  __typename\n" +
        "  id\n" +
        "  user {\n" +
        "    __typename\n" +
        "    ...UserInfoFragment\n" +
        "  }\n" +
        "  odds {\n" +
        "    __typename\n" +
        "    ...OddsFragment\n" +
        "  }\n" +
        "  match {\n" +
        "    __typename\n" +
        "    ...MatchFragment\n" +
        "  }\n" +
        "  facts\n" +
        "  name\n" +
        "  fullName\n" +
        "  amount\n" +
        "  description\n" +
        "  rate\n" +
        "  ctime\n" +
        "  state\n" +
        "  amountWin\n" +
        "  likesCount\n" +
        "  commentsCount\n" +
        "  repeatsCount\n" +
        "  sharesCount\n" +
        "  sponsored\n" +
        "  wasLiked\n" +
        "  isClosed\n" +
        "  isPaywalled\n" +
        "  top\n" +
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
        "}\n" +
        "fragment OddsFragment on Odds {\n" +
        "  __typename\n" +
        "  id\n" +
        "  line {\n" +
        "    __typename\n" +
        "    ...OddsLineFragment\n" +
        "  }\n" +
        "  type\n" +
        "  rate\n" +
        "  mtime\n" +
        "  link\n" +
        "  name\n" +
        "  fullName\n" +
        "  disabled\n" +
        "}\n" +
        "fragment OddsLineFragment on OddsLine {\n" +
        "  __typename\n" +
        "  type\n" +
        "  name\n" +
        "}\n" +
        "fragment MatchFragment on Match {\n" +
        "  __typename\n" +
        "  id\n" +
        "  startTime\n" +
        "  minute\n" +
        "  minuteExtra\n" +
        "  betsCount\n" +
        "  awayTeam {\n" +
        "    __typename\n" +
        "    ...TeamMatchFragment\n" +
        "  }\n" +
        "  homeTeam {\n" +
        "    __typename\n" +
        "    ...TeamMatchFragment\n" +
        "  }\n" +
        "  state\n" +
        "  tournament {\n" +
        "    __typename\n" +
        "    ...TournamentFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment TeamMatchFragment on TeamMatch {\n" +
        "  __typename\n" +
        "  team {\n" +
        "    __typename\n" +
        "    ...TeamFragment\n" +
        "  }\n" +
        "  score\n" +
        "  penaltyWin\n" +
        "}\n" +
        "fragment TeamFragment on Team {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  logo\n" +
        "}\n" +
        "fragment TournamentFragment on Tournament {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  countries {\n" +
        "    __typename\n" +
        "    id\n" +
        "    name\n" +
        "  }\n" +
        "  logo\n" +
        "}"
    )

    /**
     * Returns "UserEvents", which matches the operation name declared at the top of the query
     * text.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserEvents"
    }
  }
}
