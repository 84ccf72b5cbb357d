/*
 * Defines a GraphQL query with no variables that fetches country phone codes and country names,
 * together with the typed model the response is read into and written back from. Parsing goes from
 * a byte string or source through SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data. Data then builds CountriesPhoneCodes and each List entry from the same reader. Each
 * model's marshaller writes its fields in the order of its RESPONSE_FIELDS array, and its invoke
 * reads them by the same indexes, so the two must stay in step. Request bodies are composed from
 * the minified document, the operation name and empty variables.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public class CountriesPhoneCodesQuery : Query<CountriesPhoneCodesQuery.Data, CountriesPhoneCodesQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data is both the raw and the wrapped type, so the parsed result is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> CountriesPhoneCodesQuery.Data(responseReader) }

  /**
   * Parsing drives responseFieldMapper, so the !! checks in the invoke functions below throw while
   * reading if a required field is null or missing.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<CountriesPhoneCodesQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into a fresh Buffer so the source-based overload does the work; the two
   * overloads below fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CountriesPhoneCodesQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<CountriesPhoneCodesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<CountriesPhoneCodesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms send the full query text without persisted-query hashing: autoPersistQueries
   * is false and withQueryDocument is true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets callers choose whether to use automatic persisted queries and whether to include the
   * document text.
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

  public data class Data(
    public val countriesPhoneCodes: CountriesPhoneCodes
  ) : Operation.Data {
    // Writes under RESPONSE_FIELDS[0], the same entry invoke reads from.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], countriesPhoneCodes.marshaller())
        }

    public companion object {
      /**
       * The false argument marks the field as not optional, matching the !! in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("countriesPhoneCodes", "countriesPhoneCodes", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): CountriesPhoneCodesQuery.Data {
        // The nested reader hands the sub-object to CountriesPhoneCodes; a null object throws
        // NullPointerException at the !!.
        val countriesPhoneCodes = reader.readObject<CountriesPhoneCodes>(RESPONSE_FIELDS[0]) {
            responseReader -> CountriesPhoneCodes(responseReader) }!!

        return Data(countriesPhoneCodes)
      }
    }
  }

  /**
   * The list property spells out kotlin.collections.List because the nested List class below
   * shadows the standard name inside this query.
   */
  public data class CountriesPhoneCodes(
    public val __typename: String,
    public val list: kotlin.collections.List<List>
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Each entry delegates to its own marshaller, so the written array keeps the order of
          // list.
          writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
        }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): CountriesPhoneCodesQuery.CountriesPhoneCodes {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads every element as a List object, then the !! checks reject both a null list and any
        // null element; for example, a three-entry array with one null throws rather than yielding
        // two entries.
        val list = reader.readList<List>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<List> { reader ->
              List(reader)
            }
        }!!.map { it!! }

        return CountriesPhoneCodes(__typename, list)
      }
    }
  }

  public data class List(
    public val __typename: String,
    public val phoneCode: String,
    public val countryName: String
  ) {
    /**
     * Field order matches RESPONSE_FIELDS and the reads in invoke: typename, phone code, country
     * name.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], phoneCode)
          writer.writeString(RESPONSE_FIELDS[2], countryName)
        }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("phoneCode", "phoneCode", null, false, null),
        ResponseField.forString("countryName", "countryName", null, false, null)
      )

      /**
       * All three strings are required; any null aborts parsing of the whole response.
       */
      public operator fun invoke(reader: ResponseReader): CountriesPhoneCodesQuery.List {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val phoneCode = reader.readString(RESPONSE_FIELDS[1])!!
        val countryName = reader.readString(RESPONSE_FIELDS[2])!!
        return List(__typename, phoneCode, countryName)
      }
    }
  }

  public companion object {
    /**
     * Opaque identifier returned by operationId(); it is not derived here from QUERY_DOCUMENT, so
     * editing the document does not update it.
     */
    private const val OPERATION_ID: String =
        "5b6107ad0e479782f6624c6cbbce90c257e0150439afc21ee6ef9c2ccda1af5b"

    /**
     * Minified once when the companion initializes; the selection set must match the
     * RESPONSE_FIELDS arrays above, since the readers look up fields by those names.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query CountriesPhoneCodes {
          |  countriesPhoneCodes {
          |    __typename
          |    list {
          |      __typename
          |      phoneCode
          |      countryName
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Supplies the operation name returned by name().
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CountriesPhoneCodes"
    }
  }
}
