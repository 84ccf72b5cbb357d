/*
 * Describes one GraphQL query that fetches a user rating for a rating type and an optional year
 * and month, with the first N rankings, and turns the reply into typed Kotlin objects. The query
 * class holds the variables, serializes them into the request, and hands the response reader to
 * Data. Data, UserRating, Ranking and ViewerRatingStat each read their own fields through a
 * private RESPONSE_FIELDS array. Each can also write itself back through a marshaller. Ranking and
 * ViewerRatingStat both delegate their stat fields to UserRatingStatFragment, which reads from the
 * same JSON object as its parent.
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
import com.valvorix.betting.fragment.UserRatingStatFragment
import com.valvorix.betting.type.UserRatingType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two queries are equal when all four variables are equal. Year and month are compared as Input
 * wrappers, so an undefined input and a defined null input may compare differently.
 */
class UserRatingQuery(type: UserRatingType, year: Input<String>, month: Input<String>, first: Int) : Query<UserRatingQuery.Data, UserRatingQuery.Data, Operation.Variables> {
 val type: UserRatingType = type

 val year: Input<String> = year

 val month: Input<String> = month

 val first: Int = first


 /**
  * Returns a fixed identifier for the operation. It does not depend on the variable values, so
  * every instance returns the same string.
  */
 override fun operationId(): String {
  return "5cd5a5744234bb7f67155bd21ab53a5f50ef90eed74fe8e128e93ecea2e347b2"
 }

 override fun queryDocument(): String {
  return QUERY_DOCUMENT
 }

 /**
  * The query's data and its wrapped data are the same type, so the parsed Data is passed through
  * unchanged.
  */
 override fun wrapData(data: Data?): Data? {
  return data
 }

 /**
  * The library calls this with a reader positioned at the response's data object. The companion
  * invoke of Data does the actual field reading.
  */
 override fun responseFieldMapper(): ResponseFieldMapper<Data> {
  return object : ResponseFieldMapper<Data> {
   override fun map(responseReader: ResponseReader): Data {
    return UserRatingQuery.Data(responseReader)
   }
  }
 }

 /**
  * Returns the single variables object built at construction. It reads the current property values
  * each time its maps are produced.
  */
 override fun variables(): Operation.Variables {
  return variables
 }

 override fun name(): OperationName {
  return OPERATION_NAME
 }

 /**
  * All parse overloads end here. ByteString input is wrapped in an okio Buffer, and overloads
  * without adapters use ScalarTypeAdapters.DEFAULT.
  */
 override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserRatingQuery.Data> =
     SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
 override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserRatingQuery.Data> =
     parse(Buffer().write(byteString), scalarTypeAdapters)
 override fun parse(source: BufferedSource): Response<UserRatingQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
 override fun parse(byteString: ByteString): Response<UserRatingQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
 /**
  * Both short forms pass autoPersistQueries=false and withQueryDocument=true. The full query text
  * is therefore always sent, with no persisted-query request.
  */
 override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
     OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
 override fun composeRequestBody(): ByteString =
     OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

