/*
 * Defines a GraphQL query that fetches one bookmaker by its webname, optionally narrowed by a
 * country code, along with its statistics, its feature ratings sorted by priority and the viewer's
 * review. The query object gives the Apollo runtime its variables, minified document and operation
 * name, and builds request bodies from them. To parse a response, SimpleOperationResponseParser
 * calls responseFieldMapper, which builds Data; Data builds BookmakerByWebname, which builds the
 * Statistics, FeatureRating and ViewerReview wrappers, and each wrapper reads its fragment from
 * the same reader. The marshallers write the same tree back out, field by field, in the order of
 * each RESPONSE_FIELDS array.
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.BookFeatureRatingFragment
import com.valvorix.betting.fragment.BookReviewFragment
import com.valvorix.betting.fragment.BookStatFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only webname and countryCode take part in equals, hashCode and copy, because the variables
 * object is declared in the body rather than the constructor, so two queries with the same
 * arguments compare equal.
 */
data class GetBookRatingsQuery(
  val webname: String,
  val countryCode: Input<Any>
) : Query<GetBookRatingsQuery.Data, GetBookRatingsQuery.Data, Operation.Variables> {
  /**
   * Built once per instance from the constructor properties; the JVM transient flag keeps this
   * anonymous object out of Java serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new mutable map on each call. webname is always present, but countryCode is added
    // only when its Input is defined, so webname "abc" with an undefined countryCode gives a map
    // with just one entry.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("webname", webname)
        if (countryCode.defined) {
          put("countryCode", countryCode.value)
        }
      }

    // Mirrors valueMap when serializing: webname is written as a plain string, and countryCode
    // only when it is defined.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        writer ->
      writer.writeString("webname", webname)
      if (countryCode.defined) {
        // countryCode goes through the COUNTRYCODE custom scalar, so its value is converted by the
        // adapter that the ScalarTypeAdapters in use register for that type.
        writer.writeCustom("countryCode", CustomType.COUNTRYCODE, countryCode.value)
      }
    }
  }

  /**
   * A constant string handed to the runtime as this operation's id; nothing in this class derives
   * it from QUERY_DOCUMENT.
   */
  override fun operationId(): String = "7b4d966e722f0d66631fe71d45bc23b69ef46e78948a129037714373c6a14ff3"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every parse overload ends here: the parser reads the JSON from source and builds Data through
   * responseFieldMapper, using the given adapters for custom scalars such as ID.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBookRatingsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload can do the
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetBookRatingsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * These two overloads only fill in ScalarTypeAdapters.DEFAULT, so custom scalars are decoded
   * with the default adapters.
   */
  override fun parse(source: BufferedSource): Response<GetBookRatingsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetBookRatingsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms send the full query document and do not ask for automatic persisted queries;
   * only the three-argument overload lets the caller change those two flags.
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
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * Data is already the type callers receive, so it passes through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point for reading a response: the runtime supplies a reader for the data object, and
   * Data.invoke walks the tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data(it) }

  /**
   * Holds the bookmaker's statistics block; the selected fields live in BookStatFragment, which is
   * reached through fragments.
   */
  data class Statistics(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its own fields into the same
     * object, matching the order in which invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * __typename is declared not optional, so a missing value throws at the !!. The fragment is
       * read from this same reader, not from a nested object.
       */
      operator fun invoke(reader: ResponseReader): Statistics = Statistics(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
    }

    data class Fragments(
      val bookStatFragment: BookStatFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(bookStatFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * The fragment is keyed on __typename. If the reader returns null for it, the !! throws a
         * NullPointerException and parsing of the whole response fails.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            bookStatFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            BookStatFragment(it) }!!
          )
      }
    }
  }

  /**
   * One entry of featureRatings, read in the same two steps as Statistics, with its data in
   * BookFeatureRatingFragment.
   */
  data class FeatureRating(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): FeatureRating = FeatureRating(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
    }

    data class Fragments(
      val bookFeatureRatingFragment: BookFeatureRatingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(bookFeatureRatingFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * As with Statistics, a null fragment result throws at the !! and aborts the parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            bookFeatureRatingFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            BookFeatureRatingFragment(it) }!!
          )
      }
    }
  }

  /**
   * The viewer's review of this bookmaker, wrapping BookReviewFragment; as the document shows,
   * that fragment also pulls in UserInfoFragment for the review's user.
   */
  data class ViewerReview(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): ViewerReview = ViewerReview(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
    }

    data class Fragments(
      val bookReviewFragment: BookReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(bookReviewFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * A null fragment result throws at the !!, just as in the other two wrappers.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            bookReviewFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            BookReviewFragment(it) }!!
          )
      }
    }
  }

  /**
   * Root object of the result. statistics and viewerReview may be null, while featureRatings is a
   * non-null list that may be empty.
   */
  data class BookmakerByWebname(
    val __typename: String,
    val id: String,
    val webname: String,
    val statistics: Statistics?,
    val featureRatings: List<FeatureRating>,
    val viewerReview: ViewerReview?
  ) {
    /**
     * Writes the six fields in RESPONSE_FIELDS order. Each index used here has to keep matching
     * its position in that array, including index 1, which is cast to a custom type field.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], webname)
        writer.writeObject(RESPONSE_FIELDS[3], statistics?.marshaller())
        // Each rating is written as a nested object through its own marshaller.
        writer.writeList(RESPONSE_FIELDS[4], featureRatings) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        writer.writeObject(RESPONSE_FIELDS[5], viewerReview?.marshaller())
      }

    companion object {
      /**
       * The sort argument is fixed to FEATURE_PRIORITY_DESC both here and in QUERY_DOCUMENT. The
       * two fields flagged true, statistics and viewerReview, are the ones this class declares
       * nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("webname", "webname", null, false, null),
          ResponseField.forObject("statistics", "statistics", null, true, null),
          ResponseField.forList("featureRatings", "featureRatings", mapOf(
              "sort" to "FEATURE_PRIORITY_DESC"
              ), false, null),
          ResponseField.forObject("viewerReview", "viewerReview", null, true, null)
          )

      /**
       * id is the ID custom scalar, decoded to String by the active adapters. __typename, id and
       * webname are required, and each throws on null.
       */
      operator fun invoke(reader: ResponseReader): BookmakerByWebname = BookmakerByWebname(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
              ResponseField.CustomTypeField)!!,
          webname = reader.readString(RESPONSE_FIELDS[2])!!,
          statistics = reader.readObject(RESPONSE_FIELDS[3]) {
            // Runs only when statistics is non-null in the response; otherwise the field stays
            // null.
            Statistics(it)
          },
          featureRatings = reader.readList(RESPONSE_FIELDS[4]) { listItemReader ->
            listItemReader.readObject {
              // Each item is built and then checked with !!, so a null entry in the response list
              // aborts parsing. Items keep the order in which they arrive.
              FeatureRating(it) }
          }!!.map { it!! },
          viewerReview = reader.readObject(RESPONSE_FIELDS[5]) {
            // A null viewerReview in the response stays null, and this lambda does not run.
            ViewerReview(it) }
        )
    }
  }

  /**
   * Top-level result; bookmakerByWebname is null whenever the response holds null for that field.
   */
  data class Data(
    val bookmakerByWebname: BookmakerByWebname?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], bookmakerByWebname?.marshaller())
      }

    companion object {
      /**
       * The arguments refer to the operation's variables by name rather than holding literal
       * values. countryCode is listed here even when valueMap leaves it out.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("bookmakerByWebname", "bookmakerByWebname",
              mapOf(
                  "webname" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "webname"
                      ),
                  "countryCode" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "countryCode"
                      )
                  ),
              true, null)
          )

      /**
       * Called through responseFieldMapper; reads the single root field and hands its contents to
       * BookmakerByWebname.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          bookmakerByWebname = reader.readObject(RESPONSE_FIELDS[0]) {
          BookmakerByWebname(it) }
        )
    }
  }

  companion object {
    /**
     * Minified once when the companion is initialized. The fragment definitions have to stay in
     * step with the BookStatFragment, BookFeatureRatingFragment and BookReviewFragment classes
     * that read them, and the variable names with valueMap.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetBookRatings(${'$'}webname: String!, ${'$'}countryCode: CountryCode) {\n  bookmakerByWebname(webname: ${'$'}webname, countryCode: ${'$'}countryCode) {\n    __typename\n    id\n    webname\n    statistics {\n      __typename\n      ...BookStatFragment\n    }\n    featureRatings(sort: FEATURE_PRIORITY_DESC) {\n      __typename\n      ...BookFeatureRatingFragment\n    }\n    viewerReview {\n      __typename\n      ...BookReviewFragment\n    }\n  }\n}\nfragment BookStatFragment on BookmakerStatistics {\n  __typename\n  reviewCount\n  reviewScoreAvg\n  bonusCount\n}\nfragment BookFeatureRatingFragment on BookmakerFeatureRating {\n  __typename\n  id\n  score\n  feature {\n    __typename\n    id\n    name\n  }\n}\nfragment BookReviewFragment on BookmakerReview {\n  __typename\n  id\n  createTime\n  score\n  description\n  user {\n    __typename\n    ...UserInfoFragment\n  }\n}\nfragment UserInfoFragment on User {\n  __typename\n  id\n  name\n  roi\n  avatar\n  winRate\n  betsForm {\n    __typename\n    state\n  }\n  hasRoles {\n    __typename\n    moderator\n    communityModerator\n    pro\n    user\n    banned\n  }\n}")
    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "GetBookRatings"
      }
  }
}
