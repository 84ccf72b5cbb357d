/*
 * Builds and parses a GraphQL mutation that sends one token string to the server's confirmEmail
 * field and reads back a nested result. On the way out, the token is exposed through the variables
 * object and written into request bodies together with the minified document. On the way in, the
 * shared parser calls responseFieldMapper, which builds Data; Data reads ConfirmEmail, which reads
 * Session, which reads its UserSessionFragment through Fragments. Each nested class also has a
 * marshaller that writes the same fields back in the same order, so a parsed result can be
 * serialized again.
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
import com.valvorix.betting.fragment.UserSessionFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The token is the only input, and it fills the non-null $token variable declared in
 * OPERATION_DEFINITION.
 */
class ConfirmEmailMutation(
  val token: String
) : Mutation<ConfirmEmailMutation.Data, ConfirmEmailMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf<String, Any>("token" to token)

    override fun marshaller() = InputFieldMarshaller { writer ->
        writer.writeString("token", token)
    }
  }

  /**
   * Parsing starts here: the response parser passes the reader for the root object, and
   * Data(reader) walks the whole tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) 
    }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ConfirmEmailMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ConfirmEmailMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * These single-argument overloads fall back to ScalarTypeAdapters.DEFAULT and then delegate to
   * the two-argument versions.
   */
  override fun parse(source: BufferedSource): Response<ConfirmEmailMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<ConfirmEmailMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The positional arguments are autoPersistQueries = false and withQueryDocument = true, in the
   * same order as the named overload below, so these bodies always carry the full document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Data needs no wrapping, so the parsed value, or null, passes through unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * Equality depends on token alone, so two mutations built with the same token compare equal and
   * share a hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfirmEmailMutation) return false
    if (this.token != other.token) return false
    return true
  }

  override fun hashCode(): Int = this.token.hashCode()

  /**
   * A fixed string that every instance returns, whatever its token.
   */
  override fun operationId(): String = "ad99e023ec26cdd209363881e8e4e5cb18afb226fc777352d24cb332a376cf32"

  override fun toString(): String = "ConfirmEmailMutation(token=$token)"

  data class Session(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment marshaller add its own fields into this same
     * object rather than a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    override fun toString(): String =
        "Session(__typename=$__typename, fragments=$fragments)"

    data class Fragments(
      val userSessionFragment: UserSessionFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(userSessionFragment.marshaller())
        }

      override fun toString(): String =
          "Fragments(userSessionFragment=$userSessionFragment)"

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is read from the same object as Session's own fields. If it comes back
         * null, the !! throws a NullPointerException and parsing fails.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val userSessionFragment = readFragment<UserSessionFragment>(RESPONSE_FIELDS[0]) { reader ->
            UserSessionFragment(reader)
          }
        
        Fragments(
          userSessionFragment = userSessionFragment!!
          
        )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then hands the same reader to Fragments so that the fragment fields come
       * from the current object, not a child.
       */
      operator fun invoke(reader: ResponseReader): Session = reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
        
        val fragments = Fragments.invoke(reader)
        
        Session(
          __typename = __typename,
          fragments = fragments
          
        )
        }
    }
  }

  data class ConfirmEmail(
    val __typename: String,
    val session: Session
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], session.marshaller())
      }

    override fun toString(): String =
        "ConfirmEmail(__typename=$__typename, session=$session)"

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("session", "session", null, false, null)
      )

      /**
       * Both fields are declared non-null; a missing session makes the !! below throw.
       */
      operator fun invoke(reader: ResponseReader): ConfirmEmail = reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
        
        val session = readObject<Session>(RESPONSE_FIELDS[1]) { reader ->
          Session(reader)
        }
        
        ConfirmEmail(
          __typename = __typename,
          session = session!!
          
        )
        }
    }
  }

  data class Data(
    val confirmEmail: ConfirmEmail
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], confirmEmail.marshaller())
      }

    override fun toString(): String =
        "Data(confirmEmail=$confirmEmail)"

    companion object {
      /**
       * The argument map binds confirmEmail's token argument to the operation variable named token
       * rather than to a literal value.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("confirmEmail", "confirmEmail", mapOf<String, Any>(
          "token" to mapOf<String, Any>(
            "kind" to "Variable", "variableName" to "token"
          )
        ),
          false, null)
      )

      /**
       * This is the root of the parse; a null confirmEmail throws through the !!.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
          val confirmEmail = readObject<ConfirmEmail>(RESPONSE_FIELDS[0]) { reader ->
          ConfirmEmail(reader)
        }
        
        Data(
          confirmEmail = confirmEmail!!
          
        )
        }
    }
  }

  companion object {
    /**
     * In this raw string ${'$'} yields a literal dollar sign, and trimMargin below strips each
     * line up to its | margin. The fragment definition travels in the same document as the
     * mutation that spreads it.
     */
    private const val OPERATION_DEFINITION: String = """mutation ConfirmEmail(${'$'}token: String!) {
        |  confirmEmail(token: ${'$'}token) {
        |    __typename
        |    session {
        |      __typename
        |      ...UserSessionFragment
        |    }
        |  }
        |}
        |fragment UserSessionFragment on UserSession {
        |  __typename
        |  userID
        |  token
        |}"""

    /**
     * Built once per class load by stripping the margins and then minifying; queryDocument returns
     * this text, and request bodies include it.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          OPERATION_DEFINITION.trimMargin()
    )

    /**
     * The name ConfirmEmail matches the mutation name declared in OPERATION_DEFINITION.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "ConfirmEmail"
        }
  }
}