 override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
  return OperationRequestBodyComposer.compose(
   operation = this,
   autoPersistQueries = autoPersistQueries,
   withQueryDocument = withQueryDocument,
   scalarTypeAdapters = scalarTypeAdapters
  )
 }

 override fun equals(other: Any?): Boolean {
  if (this === other) {
   return true
  }
  if (other !is UserRatingQuery) {
   return false
  }
  // All four variables take part, matching hashCode below. This keeps equal queries in the same
  // hash bucket.
  return type == other.type && year == other.year && month == other.month && first == other.first
 }

 override fun hashCode(): Int {
  // Standard 31-multiplier combination. For example, with hashes type=1, year=2, month=3 and
  // first=4, the result is ((1·31+2)·31+3)·31+4 = 31810. Larger values simply wrap around in Int
  // arithmetic.
  return ((type.hashCode() * 31 + year.hashCode()) * 31 + month.hashCode()) * 31 + first
 }

 override fun toString(): String {
  return "UserRatingQuery(type=$type, year=$year, month=$month, first=$first)"
 }

 @Transient
 private val variables: Operation.Variables = object : Operation.Variables() {

  // The map holds the type enum object itself. The marshaller below writes its rawValue string
  // instead.
  override fun valueMap(): Map<String, Any?> {
   val result = mutableMapOf<String, Any?>()
   result["type"] = type
   // An undefined year is left out of the map entirely, while a defined null is stored as a null
   // entry. The same rule applies to month.
   if (year.defined) {
    result["year"] = year.value
   }
   if (month.defined) {
    result["month"] = month.value
   }
   result["first"] = first
   return result
  }

  // Writes the request variables in the same order as valueMap. The optional year and month are
  // written only when defined. Type and first are required non-null in the query document, so they
  // are always written.
  override fun marshaller(): InputFieldMarshaller {
   return InputFieldMarshaller.invoke { writer ->
    writer.writeString("type", type.rawValue)
    if (year.defined) {
     writer.writeString("year", year.value)
    }
    if (month.defined) {
     writer.writeString("month", month.value)
    }
    writer.writeInt("first", first)
   }
  }

 }

 /**
  * Root of the response tree. It holds exactly one non-null userRating.
  */
 class Data(userRating: UserRatingQuery.UserRating) : Operation.Data {
  val userRating: UserRatingQuery.UserRating = userRating

  /**
   * Writes userRating back under the field described by RESPONSE_FIELDS[0]. The variable arguments
   * are kept with that field.
   */
  override fun marshaller(): ResponseFieldMarshaller {
   return ResponseFieldMarshaller.invoke { writer ->
    writer.writeObject(RESPONSE_FIELDS[0], userRating.marshaller())
   }
  }

  override fun toString(): String {
   return "Data(userRating=$userRating)"
  }

  override fun hashCode(): Int {
   return userRating.hashCode()
  }

  override fun equals(other: Any?): Boolean {
   if (this === other) {
    return true
   }
   if (other !is Data) {
    return false
   }
   return userRating == other.userRating
  }

  companion object {
   /**
    * The argument map ties the userRating field to the type, year and month variables. The first
    * variable is not used here; it belongs to rankings.
    */
   private val RESPONSE_FIELDS: Array<ResponseField> =  arrayOf(
       ResponseField.forObject("userRating", "userRating", mapOf<String, Any?>(
               "type" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "type"
               ), 
               "year" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "year"
               ), 
               "month" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "month"
               )
          ), false, null)
      )

   operator fun invoke(reader: ResponseReader): Data {
    return reader.run {
     // The !! makes parsing throw a NullPointerException when the response has no userRating
     // object.
     val userRating = readObject<UserRating>(RESPONSE_FIELDS[0]) { reader ->
      UserRating(reader)
     }!!
     Data(userRating = userRating)
    }
   }
  }
 }

 /**
  * viewerRatingStat may be null, but rankings is a non-null list with non-null items once parsed.
  */
 class UserRating(__typename: String, viewerRatingStat: UserRatingQuery.ViewerRatingStat?, rankings: List<UserRatingQuery.Ranking>) {
  val __typename: String = __typename

  val viewerRatingStat: UserRatingQuery.ViewerRatingStat? = viewerRatingStat

  val rankings: List<UserRatingQuery.Ranking> = rankings

  fun marshaller(): ResponseFieldMarshaller {
   return ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // When viewerRatingStat is null, a null object is written for that field.
    writer.writeObject(RESPONSE_FIELDS[1], viewerRatingStat?.marshaller())
    // Each ranking writes itself through its own marshaller. The null check only guards the list
    // value passed into the lambda.
    writer.writeList(RESPONSE_FIELDS[2], rankings) { value, listItemWriter ->
     if (value != null) {
      for (item in value) {
       listItemWriter.writeObject(item.marshaller())
      }
     }
    }
   }
  }

  override fun toString(): String {
   return "UserRating(__typename=$__typename, viewerRatingStat=$viewerRatingStat, rankings=$rankings)"
  }

  override fun hashCode(): Int {
   return (__typename.hashCode() * 31 + (viewerRatingStat?.hashCode() ?: 0)) * 31 + rankings.hashCode()
  }

  override fun equals(other: Any?): Boolean {
   if (this === other) {
    return true
   }
   if (other !is UserRating) {
    return false
   }
   return __typename == other.__typename && viewerRatingStat == other.viewerRatingStat && rankings == other.rankings
  }

  companion object {
   /**
    * Order matters: invoke and marshaller address these entries by index 0, 1 and 2. The rankings
    * entry carries the first argument.
    */
   private val RESPONSE_FIELDS: Array<ResponseField> =  arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null),
       ResponseField.forObject("viewerRatingStat", "viewerRatingStat", null, true, null),
       ResponseField.forList("rankings", "rankings", mapOf<String, Any?>(
               "first" to mapOf<String, Any?>(
                "kind" to "Variable", 
                "variableName" to "first"
               )
          ), false, null)
      )

   operator fun invoke(reader: ResponseReader): UserRating {
    return reader.run {
     // A missing __typename throws here before any other field is read.
     val __typename = readString(RESPONSE_FIELDS[0])!!
     val viewerRatingStat = readObject<ViewerRatingStat>(RESPONSE_FIELDS[1]) { reader ->
      ViewerRatingStat(reader)
     }
     // Each list element is read as an object through Ranking's invoke.
     val rankings = this.readList<Ranking>(RESPONSE_FIELDS[2]) { reader ->
      reader.readObject<Ranking> { reader ->
       Ranking(reader)
      }
     }
     UserRating(
      __typename = __typename,
      viewerRatingStat = viewerRatingStat,
      rankings = rankings!!.map { it!! }
     )
    }
   }
  }
 }

 /**
  * The __typename is stored on the ranking itself, and all stat fields live in Fragments.
  */
 class Ranking(__typename: String, fragments: UserRatingQuery.Ranking.Fragments) {
  val __typename: String = __typename

  val fragments: UserRatingQuery.Ranking.Fragments = fragments

  fun marshaller(): ResponseFieldMarshaller {
   return ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The fragment marshaller writes into the same writer, so its fields land in the same JSON
    // object as __typename.
    val __fragments = fragments
    __fragments.marshaller().marshal(writer)
   }
  }

  override fun toString(): String {
   return "Ranking(__typename=$__typename, fragments=$fragments)"
  }

  override fun hashCode(): Int {
   return __typename.hashCode() * 31 + fragments.hashCode()
  }

  override fun equals(other: Any?): Boolean {
   if (this === other) {
    return true
   }
   if (other !is Ranking) {
    return false
   }
   return __typename == other.__typename && fragments == other.fragments
  }

  companion object {
   private val RESPONSE_FIELDS: Array<ResponseField> =  arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null),
       ResponseField.forString("__typename", "__typename", null, false, null)
      )

   operator fun invoke(reader: ResponseReader): Ranking {
    return reader.run {
     // Only entry 0 of RESPONSE_FIELDS is read here.
     val __typename = readString(RESPONSE_FIELDS[0])!!
     // The same reader is passed on, so the fragment reads its fields from this ranking's object
     // rather than from a nested one.
     val fragments = UserRatingQuery.Ranking.Fragments(reader
      )
     Ranking(
      __typename = __typename,
      fragments = fragments
     )
    }
   }
  }

  /**
   * Wraps the single fragment so its fields stay grouped apart from the ranking's own __typename.
   */
  class Fragments(userRatingStatFragment: UserRatingStatFragment) {
   val userRatingStatFragment: UserRatingStatFragment = userRatingStatFragment

   /**
    * Writes the fragment's fields inline, not as a nested object.
    */
   fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
     writer.writeFragment(userRatingStatFragment.marshaller())
    }
   }

   override fun toString(): String {
    return "Fragments(userRatingStatFragment=$userRatingStatFragment)"
   }

   override fun hashCode(): Int {
    return userRatingStatFragment.hashCode()
   }

   override fun equals(other: Any?): Boolean {
    if (this === other) {
     return true
    }
    if (other !is Fragments) {
     return false
    }
    return userRatingStatFragment == other.userRatingStatFragment
   }

   companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> =  arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
       )

    operator fun invoke(reader: ResponseReader): Fragments {
     return reader.run {
      // The fragment is keyed on __typename. The !! throws if the reader returns no fragment for
      // this object.
      val userRatingStatFragment = readFragment<UserRatingStatFragment>(RESPONSE_FIELDS[0]) { reader ->
       UserRatingStatFragment(reader)
      }!!
      Fragments(userRatingStatFragment = userRatingStatFragment)
     }
    }
   }
  }
 }

 /**
  * Same structure as Ranking, used for the viewer's own stat. Its parent field may be absent,
  * which UserRating stores as null.
  */
 class ViewerRatingStat(__typename: String, fragments: UserRatingQuery.ViewerRatingStat.Fragments) {
  val __typename: String = __typename

  val fragments: UserRatingQuery.ViewerRatingStat.Fragments = fragments

  fun marshaller(): ResponseFieldMarshaller {
   return ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    val __fragments = fragments
    // Like Ranking, the fragment's fields are written into the same object as __typename.
    __fragments.marshaller().marshal(writer)
   }
  }

  override fun toString(): String {
   return "ViewerRatingStat(__typename=$__typename, fragments=$fragments)"
  }

  override fun hashCode(): Int {
   return __typename.hashCode() * 31 + fragments.hashCode()
  }

  override fun equals(other: Any?): Boolean {
   if (this === other) {
    return true
   }
   if (other !is ViewerRatingStat) {
    return false
   }
   return __typename == other.__typename && fragments == other.fragments
  }

  companion object {
   private val RESPONSE_FIELDS: Array<ResponseField> =  arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null),
       ResponseField.forString("__typename", "__typename", null, false, null)
      )

   operator fun invoke(reader: ResponseReader): ViewerRatingStat {
    return reader.run {
     // Reads __typename first, then the fragment from the same reader.
     val __typename = readString(RESPONSE_FIELDS[0])!!
     val fragments = UserRatingQuery.ViewerRatingStat.Fragments(reader
      )
     ViewerRatingStat(
      __typename = __typename,
      fragments = fragments
     )
    }
   }
  }

  /**
   * Same shape as Ranking.Fragments but a separate type, so the two are never equal to each other.
   */
  class Fragments(userRatingStatFragment: UserRatingStatFragment) {
   val userRatingStatFragment: UserRatingStatFragment = userRatingStatFragment

   fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
     writer.writeFragment(userRatingStatFragment.marshaller())
    }
   }

   override fun toString(): String {
    return "Fragments(userRatingStatFragment=$userRatingStatFragment)"
   }

   override fun hashCode(): Int {
    return userRatingStatFragment.hashCode()
   }

   override fun equals(other: Any?): Boolean {
    if (this === other) {
     return true
    }
    if (other !is Fragments) {
     return false
    }
    return userRatingStatFragment == other.userRatingStatFragment
   }

   companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> =  arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
       )

    operator fun invoke(reader: ResponseReader): Fragments {
     return reader.run {
      // Throws when the reader yields no fragment for this object.
      val userRatingStatFragment = readFragment<UserRatingStatFragment>(RESPONSE_FIELDS[0]) { reader ->
       UserRatingStatFragment(reader)
      }!!
      Fragments(userRatingStatFragment = userRatingStatFragment)
     }
    }
   }
  }
 }

 companion object {
  /**
   * The document declares $type and $first as non-null and $year and $month as nullable, matching
   * which variables the marshaller always writes. Both fragment definitions are included in the
   * text, and the minifier compacts the whitespace before it is sent.
   */
  private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query UserRating(\$type: UserRatingType!, \$year: String, \$month: String, \$first: Int!) {\n  userRating(type: \$type, year: \$year, month: \$month) {\n    __typename\n    viewerRatingStat {\n      __typename\n      ...UserRatingStatFragment\n    }\n    rankings(first: \$first) {\n      __typename\n      ...UserRatingStatFragment\n    }\n  }\n}\nfragment UserRatingStatFragment on UserRatingStat {\n  __typename\n  user {\n    __typename\n    ...UserInfoFragment\n    viewerHasInFavorites\n  }\n  rank\n  roi\n  winRate\n  betsCount\n}\nfragment UserInfoFragment on User {\n  __typename\n  id\n  name\n  roi\n  avatar\n  winRate\n  betsForm {\n    __typename\n    state\n  }\n  hasRoles {\n    __typename\n    moderator\n    communityModerator\n    pro\n    user\n    banned\n  }\n}")

  /**
   * Returns the name given after "query" in the document above.
   */
  private val OPERATION_NAME: OperationName = object : OperationName {
   override fun name(): String {
    return "UserRating"
   }
  }

 }
}
