/*
 * Builds and decodes the Odds GraphQL subscription for one match id. The request body carries the
 * minified QUERY_DOCUMENT and the matchId variable. Each event payload is read into Data, whose
 * changedOdds wrapper holds a non-null list of Odd. An Odd reads __typename, matchID and disabled
 * directly, then the OddsFragment fields from the same JSON object, with every value asserted
 * non-null, so a missing one throws. As in FavoritesListQuery, readers and marshallers address
 * fields by index into their companion's RESPONSE_FIELDS.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.OddsFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Live odds of one match: each event carries the odds that changed, with their match id and
 * disabled flag.
 */
data class OddsSubscription(
    val matchId: String
) : Subscription<OddsSubscription.Data, OddsSubscription.Data, Operation.Variables> {
  /**
   * Identifies the operation to the server when a body is composed with autoPersistQueries set and
   * no document.
   */
  override fun operationId(): String =
      "b20fd86d83e0990e8b1437685c2a6bafd9ec44b16e211c8baf8ad465dd66edf7"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  /**
   * Each incoming event is parsed into a new Data through this mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { reader -> Data(reader) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<OddsSubscription.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<OddsSubscription.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<OddsSubscription.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<OddsSubscription.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Same defaults as in FavoritesListQuery: the full document is always sent, and persisted
   * queries are not used.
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

  /**
   * Returns the property declared below. Property initializers run at construction, so it is set
   * before any caller can reach this.
   */
  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key must match $matchId in QUERY_DOCUMENT and the variableName in
      // Data.RESPONSE_FIELDS.
      result["matchId"] = this@OddsSubscription.matchId
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // matchId is written as the ID custom scalar through the adapters passed to the composer.
      return InputFieldMarshaller { writer ->
        writer.writeCustom("matchId", CustomType.ID, this@OddsSubscription.matchId)
      }
    }
  }

  data class Data(
    val changedOdds: ChangedOdds
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], changedOdds.marshaller())
        }

    companion object {
      /**
       * The matchID argument refers to the matchId variable by name instead of holding its value.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("changedOdds", "changedOdds", mapOf<String, Any>(
    "matchID" to mapOf<String, Any>(
    "kind" to "Variable",
    "variableName" to "matchId"
    )
    ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null changedOdds throws via !!.
        return Data(
            changedOdds = reader.readObject<ChangedOdds>(RESPONSE_FIELDS[0]) { reader ->
              ChangedOdds(reader)
            }!!
        )
      }
    }
  }

  data class ChangedOdds(
    val __typename: String,
    val odds: List<Odd>
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeList(RESPONSE_FIELDS[1], odds) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
          }
        }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("odds", "odds", null, false, null)
      )

      /**
       * A null odds list or a null element throws; an empty array gives an empty list.
       */
      operator fun invoke(reader: ResponseReader): ChangedOdds {
        return ChangedOdds(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            odds = reader.readList<Odd>(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject<Odd> { reader -> Odd(reader) }
            }!!.map { it!! }
        )
      }
    }
  }

  /**
   * One changed odd. matchID and disabled are selected directly on the object, and the rest comes
   * through OddsFragment.
   */
  data class Odd(
    val __typename: String,
    val matchID: String,
    val disabled: Boolean,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The cast is needed because RESPONSE_FIELDS is inferred as Array<ResponseField>. Entry
          // 1 is the one built with forCustomType, so the cast holds only while that order stays.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, matchID)
          writer.writeBoolean(RESPONSE_FIELDS[2], disabled)
          fragments.marshaller().marshal(writer)
        }

    data class Fragments(
      val oddsFragment: OddsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller =
          ResponseFieldMarshaller { writer ->
            writer.writeFragment(oddsFragment.marshaller())
          }

      companion object {
        /**
         * With no type condition, readFragment always tries to read OddsFragment. The !! then
         * requires it, so oddsFragment is non-null, unlike the fragment holders in
         * FavoritesListQuery.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              oddsFragment = reader.readFragment<OddsFragment>(RESPONSE_FIELDS[0]) { reader ->
                OddsFragment(reader)
              }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("matchID", "matchID", null, false, CustomType.ID, null),
          ResponseField.forBoolean("disabled", "disabled", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Odd {
        // matchID comes through the adapter for CustomType.ID and is typed as String here. A
        // missing disabled throws through !!.
        return Odd(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            matchID = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            disabled = reader.readBoolean(RESPONSE_FIELDS[2])!!,
            fragments = Fragments(reader)
        )
      }
    }
  }

  companion object {
    /**
     * Must equal the subscription name in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Odds"
    }

    /**
     * Same string handling as in FavoritesListQuery. OddsLineFragment is defined here because
     * OddsFragment spreads it.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |subscription Odds(${'$'}matchId: ID!) {
      |  changedOdds(matchID: ${'$'}matchId) {
      |    __typename
      |    odds {
      |      __typename
      |      matchID
      |      disabled
      |      ...OddsFragment
      |    }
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
      """.trimMargin()
    )
  }
}
