/*
 * Builds and parses one GraphQL query that fetches four root fields in one request: top odds
 * statistics, a feed of forecasts, one bookmaker ratings page and a list of sports. A caller
 * constructs the query with six variables. Apollo then calls variables() to serialize them,
 * queryDocument() or operationId() to identify the request, and responseFieldMapper() to turn the
 * JSON data object into a Data tree. Each root field is read into a wrapper class that reads
 * __typename first and then hands the same reader to one fragment class for all other fields.
 * Every wrapper also has a marshaller that writes the same shape back through a ResponseWriter.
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
import com.valvorix.betting.fragment.BetsPageFragment
import com.valvorix.betting.fragment.BookmakerRatingsPageFragment
import com.valvorix.betting.fragment.KindOfSportShort
import com.valvorix.betting.fragment.TopOddsStatFragment
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.TopOddsStatInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Three variables are required and always sent. first, offset and isOld are wrapped in Input, so a
 * caller can leave them out entirely, which is not the same as sending an explicit null. As a data
 * class, its equals, hashCode and toString cover only these six constructor values, not the
 * variables object below.
 */
data class AllForecastsDataWithAdsAndSportsQuery(
  val topOddsInput: TopOddsStatInput,
  val booksFilter: BookmakerRatingFilter,
  val testID: String,
  val first: Input<Int>,
  val offset: Input<Int>,
  val isOld: Input<Boolean>
) : Query<AllForecastsDataWithAdsAndSportsQuery.Data, AllForecastsDataWithAdsAndSportsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A new map is built on every call, so a caller that mutates the result does not affect
      // later calls.
      val result = mutableMapOf<String, Any?>()
      result["topOddsInput"] = topOddsInput
      result["booksFilter"] = booksFilter
      result["testID"] = testID
      // Only defined inputs get a key. For example, first = Input.absent() leaves no first key at
      // all. An Input that is defined but holds null produces the entry first -> null, which is an
      // explicit null.
      if (first.defined) {
        result["first"] = first.value
      }
      if (offset.defined) {
        result["offset"] = offset.value
      }
      if (isOld.defined) {
        result["isOld"] = isOld.value
      }
      return result
    }

    // Writes the same variables as valueMap(), in the same order, but through typed writers so
    // each value is encoded by its GraphQL type. When a variable is added or removed, this method
    // and valueMap() have to change together.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // Each input object writes its own fields through its own marshaller, nested under the
      // variable name.
      it.writeObject("topOddsInput", topOddsInput.marshaller()) 
      it.writeObject("booksFilter", booksFilter.marshaller()) 
      // testID is declared ID! in the document, so it goes through the CustomType.ID scalar
      // mapping rather than as a plain string. The ScalarTypeAdapters passed to composeRequestBody
      // decide its wire form.
      it.writeCustom("testID", CustomType.ID, testID) 
      // These are the same defined checks as in valueMap(): an undefined Input is skipped, so its
      // key is absent from the request variables.
      if (first.defined) {
        it.writeInt("first", first.value)
      }
      if (offset.defined) {
        it.writeInt("offset", offset.value)
      }
      if (isOld.defined) {
        it.writeBoolean("isOld", isOld.value)
      }
    }
  }

  /**
   * Data is both the raw and the wrapped type of this query, so no conversion happens and a null
   * passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All four parse overloads end here. SimpleOperationResponseParser reads the JSON body, uses
   * responseFieldMapper() to build Data and returns the result wrapped in a Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AllForecastsDataWithAdsAndSportsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString is written into a fresh okio Buffer, so the BufferedSource overload above can
   * read it.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AllForecastsDataWithAdsAndSportsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * These two convenience overloads use ScalarTypeAdapters.DEFAULT, so no app-registered scalar
   * adapters take part. Use the adapter-taking versions when custom scalar mappings are needed.
   */
  override fun parse(source: BufferedSource): Response<AllForecastsDataWithAdsAndSportsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<AllForecastsDataWithAdsAndSportsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes autoPersistQueries = false and withQueryDocument = true, so the body carries the full
   * minified QUERY_DOCUMENT together with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Exposes both flags to the caller. For example, withQueryDocument = false composes a body
   * without the query text, so the server has to identify the operation some other way, such as by
   * its id.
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
   * Apollo calls this with a reader on the response's data object. Data(reader) resolves to the
   * companion's invoke, not the constructor, because the argument is a ResponseReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * The document and the operation name come from companion constants that are built once per
   * class load, not once per query instance.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the same instance every time, bound to this query's constructor values.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Root of a parsed response; each property matches one aliased root field in QUERY_DOCUMENT.
   * popularOdds and forecasts are non-null, matching the optional flag false in RESPONSE_FIELDS.
   * books and sports, and each single sport entry, may be null.
   */
  data class Data(
    val popularOdds: List<PopularOdd>,
    val forecasts: Forecasts,
    val books: Books?,
    val sports: List<Sport?>?
  ) : Operation.Data {
    /**
     * Writes the four fields in RESPONSE_FIELDS order. Index i of the array must describe the same
     * property here and in invoke, or values land under the wrong response name.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // The callback's parameter type admits a null list, hence the null-safe forEach, although
      // popularOdds itself is never null here.
      it.writeList(RESPONSE_FIELDS[0], popularOdds) { value: List<PopularOdd>?, listItemWriter: ResponseWriter.ListItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }

      // forecasts is non-null, so its marshaller is always passed.
      it.writeObject(RESPONSE_FIELDS[1], forecasts.marshaller())

      // When books is null, null is passed in place of a marshaller, so the field is still
      // written, just without an object.
      it.writeObject(RESPONSE_FIELDS[2], books?.marshaller())

      it.writeList(RESPONSE_FIELDS[3], sports) { value: List<Sport?>?, listItemWriter: ResponseWriter.ListItemWriter ->
        value?.forEach {
          // Null sport entries are passed on as null items, so list positions are preserved.
          listItemWriter.writeObject(it?.marshaller())
        }
      }
    }

    companion object {
      /**
       * An argument given as a map with kind Variable names a query variable and is resolved from
       * variables().valueMap() whenever Apollo needs the concrete value, for example for a cache
       * key. Plain values such as first 1 (given as the string "1") and sort PRIORITY_DESC mirror
       * the literals in QUERY_DOCUMENT. The boolean after the arguments marks a field optional:
       * false for popularOdds and forecasts, true for books and sports.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("popularOdds", "topOddsStat", 
          mapOf<String, Any>(
            "input" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "topOddsInput"
        ))
      , false, null), 
        
        ResponseField.forObject("forecasts", "betsSmartFeed", 
          mapOf<String, Any>(
            "testID" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "testID"
        ),
            "first" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "first"
        ),
            "offset" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "offset"
        ),
            "isOld" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "isOld"
        )
        )
      , false, null), 
        
        ResponseField.forObject("books", "bookmakerRatings", 
          mapOf<String, Any>(
            "first" to "1",
            "filter" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "booksFilter"
        ),
            "sort" to "PRIORITY_DESC"
        )
      , true, null), 
        
        ResponseField.forList("sports", "sports", 
          null
      , true, null)
      )

      /**
       * Reads the four root fields in array order. The !! on the popularOdds list, on each of its
       * items and on forecasts turns a null value into a NullPointerException during parsing,
       * matching the non-null property types. books and sports stay null when the response gives
       * null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
            listItemReader.readObject { reader ->
              PopularOdd(reader)
            }
          }!!.map { it!! },
          reader.readObject(RESPONSE_FIELDS[1]) { reader ->
            Forecasts(reader)
          }!!,
          reader.readObject(RESPONSE_FIELDS[2]) { reader ->
            Books(reader)
          },
          reader.readList(RESPONSE_FIELDS[3]) { listItemReader ->
            listItemReader.readObject { reader ->
              Sport(reader)
            }
          }
        )
      }
    }
  }

  /**
   * Wrapper for one topOddsStat entry: __typename plus every other field, all of which come from
   * TopOddsStatFragment. It is a plain class whose hand-written equals, hashCode and toString all
   * use both properties, so it compares by value like a data class.
   */
  class PopularOdd(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its own fields into the same object,
     * so the output is one flat object rather than a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)

      fragments.marshaller().marshal(it)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PopularOdd) return false

      // Two wrappers are equal only if both the type name and the fragment contents are equal,
      // which in turn relies on the fragment class's own equals.
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // This is the usual 31-multiplier combination over exactly the properties equals compares,
      // so equal objects hash equally.
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "PopularOdd(__typename=$__typename, fragments=$fragments)"
    }

    /**
     * Holds the one fragment selected on this field. Its invoke reads from the same ResponseReader
     * as the enclosing PopularOdd, because the fragment's fields sit in the same JSON object.
     */
    class Fragments(
      val topOddsStatFragment: TopOddsStatFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(topOddsStatFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (topOddsStatFragment != other.topOddsStatFragment) return false

        return true
      }

      override fun hashCode(): Int {
        var result = topOddsStatFragment.hashCode()
        return result
      }

      override fun toString(): String {
        return "Fragments(topOddsStatFragment=$topOddsStatFragment)"
      }

      companion object {
        /**
         * A fragment field with null conditions, so readFragment applies TopOddsStatFragment
         * whatever the concrete __typename is.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a null fragment result a parse failure. With no type condition on the
         * field, a fragment is expected for every entry.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              TopOddsStatFragment(reader
              )
            }!!
          )
        }
      }
    }

    companion object {
      /**
       * Index 0 describes the required __typename string that invoke and marshaller use.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename before building Fragments from the same reader. Fragments(reader)
       * resolves to Fragments.invoke because its argument is a ResponseReader.
       */
      operator fun invoke(reader: ResponseReader): PopularOdd {
        return PopularOdd(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
        )
      }
    }
  }

  /**
   * Wrapper for the single betsSmartFeed result. It follows the same pattern as PopularOdd, with
   * every field besides __typename coming from BetsPageFragment. Its equality is likewise by value
   * over __typename and fragments.
   */
  class Forecasts(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the fragment's fields flattened into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)

      fragments.marshaller().marshal(it)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Forecasts) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "Forecasts(__typename=$__typename, fragments=$fragments)"
    }

    /**
     * Carries the BetsPageFragment read from the same JSON object as the enclosing Forecasts.
     */
    class Fragments(
      val betsPageFragment: BetsPageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(betsPageFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (betsPageFragment != other.betsPageFragment) return false

        return true
      }

      override fun hashCode(): Int {
        var result = betsPageFragment.hashCode()
        return result
      }

      override fun toString(): String {
        return "Fragments(betsPageFragment=$betsPageFragment)"
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              BetsPageFragment(reader
              )
            }!!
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
       * A missing __typename fails through !! before the fragment is read.
       */
      operator fun invoke(reader: ResponseReader): Forecasts {
        return Forecasts(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
        )
      }
    }
  }

  /**
   * Wrapper for the bookmakerRatings result, which QUERY_DOCUMENT requests with first 1. Its
   * fields beyond __typename all come from BookmakerRatingsPageFragment, and it may be absent as a
   * whole because Data.books is nullable.
   */
  class Books(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)

      fragments.marshaller().marshal(it)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Books) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "Books(__typename=$__typename, fragments=$fragments)"
    }

    /**
     * Carries the BookmakerRatingsPageFragment read from the same object as the enclosing Books.
     */
    class Fragments(
      val bookmakerRatingsPageFragment: BookmakerRatingsPageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(bookmakerRatingsPageFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (bookmakerRatingsPageFragment != other.bookmakerRatingsPageFragment) return false

        return true
      }

      override fun hashCode(): Int {
        var result = bookmakerRatingsPageFragment.hashCode()
        return result
      }

      override fun toString(): String {
        return "Fragments(bookmakerRatingsPageFragment=$bookmakerRatingsPageFragment)"
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              BookmakerRatingsPageFragment(reader
              )
            }!!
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
       * Called only when the books field is non-null, because readObject skips the block for a
       * null object.
       */
      operator fun invoke(reader: ResponseReader): Books {
        return Books(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
        )
      }
    }
  }

  /**
   * Wrapper for one entry of the sports list. Its fields beyond __typename come from
   * KindOfSportShort, and the same equality and marshalling rules apply as for the other wrappers.
   */
  class Sport(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)

      fragments.marshaller().marshal(it)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Sport) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "Sport(__typename=$__typename, fragments=$fragments)"
    }

    /**
     * Carries the KindOfSportShort fragment read from the same object as the enclosing Sport.
     */
    class Fragments(
      val kindOfSportShort: KindOfSportShort
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(kindOfSportShort.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (kindOfSportShort != other.kindOfSportShort) return false

        return true
      }

      override fun hashCode(): Int {
        var result = kindOfSportShort.hashCode()
        return result
      }

      override fun toString(): String {
        return "Fragments(kindOfSportShort=$kindOfSportShort)"
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              KindOfSportShort(reader
              )
            }!!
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
       * Builds one non-null list entry; null entries never reach this method and stay null in
       * Data.sports.
       */
      operator fun invoke(reader: ResponseReader): Sport {
        return Sport(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
        )
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId() for this operation.
     */
    private const val OPERATION_ID: String = "653dae61675b14601b87a98e5a760bae60c07a6ce5c6b92a96dc2ef4e6b4f035"

    /**
     * ${'$'} puts a literal dollar sign into the Kotlin raw string, where a bare $ would start a
     * template. The document declares six variables whose names match the valueMap() keys, and
     * aliases the root fields to the names that RESPONSE_FIELDS reads. It defines every fragment
     * reached from those fields, including nested ones such as ForecastFull and BookFragment, and
     * defines each fragment once even where it is spread twice, as with UserInfoFragment. minify
     * compacts whitespace once, when the companion is initialized.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        query AllForecastsDataWithAdsAndSports(${'$'}topOddsInput:TopOddsStatInput!, ${'$'}booksFilter: BookmakerRatingFilter!, ${'$'}testID: ID!, ${'$'}first: Int, ${'$'}offset: Int, ${'$'}isOld: Boolean) {
          popularOdds:  topOddsStat(input: ${'$'}topOddsInput) {
            __typename
            ...TopOddsStatFragment
          }
          forecasts: betsSmartFeed(testID: ${'$'}testID, first: ${'$'}first, offset: ${'$'}offset, isOld: ${'$'}isOld) {
            __typename
            ...BetsPageFragment
          }
          books: bookmakerRatings(first: 1, filter: ${'$'}booksFilter, sort: PRIORITY_DESC) {
            __typename
            ...BookmakerRatingsPageFragment
          }
          sports:sports {
            __typename
            ...KindOfSportShort
          }
        }
        fragment TopOddsStatFragment on TopOddsStat {
          __typename
          count
          match {
            __typename
            away {
              __typename
              ...MatchTeamShort
            }
            home {
              __typename
              ...MatchTeamShort
            }
          }
          odds {
            __typename
            ...OddFragment
          }
          percent
        }
        fragment OddFragment on Odds {
          __typename
          disabled
          fullName
          id
          line {
            __typename
            description
            name
            type
          }
          name
          rate
          type
        }
        fragment MatchTeamShort on statTeamMatch {
          __typename
          team {
            __typename
            logo {
              __typename
              main
            }
            name
          }
        }
        fragment BetsPageFragment on BetsPage {
          __typename
          list {
            __typename
            ...ForecastFull
          }
          pageInfo {
            __typename
            ...PageInfoFragment
          }
        }
        fragment ForecastFull on Bet {
          __typename
          id
          user {
            __typename
            ...UserInfoFragment
          }
          odds {
            __typename
            ...OddsFragment
          }
          match {
            __typename
            ...MatchFragment
          }
          facts
          name
          fullName
          amount
          description
          rate
          ctime
          state
          amountWin
          likesCount
          commentsCount
          repeatsCount
          sharesCount
          sponsored
          wasLiked
          isClosed
          isPaywalled
          top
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
        fragment OddsFragment on Odds {
          __typename
          id
          line {
            __typename
            ...OddsLineFragment
          }
          type
          rate
          mtime
          link
          name
          fullName
          disabled
        }
        fragment OddsLineFragment on OddsLine {
          __typename
          type
          name
        }
        fragment MatchFragment on Match {
          __typename
          id
          startTime
          minute
          minuteExtra
          betsCount
          awayTeam {
            __typename
            ...TeamMatchFragment
          }
          homeTeam {
            __typename
            ...TeamMatchFragment
          }
          state
          tournament {
            __typename
            ...TournamentFragment
          }
        }
        fragment TeamMatchFragment on TeamMatch {
          __typename
          team {
            __typename
            ...TeamFragment
          }
          score
          penaltyWin
        }
        fragment TeamFragment on Team {
          __typename
          id
          name
          logo
        }
        fragment TournamentFragment on Tournament {
          __typename
          id
          name
          countries {
            __typename
            id
            name
          }
          logo
        }
        fragment PageInfoFragment on PageInfo {
          __typename
          totalCount
          hasNextPage
          endCursor
        }
        fragment BookmakerRatingsPageFragment on BookmakerRatingsPage {
          __typename
          items {
            __typename
            bookmakers {
              __typename
              bookmaker {
                __typename
                ...BookWithBonusesFragment
              }
            }
          }
        }
        fragment BookWithBonusesFragment on Bookmaker {
          __typename
          ...BookFragment
          bonuses(first: 3, sort: PRIORITY_DESC, types: [MONEY, PERCENT]) {
            __typename
            ...BookSpecialBonus
            ...BookPercentBonus
            ...BookMoneyBonus
          }
        }
        fragment BookFragment on Bookmaker {
          __typename
          id
          webname
          name
          logo
          description
          primaryColor
          isPartner
          viewerReview {
            __typename
            ...BookReviewFragment
          }
          statistics {
            __typename
            ...BookStatFragment
          }
          featureRatings(sort: FEATURE_PRIORITY_DESC) {
            __typename
            ...BookFeatureRatingFragment
          }
          websites {
            __typename
            ...BookWebsiteFragment
          }
        }
        fragment BookSpecialBonus on BookmakerSpecialBonus {
          __typename
          ...BookBonusFragment
        }
        fragment BookPercentBonus on BookmakerPercentBonus {
          __typename
          percent
          ...BookBonusFragment
        }
        fragment BookMoneyBonus on BookmakerMoneyBonus {
          __typename
          amount
          currencyCode
          ...BookBonusFragment
        }
        fragment BookBonusFragment on BookmakerBonus {
          __typename
          id
          description
          shortDescription
          link
          name
          priority
          promocode
          bookmaker {
            __typename
            id
            webname
            primaryColor
          }
        }
        fragment BookReviewFragment on BookmakerReview {
          __typename
          id
          createTime
          score
          description
          user {
            __typename
            ...UserInfoFragment
          }
        }
        fragment BookStatFragment on BookmakerStatistics {
          __typename
          reviewCount
          reviewScoreAvg
          bonusCount
        }
        fragment BookFeatureRatingFragment on BookmakerFeatureRating {
          __typename
          id
          score
          feature {
            __typename
            id
            name
          }
        }
        fragment BookWebsiteFragment on BookmakerWebsite {
          __typename
          url
          type
        }
        fragment KindOfSportShort on NewSport {
          __typename
          id
          logoUrl
          name
          code
        }
      """.trimIndent())

    /**
     * Returns the operation name declared at the top of QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AllForecastsDataWithAdsAndSports"
    }
  }
}
