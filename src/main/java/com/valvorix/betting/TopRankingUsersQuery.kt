package com.valvorix.betting

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.valvorix.betting.fragment.TopRankingsUserFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class TopRankingUsersQuery(
  val first: Int
) : Query<TopRankingUsersQuery.Data, TopRankingUsersQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the response and the wrapped result, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // This key must match $first in QUERY_DOCUMENT and the variableName in UserRating's rankings
      // field.
      result["first"] = first
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        it.writeInt("first", first)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<TopRankingUsersQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<TopRankingUsersQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<TopRankingUsersQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<TopRankingUsersQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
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

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Two queries are equal exactly when they ask for the same number of rankings.
    if (other !is TopRankingUsersQuery) return false
    return first == other.first
  }

  /**
   * Hashing only on first keeps hashCode consistent with equals, which compares only first.
   */
  override fun hashCode(): Int = first

  override fun toString(): String = "TopRankingUsersQuery(first=$first)"

  companion object {
    /**
     * This id identifies the query document, so it has to change whenever QUERY_DOCUMENT changes.
     */
    private const val OPERATION_ID: String =
        "8f565f6b63224f49a1c391e76e75aebc17f7a58e2136efe2ef33894000af2c6f"

    /**
     * Minifying collapses whitespace, so only the text of the operation, not its layout, reaches
     * the request.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query TopRankingUsers(${'$'}first: Int!) {
        |  userRating(type: GENERAL) {
        |    __typename
        |    rankings(first: ${'$'}first) {
        |      __typename
        |      user {
        |        __typename
        |        ...TopRankingsUserFragment
        |      }
        |    }
        |  }
        |}
        |fragment TopRankingsUserFragment on User {
        |  __typename
        |  id
        |  name
        |  roi
        |  avatar
        |  viewerHasInFavorites
        |}
        """.trimMargin()
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "TopRankingUsers"
    }
  }

  data class Data(
    val userRating: UserRating
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], userRating.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "userRating",
          fieldName = "userRating",
          arguments = mapOf("type" to "GENERAL"),
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        val userRating = reader.readObject<UserRating>(RESPONSE_FIELDS[0]) {
          // The field is declared non-optional, so a missing userRating throws here instead of
          // yielding a partial Data.
          UserRating.invoke(it)
        }!!
        return Data(
          userRating = userRating
        )
      }
    }
  }

  data class UserRating(
    val __typename: String,
    val rankings: List<Ranking>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], rankings) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList(
          responseName = "rankings",
          fieldName = "rankings",
          arguments = mapOf("first" to mapOf("kind" to "Variable", "variableName" to "first")),
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): UserRating {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val rankings = reader.readList<Ranking>(RESPONSE_FIELDS[1]) {
          it.readObject<Ranking> {
            Ranking.invoke(it)
          }
        }!!.map { it!! }
        return UserRating(
          __typename = __typename,
          rankings = rankings
        )
      }
    }
  }

  data class Ranking(
    val __typename: String,
    val user: User
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], user.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject(
          responseName = "user",
          fieldName = "user",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Ranking {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val user = reader.readObject<User>(RESPONSE_FIELDS[1]) {
          User.invoke(it)
        }!!
        return Ranking(
          __typename = __typename,
          user = user
        )
      }
    }
  }

  data class User(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val topRankingsUserFragment: TopRankingsUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // The fragment's fields are written into the same object as __typename, matching how the
        // reader reads them.
        it.writeFragment(topRankingsUserFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val topRankingsUserFragment =
              reader.readFragment<TopRankingsUserFragment>(RESPONSE_FIELDS[0]) {
            TopRankingsUserFragment.invoke(it)
          }!!
          return Fragments(
            topRankingsUserFragment = topRankingsUserFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from this same reader, so its fields come from this User object,
        // read after __typename.
        val fragments = Fragments.invoke(reader)
        return User(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }
}
