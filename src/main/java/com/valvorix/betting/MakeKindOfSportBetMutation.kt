/*
 * Defines a GraphQL mutation that sends one NewSportBetInput as the variable "bet" and turns the
 * reply into nested typed objects, Data then BetMutations then CreateNewSportBet then User. To
 * build a request, the Apollo runtime reads variables(), queryDocument() and name(), or calls
 * composeRequestBody(). To read a reply, parse() passes this operation to
 * SimpleOperationResponseParser, which uses responseFieldMapper(); each nested companion
 * invoke(reader) then reads its fields in RESPONSE_FIELDS order and builds the level below. The
 * marshaller() methods walk the same path in reverse and write those fields back out.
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
import com.valvorix.betting.type.NewSportBetInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class MakeKindOfSportBetMutation(
  val bet: NewSportBetInput
) : Mutation<MakeKindOfSportBetMutation.Data, MakeKindOfSportBetMutation.Data, Operation.Variables> {
  /**
   * The field is left out of Java serialization. The anonymous object reads bet on every call, so
   * its output always follows the constructor argument.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call with the single key "bet". That key must match $bet in
    // QUERY_DOCUMENT and the variableName in the createNewSportBet field arguments.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["bet"] = bet
      return result
    }

    // Writes the input under the same "bet" name and delegates its inner fields to the input
    // type's own marshaller.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
        writer.writeObject("bet", bet.marshaller())
      }
  }

  /**
   * Data(it) resolves to the companion invoke(reader) and not to the constructor, because it is a
   * ResponseReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every parse overload ends here. The ByteString forms wrap the bytes in a Buffer, and the forms
   * without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<MakeKindOfSportBetMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<MakeKindOfSportBetMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<MakeKindOfSportBetMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<MakeKindOfSportBetMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional flags are autoPersistQueries = false and withQueryDocument = true, in the same
   * order as the named overload below, so the full query text goes in the body.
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
   * Equality looks only at bet, so two instances built from equal inputs are equal and share a
   * hash code.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MakeKindOfSportBetMutation) return false
    if (bet != other.bet) return false
    return true
  }

  override fun hashCode(): Int = bet.hashCode()

  /**
   * The identifier is a constant and does not depend on bet, so every instance reports the same
   * value.
   */
  override fun operationId(): String = "6ed53a64b8a28dbb8058bd211774834ddf319414647cbe19b911799b65822368"

  override fun toString(): String = "MakeKindOfSportBetMutation(bet=$bet)"

  /**
   * Data serves as both the response type and the wrapped type in the class generics, so it is
   * returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the reply. It holds exactly one required betMutations object.
   */
  class Data(
    val betMutations: BetMutations
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.betMutations.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (betMutations != other.betMutations) return false
      return true
    }

    override fun hashCode(): Int = betMutations.hashCode()

    override fun toString(): String = "Data(betMutations=$betMutations)"

    companion object {
      /**
       * Index 0 is shared by invoke and marshaller, so reordering this array means updating both.
       * The false argument marks the field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("betMutations", "betMutations", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws NullPointerException if the reader yields null for betMutations, so a
        // reply without it fails to parse rather than producing a partial Data.
        val betMutations = reader.readObject<BetMutations>(RESPONSE_FIELDS[0]) { reader1 -> BetMutations(reader1) }!!
        return Data(
            betMutations = betMutations
        )
      }
    }
  }

  class BetMutations(
    val __typename: String,
    val createNewSportBet: CreateNewSportBet
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order: __typename first, then the nested createNewSportBet
     * through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@BetMutations.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@BetMutations.createNewSportBet.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BetMutations) return false
      if (__typename != other.__typename) return false
      if (createNewSportBet != other.createNewSportBet) return false
      return true
    }

    /**
     * Combines the fields with multiplier 31. For example, a typename hash of 5 and a child hash
     * of 2 give 31*5+2 = 157.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + createNewSportBet.hashCode()
      return result
    }

    override fun toString(): String = "BetMutations(__typename=$__typename, createNewSportBet=$createNewSportBet)"

    companion object {
      /**
       * The arguments map tells the runtime that the createNewSportBet argument "bet" takes its
       * value from the operation variable named "bet".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("createNewSportBet", "createNewSportBet", mapOf(
            "bet" to mapOf(
                "kind" to "Variable",
                "variableName" to "bet"
            )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): BetMutations {
        // Both reads are required. A null __typename or createNewSportBet throws
        // NullPointerException at the !!.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val createNewSportBet = reader.readObject<CreateNewSportBet>(RESPONSE_FIELDS[1]) {
          reader1 ->
          CreateNewSportBet(reader1)
        }!!
        return BetMutations(
            __typename = __typename,
            createNewSportBet = createNewSportBet
        )
      }
    }
  }

  class CreateNewSportBet(
    val __typename: String,
    val amount: Int,
    val user: User
  ) {
    /**
     * Writes __typename, amount and user at indices 0, 1 and 2, matching the reads in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@CreateNewSportBet.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@CreateNewSportBet.amount)
      writer.writeObject(RESPONSE_FIELDS[2], this@CreateNewSportBet.user.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateNewSportBet) return false
      if (__typename != other.__typename) return false
      if (amount != other.amount) return false
      if (user != other.user) return false
      return true
    }

    /**
     * The Int amount is added directly. For a typename hash of 1, amount 10 and user hash 0:
     * 31*1+10 = 41, then 31*41+0 = 1271.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + amount
      result = 31 * result + user.hashCode()
      return result
    }

    override fun toString(): String = "CreateNewSportBet(__typename=$__typename, amount=$amount, user=$user)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("amount", "amount", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      /**
       * Reads the three fields in array order and builds User through its companion before
       * constructing this object.
       */
      operator fun invoke(reader: ResponseReader): CreateNewSportBet {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readInt returns a nullable Int, and !! turns a missing amount into a
        // NullPointerException.
        val amount = reader.readInt(RESPONSE_FIELDS[1])!!
        val user = reader.readObject<User>(RESPONSE_FIELDS[2]) { reader1 -> User(reader1) }!!
        return CreateNewSportBet(
            __typename = __typename,
            amount = amount,
            user = user
        )
      }
    }
  }

  /**
   * Innermost level of the reply, carrying the user's balance as a Double.
   */
  class User(
    val __typename: String,
    val balance: Double
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@User.balance)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (__typename != other.__typename) return false
      if (balance != other.balance) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // The Double is hashed through its own hashCode and then combined with the same 31
      // multiplier as the outer classes.
      result = 31 * result + balance.hashCode()
      return result
    }

    override fun toString(): String = "User(__typename=$__typename, balance=$balance)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("balance", "balance", null, false, null)
      )

      /**
       * Reads __typename and balance in array order. Either one being null throws at the !!.
       */
      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val balance = reader.readDouble(RESPONSE_FIELDS[1])!!
        return User(
            __typename = __typename,
            balance = balance
        )
      }
    }
  }
  companion object {
    /**
     * Built once, when the companion is first used. ${'$'} yields a literal $ so Kotlin does not
     * treat $bet as interpolation, trimMargin removes the leading | margins, and the minifier
     * compacts the text that is sent as the query.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation MakeKindOfSportBet(${'$'}bet:NewSportBetInput!) {
          |  betMutations {
          |    __typename
          |    createNewSportBet(bet: ${'$'}bet) {
          |      __typename
          |      amount
          |      user {
          |        __typename
          |        balance
          |      }
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The returned name matches the operation name MakeKindOfSportBet declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MakeKindOfSportBet"
    }
  }
}
