/*
 * Sends a GraphQL mutation that creates a game bet score from a CreateGameBetScoreInput and reads
 * back the created bet. The input is exposed as the single "input" variable and is serialized by
 * its own marshaller when the request body is composed. Responses go through
 * SimpleOperationResponseParser and responseFieldMapper, which build Data, then
 * GamePlatformMutations, then CreateBetScore and its fragment, each reading its own
 * RESPONSE_FIELDS in order. Each nested type can also write itself back through marshaller(),
 * following the same order as the read path.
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
import com.valvorix.betting.type.CreateGameBetScoreInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class CreateGameScoreMutation(
  public val input: CreateGameBetScoreInput
) : Mutation<CreateGameScoreMutation.Data, CreateGameScoreMutation.Data, Operation.Variables> {
  /**
   * Marks the JVM backing field transient, so Java serialization skips this object; it only
   * presents input and holds no state of its own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, with one entry keyed "input" to match the $input variable
    // declared in QUERY_DOCUMENT.
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }

    // Writes the input as a nested object under the same "input" key, delegating field layout to
    // the input type's own marshaller.
    public override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeObject("input", input.marshaller())
      }
    }
  }

  /**
   * Returns this fixed identifier string as-is; it is not computed from QUERY_DOCUMENT here.
   */
  public override fun operationId(): String =
      "4e99d04614d3595bea8e40df4aa2f57d11311973278e79bdd848551b83b83461"

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  public override fun variables(): Operation.Variables = variables

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Data is both the raw and the wrapped type for this operation, so it is passed through
   * unchanged.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Every parse overload ends here: ByteString inputs are first copied into an okio Buffer, and
   * the overloads without adapters use ScalarTypeAdapters.DEFAULT; the parser then calls back into
   * responseFieldMapper to build Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateGameScoreMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateGameScoreMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<CreateGameScoreMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<CreateGameScoreMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * autoPersistQueries is false and withQueryDocument is true, so by default the body carries the
   * full query document together with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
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
   * Equality and hashCode depend only on input, because variables is derived entirely from it; two
   * mutations with equal inputs compare equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateGameScoreMutation) return false
    if (input != other.input) return false
    return true
  }

  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = "CreateGameScoreMutation(input=$input)"

  /**
   * Root of the response, holding the single required gamePlatformMutations object.
   */
  public class Data(
    public val gamePlatformMutations: GamePlatformMutations
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer
        ->
      writer.writeObject(RESPONSE_FIELDS[0], this.gamePlatformMutations.marshaller())
    }

    public override fun toString(): String = "Data(gamePlatformMutations=$gamePlatformMutations)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.gamePlatformMutations != other.gamePlatformMutations) return false
      return true
    }

    public override fun hashCode(): Int = gamePlatformMutations.hashCode()

    public companion object {
      // The fourth argument, false, marks the field as non-optional, which the !! in invoke
      // enforces.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("gamePlatformMutations", "gamePlatformMutations", null, false, null)
      )

      // Reads the one field through a nested reader; if the reader yields null, the !! throws
      // NullPointerException and parsing of the whole response fails.
      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        val gamePlatformMutations = readObject<GamePlatformMutations>(RESPONSE_FIELDS[0])
        { reader ->
          GamePlatformMutations(reader)
        }!!
        Data(
          gamePlatformMutations = gamePlatformMutations
        )
      }
    }
  }

  public class GamePlatformMutations(
    public val __typename: String,
    public val createBetScore: CreateBetScore
  ) {
    /**
     * Writes fields in the same order as RESPONSE_FIELDS: __typename first, then createBetScore as
     * a nested object.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.createBetScore.marshaller())
    }

    public override fun toString(): String = "GamePlatformMutations(__typename=$__typename," +
        " createBetScore=$createBetScore)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GamePlatformMutations) return false
      if (this.__typename != other.__typename) return false
      if (this.createBetScore != other.createBetScore) return false
      return true
    }

    /**
     * Standard 31-multiplier combination, so for example the same createBetScore under a different
     * __typename yields a different hash.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + createBetScore.hashCode()
      return result
    }

    public companion object {
      /**
       * The arguments map declares that createBetScore's "input" argument refers to the operation
       * variable named "input", matching createBetScore(input: $input) in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("createBetScore", "createBetScore", mapOf<String, Any?>(
          "input" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "input"
          )
        ), false, null)
      )

      /**
       * Reads __typename first and then createBetScore; both are required, and a null from either
       * throws through !!.
       */
      public operator fun invoke(reader: ResponseReader): GamePlatformMutations = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val createBetScore = readObject<CreateBetScore>(RESPONSE_FIELDS[1]) { reader ->
          CreateBetScore(reader)
        }!!
        GamePlatformMutations(
          __typename = __typename,
          createBetScore = createBetScore
        )
      }
    }
  }

  public class CreateBetScore(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into this same writer, not as a nested object, because in
     * the response they sit at the same level as __typename.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      fragments.marshaller().marshal(writer)
    }

    public override fun toString(): String = "CreateBetScore(__typename=$__typename," +
        " fragments=$fragments)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateBetScore) return false
      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then passes this same reader to Fragments, so the fragment's fields
       * are read from the current object rather than from a child.
       */
      public operator fun invoke(reader: ResponseReader): CreateBetScore = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(this)
        CreateBetScore(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    public class Fragments(
      public val gameBetsWithoutChildFragment: GameBetsWithoutChildFragment
    ) {
      /**
       * writeFragment merges the fragment's fields into the enclosing object being written.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(gameBetsWithoutChildFragment.marshaller())
      }

      public override fun toString(): String =
          "Fragments(gameBetsWithoutChildFragment=$gameBetsWithoutChildFragment)"

      public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.gameBetsWithoutChildFragment != other.gameBetsWithoutChildFragment) return false
        return true
      }

      public override fun hashCode(): Int = gameBetsWithoutChildFragment.hashCode()

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        // Builds GameBetsWithoutChildFragment from the current reader; a null result throws
        // through !!, so a response without the fragment's data cannot be parsed.
        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val gameBetsWithoutChildFragment = readFragment<GameBetsWithoutChildFragment>(RESPONSE_FIELDS[0])
          { reader ->
            GameBetsWithoutChildFragment(reader)
          }!!
          Fragments(
            gameBetsWithoutChildFragment = gameBetsWithoutChildFragment
          )
        }
      }
    }
  }

  public companion object {
    /**
     * trimMargin strips the leading "|" margin, ${'$'} produces a literal $ inside the raw string,
     * and minify then compacts the text. The document includes every fragment that
     * GameBetsWithoutChildFragment uses, directly or through the fragments it spreads, so it is
     * complete on its own.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation CreateGameScore(${'$'}input:CreateGameBetScoreInput!) {
        |  gamePlatformMutations {
        |    __typename
        |    createBetScore(input: ${'$'}input) {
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

    /**
     * Returns "CreateGameScore", the same name as the mutation declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "CreateGameScore"
    }
  }
}
