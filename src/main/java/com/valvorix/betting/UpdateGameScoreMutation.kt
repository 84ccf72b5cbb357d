/*
 * Defines an Apollo GraphQL mutation that sends an UpdateGameBetScoreInput as the variable "input"
 * and maps the reply into nested immutable data classes. On the request side, the variables object
 * marshals the input, and composeRequestBody builds the body from this operation, which supplies
 * the variables, the query document and the operation name. On the response side, parse passes the
 * bytes to SimpleOperationResponseParser, which uses responseFieldMapper to build the result
 * through Data, GamePlatformMutations, UpdateBetScore, Fragments and GameBetsWithoutChildFragment
 * in turn. Each level keeps a private RESPONSE_FIELDS array, and both its reader and its
 * marshaller index into it, so the two stay in step.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.GameBetsWithoutChildFragment
import com.valvorix.betting.type.UpdateGameBetScoreInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdateGameScoreMutation(
  val input: UpdateGameBetScoreInput
) : Mutation<
    UpdateGameScoreMutation.Data,
    UpdateGameScoreMutation.Data,
    Operation.Variables
    > {
  // The variables object is a body property rather than a constructor parameter, so data-class
  // equals, hashCode and copy consider only input. @Transient also keeps it out of Java
  // serialization.
  @Transient
  private val variables = object : Operation.Variables() {
    // The key "input" must match $input in QUERY_DOCUMENT and the variableName that
    // updateBetScore's field arguments refer to.
    override fun valueMap(): Map<String, Any?> =
        buildMap {
          put("input", this@UpdateGameScoreMutation.input)
        }

    // The input is written as a nested object by its own marshaller, not as a scalar.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeObject("input", this@UpdateGameScoreMutation.input.marshaller())
      }
  }

  override fun operationId(): String =
      "34d13175bbe3163ea47be9de18f6f0a84bbca85881fe7137c683fbb69bb87b6f"

  override fun queryDocument(): String = QUERY_DOCUMENT

  // Data is used as both the operation data type and the wrapped type, so wrapping returns its
  // argument unchanged.
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }

  override fun name(): OperationName = OPERATION_NAME

  // The ByteString overloads copy the bytes into an okio Buffer and parse it as a source. The
  // overloads without an adapter argument use ScalarTypeAdapters.DEFAULT.
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateGameScoreMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateGameScoreMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UpdateGameScoreMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UpdateGameScoreMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  // The positional arguments match the named ones below: autoPersist is false and
  // withQueryDocument is true, so the full document is always included in the request.
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = autoPersist,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )

  data class Data(
    val gamePlatformMutations: GamePlatformMutations
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        writer, ->
      writer.writeObject(RESPONSE_FIELDS[0], gamePlatformMutations.marshaller())
    }

    companion object {
      /**
       * Passing false marks the field as non-optional. The reader and the marshaller below both
       * address it as index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("gamePlatformMutations", "gamePlatformMutations", null, false,
              null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException if the reader yields null for this object.
        val gamePlatformMutations = reader.readObject<GamePlatformMutations>(RESPONSE_FIELDS[0]) {
            reader ->
          GamePlatformMutations.invoke(reader)
        }!!
        return Data(gamePlatformMutations)
      }
    }
  }

  data class GamePlatformMutations(
    val __typename: String,
    val updateBetScore: UpdateBetScore
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        writer, ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], updateBetScore.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("updateBetScore", "updateBetScore", mapOf<String, Any>(
              "input" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "input"
              )
          ), false, null)
      )

      /**
       * The fields are read in the same order as RESPONSE_FIELDS. A null __typename or
       * updateBetScore fails at the !!.
       */
      operator fun invoke(reader: ResponseReader): GamePlatformMutations {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val updateBetScore = reader.readObject<UpdateBetScore>(RESPONSE_FIELDS[1]) { reader ->
          UpdateBetScore.invoke(reader)
        }!!
        return GamePlatformMutations(__typename, updateBetScore)
      }
    }
  }

  data class UpdateBetScore(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        writer, ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into this same writer, so they appear flat inside
      // updateBetScore and not as a nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader as __typename, because the spread fragment's fields
       * sit at this object's level in the response.
       */
      operator fun invoke(reader: ResponseReader): UpdateBetScore {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return UpdateBetScore(__typename, fragments)
      }
    }

    data class Fragments(
      val gameBetsWithoutChildFragment: GameBetsWithoutChildFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          writer, ->
        writer.writeFragment(gameBetsWithoutChildFragment.marshaller())
      }

      companion object {
        /**
         * The forFragment entry has no type conditions, so the fragment is read for every
         * updateBetScore object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val gameBetsWithoutChildFragment =
              reader.readFragment<GameBetsWithoutChildFragment>(RESPONSE_FIELDS[0]) {
                  reader ->
            GameBetsWithoutChildFragment.invoke(reader)
          }!!
          return Fragments(gameBetsWithoutChildFragment)
        }
      }
    }
  }

  companion object {
    /**
     * The name must match the operation name declared after the mutation keyword in
     * QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "UpdateGameScore"
      }
    }

    /**
     * The ${'$'} escape yields a literal $ inside the Kotlin raw string, trimMargin removes the
     * leading | margins, and minify then compacts the whitespace. GraphQL requires every spread
     * fragment to be defined in the same document, so the document also carries the nested
     * fragments that GameBetsWithoutChildFragment uses.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation UpdateGameScore(${'$'}input:UpdateGameBetScoreInput!) {
      |  gamePlatformMutations {
      |    __typename
      |    updateBetScore(input: ${'$'}input) {
      |      __typename
      |      ...GameBetsWithoutChildFragment
      |    }
      |  }
      |}
      |fragment GameBetsWithoutChildFragment on GameBet {
      |  __typename
      |  body {
      |    __typename
      |    ...GameBetLineFragment
      |    ...GameScoreFragment
      |  }
      |  ctime
      |  id
      |  user {
      |    __typename
      |    ...UserInfoFragment
      |  }
      |}
      |fragment GameBetLineFragment on GameBetLine {
      |  __typename
      |  away
      |  home
      |  line
      |}
      |fragment GameScoreFragment on GameBetScore {
      |  __typename
      |  away
      |  home
      |  scoreAway
      |  scoreHome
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
      """.trimMargin()
    )
  }
}
