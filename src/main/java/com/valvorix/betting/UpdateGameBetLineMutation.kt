/*
 * Sends a GraphQL mutation through the Apollo runtime that passes one UpdateGameBetLineInput as
 * the variable "input" and maps the reply into nested Data, GamePlatformMutations and
 * UpdateBetLine objects, ending in a GameBetsWithoutChildFragment. Outgoing, the variables object
 * marshals the input and composeRequestBody packs it with the query text or operation id.
 * Incoming, every parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper to start Data.invoke. Each level then reads its own RESPONSE_FIELDS and
 * hands nested objects to the child's invoke. The marshallers walk the same fields in the same
 * order to write the data back out.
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
import com.valvorix.betting.fragment.GameBetsWithoutChildFragment
import com.valvorix.betting.type.UpdateGameBetLineInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class UpdateGameBetLineMutation(
  val input: UpdateGameBetLineInput
) : Mutation<UpdateGameBetLineMutation.Data, UpdateGameBetLineMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The wrapped type is Data itself, so the parsed data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this mapper with the root reader; everything below it is built by the nested
   * invoke functions.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The ByteString overload and the two default-adapter overloads all funnel into this one, so
   * parsing behaves the same whichever entry point is used.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateGameBetLineMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Wrapping the bytes in an okio Buffer turns them into a BufferedSource, so the source-based
   * overload can be reused.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateGameBetLineMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UpdateGameBetLineMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UpdateGameBetLineMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short overloads fix autoPersistQueries to false and withQueryDocument to true, so they
   * always send the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Only this overload lets the caller choose persisted-query behaviour and whether to include the
   * query document.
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
   * Equality and the hash code depend only on input, so two mutations built from equal inputs
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UpdateGameBetLineMutation) {
      return false
    }
    if (input != other.input) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "UpdateGameBetLineMutation(input=$input)"

  /**
   * The key "input" must match the $input variable declared in QUERY_DOCUMENT. The marshaller
   * writes the input as a nested object using the input's own marshaller.
   */
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf("input" to input)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeObject("input", input.marshaller())
    }
  }

  data class Data(
    val gamePlatformMutations: GamePlatformMutations
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], gamePlatformMutations.marshaller())
    }

    companion object {
      /**
       * Index 0 is the only entry. invoke and marshaller both use it, which keeps reading and
       * writing in step.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("gamePlatformMutations", "gamePlatformMutations", null, false, null)
          )

      /**
       * The field is declared non-optional, and the !! throws a NullPointerException if the reply
       * lacks gamePlatformMutations.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            gamePlatformMutations =
                reader.readObject<GamePlatformMutations>(RESPONSE_FIELDS[0]) {
                  GamePlatformMutations.invoke(it)
                }!!
        )
      }
    }
  }

  data class GamePlatformMutations(
    val __typename: String,
    val updateBetLine: UpdateBetLine
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], updateBetLine.marshaller())
    }

    companion object {
      /**
       * The argument map for updateBetLine marks its input argument as a Variable named "input".
       * Apollo resolves that argument from the operation's variables, so the field's arguments
       * follow whatever input this mutation was built with.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject(
            "updateBetLine", "updateBetLine", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "input"
            )
        ), false, null)
          )

      operator fun invoke(reader: ResponseReader): GamePlatformMutations {
        return GamePlatformMutations(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            updateBetLine = reader.readObject<UpdateBetLine>(RESPONSE_FIELDS[1]) {
              UpdateBetLine.invoke(it)
            }!!
        )
      }
    }
  }

  data class UpdateBetLine(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The fragment fields are written into the same writer right after __typename, not under a
     * separate key, which mirrors the inline spread in the query.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val gameBetsWithoutChildFragment: GameBetsWithoutChildFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(gameBetsWithoutChildFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * The fragment field is declared without type conditions, so it is read unconditionally.
         * The !! throws if the reader returns no fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val gameBetsWithoutChildFragment =
              reader.readFragment<GameBetsWithoutChildFragment>(RESPONSE_FIELDS[0]) {
            GameBetsWithoutChildFragment.invoke(it)
          }!!
          return Fragments(
              gameBetsWithoutChildFragment = gameBetsWithoutChildFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forString("__typename", "__typename", null, false, null)
            )

      /**
       * Fragments.invoke gets the same reader rather than a nested one, so the fragment's fields
       * come from the same response object as __typename.
       */
      operator fun invoke(reader: ResponseReader): UpdateBetLine {
        return UpdateBetLine(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  companion object {
    private const val OPERATION_ID: String =
        "1fb23ea788e996f06f8e423d301289df7c5d48f2fcd13d2effd0e79d2c340ace"

    /**
     * The minified query text is built once, when the companion initialises. It has to carry every
     * fragment the spreads reach (GameBetsWithoutChildFragment, GameBetLineFragment,
     * GameScoreFragment and UserInfoFragment) or the server cannot resolve them.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        mutation UpdateGameBetLine(${'$'}input:UpdateGameBetLineInput!) {
          gamePlatformMutations {
            __typename
            updateBetLine(input: ${'$'}input) {
              __typename
              ...GameBetsWithoutChildFragment
            }
          }
        }
        fragment GameBetsWithoutChildFragment on GameBet {
          __typename
          body {
            __typename
            ...GameBetLineFragment
            ...GameScoreFragment
          }
          ctime
          id
          user {
            __typename
            ...UserInfoFragment
          }
        }
        fragment GameBetLineFragment on GameBetLine {
          __typename
          away
          home
          line
        }
        fragment GameScoreFragment on GameBetScore {
          __typename
          away
          home
          scoreAway
          scoreHome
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
        """
    )

    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateGameBetLine"
    }
  }
}
