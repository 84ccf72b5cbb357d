/*
 * Wraps a single GraphQL mutation for the Apollo client. It sends a CreateGameBetLineInput as the
 * $input variable and maps the reply into nested data classes. To send, composeRequestBody
 * serializes the minified document together with the variables marshaller. To read, every parse
 * overload ends in SimpleOperationResponseParser, which calls responseFieldMapper, and the data
 * then flows down Data, GamePlatformMutations, CreateBetLine and Fragments into
 * GameBetsWithoutChildFragment. Each marshaller writes back through the same RESPONSE_FIELDS
 * entries its invoke reads, so the array indices in each companion must stay in step with both
 * methods.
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
import com.valvorix.betting.type.CreateGameBetLineInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateGameBetLineMutation(
  val input: CreateGameBetLineInput
) : Mutation<CreateGameBetLineMutation.Data, CreateGameBetLineMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization of the mutation; equals and hashCode of the data class also
   * ignore it, since they cover only the constructor property input.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Reads input from the enclosing instance on each call; the "input" key must match the $input
    // variable declared in OPERATION_DEFINITION.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["input"] = this@CreateGameBetLineMutation.input
    }

    // Writes the input as a nested object under "input" by delegating to the input type's own
    // marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", this@CreateGameBetLineMutation.input.marshaller())
    }
  }

  /**
   * A fixed string, the same for every instance whatever the input; the request composer reads it
   * when persisted-query mode is requested.
   */
  override fun operationId(): String =
      "e9ec0ffccc74040cd2ed867dd54f83b4c46913b8c61cd5dc6bc1d33b2c248b46"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity, because this operation uses Data as both its raw and its wrapped result type.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here: ByteString versions copy the bytes into an okio Buffer
   * first, and versions without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateGameBetLineMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateGameBetLineMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<CreateGameBetLineMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<CreateGameBetLineMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Defaults are autoPersistQueries false and withQueryDocument true, so the full minified
   * document is sent along with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets callers pick the flags, for example autoPersistQueries true with withQueryDocument false
   * to send only the operation id.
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
        scalarTypeAdapters = scalarTypeAdapters)

  data class Data(
    val gamePlatformMutations: GamePlatformMutations
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], gamePlatformMutations.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("gamePlatformMutations", "gamePlatformMutations", null, false, null)
        )

      /**
       * The field is declared non-optional, so a null or missing gamePlatformMutations makes the
       * !! throw a NullPointerException instead of building a partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val gamePlatformMutations = reader.readObject<GamePlatformMutations>(RESPONSE_FIELDS[0]) {
          GamePlatformMutations(it)
        }!!
        return Data(gamePlatformMutations = gamePlatformMutations)
      }
    }
  }

  data class GamePlatformMutations(
    val __typename: String,
    val createBetLine: CreateBetLine
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], createBetLine.marshaller())
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is createBetLine; both marshaller and invoke address the
       * fields by these positions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        // The field's "input" argument is bound to the operation's $input variable
        ResponseField.forObject("createBetLine", "createBetLine", mapOf("input" to
            mapOf("kind" to "Variable", "variableName" to "input")), false, null)
        )

      operator fun invoke(reader: ResponseReader): GamePlatformMutations {
        // Reads __typename before createBetLine, in the same order the marshaller writes them.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val createBetLine = reader.readObject<CreateBetLine>(RESPONSE_FIELDS[1]) {
          CreateBetLine(it)
        }!!
        return GamePlatformMutations(__typename = __typename, createBetLine = createBetLine)
      }
    }
  }

  data class CreateBetLine(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields are written straight into the same writer, at the same level as
      // __typename, not as a nested object.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Only RESPONSE_FIELDS[0] is read here; the fragment's fields are taken from the same reader
       * by Fragments.
       */
      operator fun invoke(reader: ResponseReader): CreateBetLine {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader along, because the fragment's fields sit beside __typename in the
        // createBetLine object.
        val fragments = Fragments(reader)
        return CreateBetLine(__typename, fragments)
      }
    }

    data class Fragments(
      val gameBetsWithoutChildFragment: GameBetsWithoutChildFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(gameBetsWithoutChildFragment.marshaller())
      }

      companion object {
        /**
         * A fragment field with no conditions list, keyed on __typename.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment result makes the !! throw, so a CreateBetLine always carries a
          // fragment.
          val gameBetsWithoutChildFragment =
              reader.readFragment<GameBetsWithoutChildFragment>(RESPONSE_FIELDS[0]) {
            GameBetsWithoutChildFragment.invoke(it)
          }!!
          return Fragments(gameBetsWithoutChildFragment = gameBetsWithoutChildFragment)
        }
      }
    }
  }

  companion object {
    /**
     * The document holds the mutation plus every fragment it reaches: GameBetsWithoutChildFragment
     * spreads GameBetLineFragment, GameScoreFragment and UserInfoFragment, so dropping any of them
     * leaves a spread unresolved. The \$ escapes stop Kotlin string templating.
     */
    private const val OPERATION_DEFINITION: String = "mutation CreateGameBetLine(\$input:CreateGameBetLineInput!) {\n" +
        "  gamePlatformMutations {\n" +
        "    __typename\n" +
        "    createBetLine(input: \$input) {\n" +
        "      __typename\n" +
        "      ...GameBetsWithoutChildFragment\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment GameBetsWithoutChildFragment on GameBet {\n" +
        "  __typename\n" +
        "  body {\n" +
        "    __typename\n" +
        "    ...GameBetLineFragment\n" +
        "    ...GameScoreFragment\n" +
        "  }\n" +
        "  ctime\n" +
        "  id\n" +
        "  user {\n" +
        "    __typename\n" +
        "    ...UserInfoFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment GameBetLineFragment on GameBetLine {\n" +
        "  __typename\n" +
        "  away\n" +
        "  home\n" +
        "  line\n" +
        "}\n" +
        "fragment GameScoreFragment on GameBetScore {\n" +
        "  __typename\n" +
        "  away\n" +
        "  home\n" +
        "  scoreAway\n" +
        "  scoreHome\n" +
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
        "}"

    /**
     * Minified once, when the companion is initialized, and reused by every queryDocument call.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(OPERATION_DEFINITION)

    /**
     * Returns "CreateGameBetLine", the same name the mutation carries in OPERATION_DEFINITION.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateGameBetLine"
    }
  }
}
