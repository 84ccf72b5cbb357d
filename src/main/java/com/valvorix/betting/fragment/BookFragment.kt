/*
 * Converts one GraphQL bookmaker selection to and from Kotlin values through Apollo's response
 * reader and writer. The companion's invoke reads each top-level field in RESPONSE_FIELDS order.
 * Each of the four nested types reads a __typename and then passes the same reader to a Fragments
 * holder, which parses one shared fragment from that same JSON object. marshaller goes the other
 * way: it writes the fields by the same indices and hands nested objects and list items to their
 * own marshallers. Each RESPONSE_FIELDS array is private to its type, so the index used in a read,
 * in a write and in the array must stay aligned.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

/**
 * Non-null properties match entries built with optional set to false in RESPONSE_FIELDS. The
 * reader forces those with !!, so a response that lacks one throws NullPointerException during
 * parsing.
 */
data class BookFragment(
  val __typename: String,
  val id: String,
  val webname: String,
  val name: String,
  val logo: String?,
  val description: String?,
  val primaryColor: String,
  val isPartner: Boolean,
  val viewerReview: ViewerReview?,
  val statistics: Statistics?,
  val featureRatings: List<FeatureRating>,
  val websites: List<Website>
) {
  /**
   * Builds a new marshaller on each call. It captures this instance and writes every property to
   * the given writer in RESPONSE_FIELDS index order, so the written object mirrors what invoke
   * reads.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Index 1 is built with forCustomType, so this cast holds, and the id goes through the
        // writer's CustomType.ID handling instead of writeString. Reordering RESPONSE_FIELDS would
        // make the cast throw ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], webname)
        writer.writeString(RESPONSE_FIELDS[3], name)
        // logo and description may be null; their field entries are marked optional, so null is
        // passed straight to the writer.
        writer.writeString(RESPONSE_FIELDS[4], logo)
        writer.writeString(RESPONSE_FIELDS[5], description)
        writer.writeString(RESPONSE_FIELDS[6], primaryColor)
        writer.writeBoolean(RESPONSE_FIELDS[7], isPartner)
        // When viewerReview is null, the safe call passes a null marshaller, which pairs with the
        // optional object entry at index 8. Otherwise the nested type writes its __typename and
        // fragment fields inside that object.
        val field = RESPONSE_FIELDS[8]
        writer.writeObject(field, viewerReview?.marshaller())
        val field1 = RESPONSE_FIELDS[9]
        writer.writeObject(field1, statistics?.marshaller())
        // The callback's list parameter is nullable in the writer's signature, hence the check,
        // although featureRatings is never null here. Each rating is written as its own object
        // through its marshaller, in list order. An empty list writes no items.
        writer.writeList(RESPONSE_FIELDS[10],featureRatings) { list, listItemWriter ->
          if(list!=null){
            for(data in list){
              listItemWriter.writeObject(data.marshaller())
            }
          }
        }
        // Same per-item pattern as featureRatings, using each Website's marshaller.
        writer.writeList(RESPONSE_FIELDS[11],websites) { list, listItemWriter ->
          if(list!=null){
            for(data in list){
              listItemWriter.writeObject(data.marshaller())
            }
          }
        }
      }
    }
  }

  /**
   * Compares all twelve properties in turn and returns false at the first mismatch. Nested types
   * and lists use their own equals, so two instances are equal only when all their nested content
   * matches.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // The is check also smart-casts other, so the comparisons below need no explicit cast.
    if (other !is BookFragment) {
      return false
    }
    val fragment = other
    if(__typename != fragment.__typename){
      return false
    }
    if(id != fragment.id){
      return false
    }
    if(webname != fragment.webname){
      return false
    }
    if(name != fragment.name){
      return false
    }
    if(logo !=fragment.logo){
      return false
    }
    if(description != fragment.description){
      return false
    }
    if(primaryColor != fragment.primaryColor){
      return false
    }
    if(isPartner != fragment.isPartner){
      return false
    }
    if(viewerReview != fragment.viewerReview){
      return false
    }
    if(statistics != fragment.statistics){
      return false
    }
    if(featureRatings != fragment.featureRatings){
      return false
    }
    if(websites != fragment.websites){
      return false
    }
    return true
  }

  /**
   * Folds the properties in the same order as equals, multiplying the running value by 31 before
   * each one, so equal instances hash alike. Example with two terms: a running hash of 3 followed
   * by a property hashing to 4 gives 31*3+4 = 97. Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var hash = __typename.hashCode()
    hash = 31 * hash + id.hashCode()
    hash = 31 * hash + webname.hashCode()
    hash = 31 * hash + name.hashCode()
    // A null optional property contributes 0, the same amount as a non-null value whose hash is 0.
    hash = 31 * hash + (logo?.hashCode() ?: 0)
    hash = 31 * hash + (description?.hashCode() ?: 0)
    hash = 31 * hash + primaryColor.hashCode()
    // true adds 1 and false adds 0, after the running value is multiplied by 31.
    hash = 31 * hash + (if (isPartner) 1 else 0)
    hash = 31 * hash + (viewerReview?.hashCode() ?: 0)
    hash = 31 * hash + (statistics?.hashCode() ?: 0)
    // List hashes depend on element order, which matches the ordered list comparison in equals.
    hash = 31 * hash + featureRatings.hashCode()
    hash = 31 * hash + websites.hashCode()
    return hash
  }
  
  override fun toString(): String {
    return "BookFragment(__typename=$__typename, id=$id, webname=$webname, name=$name, logo=$logo, description=$description, primaryColor=$primaryColor, isPartner=$isPartner, viewerReview=$viewerReview, statistics=$statistics, featureRatings=$featureRatings, websites=$websites)"
  }

  /**
   * Holds the optional viewerReview object: its __typename plus the spread review fragment. The
   * fragment is read from this same JSON object, not from a nested one.
   */
  data class ViewerReview(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment holder write its fields into the same
     * writer, so both end up at one level of the object.
     */
    fun marshaller():ResponseFieldMarshaller{
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ViewerReview) {
        return false
      }

      val viewerReview = other
      if(__typename != viewerReview.__typename){
        return false
      }
      if(fragments != viewerReview.fragments){
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // Two-term form of the 31 combination: a __typename hash of 2 and a fragments hash of 5 give
      // 31*2+5 = 67.
      return 31 * __typename.hashCode() + fragments.hashCode()
    }

    override fun toString(): String {
      return "ViewerReview(__typename=$__typename, fragments=$fragments)"
    }
    companion object{
      /**
       * Only index 0 of this array is read or written.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename","__typename",null,false,null),
        ResponseField.forString("__typename","__typename",null,false,null)
      )
      /**
       * Called from BookFragment's readObject callback with a reader positioned on the
       * viewerReview object. __typename is required and !! throws if it is absent; the same reader
       * is then passed to Fragments.
       */
      operator fun invoke(reader: ResponseReader):ViewerReview{
        return ViewerReview(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }
    data class Fragments(
      val bookReviewFragment: BookReviewFragment
    ) {
      fun marshaller():ResponseFieldMarshaller{
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // writeFragment merges the review fragment's own fields into the current object
            // instead of nesting them under a key.
            writer.writeFragment(bookReviewFragment.marshaller())
          }
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        val fragments = other
        if(bookReviewFragment != fragments.bookReviewFragment){
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return bookReviewFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(bookReviewFragment=$bookReviewFragment)"
      }
      companion object{
        /**
         * The single fragment entry is keyed by __typename; readFragment uses it to find the
         * fragment within the current object.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename","__typename",null)
        )
        /**
         * Parses the review fragment from the current object. The result is forced with !!, so a
         * null from readFragment stops parsing with NullPointerException.
         */
        operator fun invoke(reader:ResponseReader):Fragments{
          return Fragments(
            bookReviewFragment = reader.readFragment(RESPONSE_FIELDS[0]){
              BookReviewFragment(it)
            }!!
          )
        }
      }
    }
  }

/**
 * Same shape as ViewerReview but wraps the statistics fragment. It is read from the optional
 * object at index 9, so when that object is missing, the property is null and this type is never
 * built.
 */
data class Statistics ( 
  val __typename: String,
  val fragments: Fragments
){  
  fun marshaller():ResponseFieldMarshaller{
    return object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0],__typename)
        // __typename is written before the fragment's fields, the same order in which invoke reads
        // them.
        fragments.marshaller().marshal(writer)
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    }
    if(other !is Statistics){
      return false
    }
    val statistics = other
    if(__typename != statistics.__typename){
      return false
    }
    if(fragments != statistics.fragments){
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return 31 * __typename.hashCode() + fragments.hashCode()
  }
  
  override fun toString(): String {
    return "Statistics(__typename=$__typename, fragments=$fragments)"
  }
  companion object{
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename","__typename",null,false,null),
      ResponseField.forString("__typename","__typename",null,false,null)
    )
    /**
     * Reads __typename, then reuses the reader for the fragment; both values come from the one
     * statistics object.
     */
    operator fun invoke(reader:ResponseReader):Statistics{
      return Statistics(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }
  }

  data class Fragments(
    val bookStatFragment: BookStatFragment
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(bookStatFragment.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Fragments) {
        return false
      }
      val fragments = other
      if(bookStatFragment != fragments.bookStatFragment){
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return bookStatFragment.hashCode()
    }

    override fun toString(): String {
      return "Fragments(bookStatFragment=$bookStatFragment)"
    }
    companion object{
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forFragment("__typename","__typename",null)
      )
      /**
       * Forces a non-null stat fragment, so a null from readFragment throws here.
       */
      operator fun invoke(reader:ResponseReader):Fragments{
        return Fragments(
          bookStatFragment = reader.readFragment(RESPONSE_FIELDS[0]){
            BookStatFragment(it)
          }!!
        )
      }
    }
  }
}

/**
 * One element of featureRatings, built per list item by the readObject callback in invoke. It has
 * the same __typename-plus-fragment shape as the other nested types.
 */
data class FeatureRating(
  val __typename: String,
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller {
    return object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is FeatureRating) {
      return false
    }
    val featureRating = other
    if(__typename != featureRating.__typename){
      return false
    }
    if(fragments != featureRating.fragments){
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return 31 * __typename.hashCode() + fragments.hashCode()
  }

  override fun toString(): String {
    return "FeatureRating(__typename=$__typename, fragments=$fragments)"
  }
  companion object{
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename","__typename",null,false,null),
      ResponseField.forString("__typename","__typename",null,false,null)
    )
    /**
     * Called once per rating, with a reader scoped to that item's object.
     */
    operator fun invoke(reader:ResponseReader):FeatureRating{
      return FeatureRating(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }
  }

  data class Fragments(
    val bookFeatureRatingFragment: BookFeatureRatingFragment
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(bookFeatureRatingFragment.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Fragments) {
        return false
      }
      val fragments = other
      if(bookFeatureRatingFragment != fragments.bookFeatureRatingFragment){
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return bookFeatureRatingFragment.hashCode()
    }

    override fun toString(): String {
      return "Fragments(bookFeatureRatingFragment=$bookFeatureRatingFragment)"
    }
    companion object{
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forFragment("__typename","__typename",null)
      )
      /**
       * Same forced read as the other holders, here for the feature-rating fragment.
       */
      operator fun invoke(reader:ResponseReader):Fragments{
        return Fragments(
          bookFeatureRatingFragment = reader.readFragment(RESPONSE_FIELDS[0]){
            BookFeatureRatingFragment(it)
          }!!
        )
      }
    }
  }
}

/**
 * One element of websites, parsed and written like FeatureRating but wrapping the website
 * fragment.
 */
data class Website(
  val __typename: String,
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller {
    return object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Website) {
      return false
    }
    val website = other
    if(__typename != website.__typename){
      return false
    }
    if(fragments != website.fragments){
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return 31 * __typename.hashCode() + fragments.hashCode()
  }

  override fun toString(): String {
    return "Website(__typename=$__typename, fragments=$fragments)"
  }
  companion object{
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename","__typename",null,false,null),
      ResponseField.forString("__typename","__typename",null,false,null)
    )
    operator fun invoke(reader:ResponseReader):Website{
      return Website(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }
  }

  /**
   * Equality and hashing for this holder depend only on the wrapped website fragment.
   */
  data class Fragments(
    val bookWebsiteFragment: BookWebsiteFragment
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(bookWebsiteFragment.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Fragments) {
        return false
      }
      val fragments = other
      if(bookWebsiteFragment != fragments.bookWebsiteFragment){
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return bookWebsiteFragment.hashCode()
    }

    override fun toString(): String {
      return "Fragments(bookWebsiteFragment=$bookWebsiteFragment)"
    }
    companion object{
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forFragment("__typename","__typename",null)
      )
      operator fun invoke(reader:ResponseReader):Fragments{
        return Fragments(
          bookWebsiteFragment = reader.readFragment(RESPONSE_FIELDS[0]){
            BookWebsiteFragment(it)
          }!!
        )
      }
    }
  }
}
  /**
   * Top-level parsing metadata. These members are private to BookFragment, so each nested type
   * keeps its own RESPONSE_FIELDS.
   */
  companion object {
    /**
     * GraphQL text of the fragment. Its fields appear in the same order as RESPONSE_FIELDS, and it
     * requests featureRatings with sort FEATURE_PRIORITY_DESC, the same argument given to entry
     * 10.
     */
    private val FRAGMENT_DEFINITION : String = "fragment BookFragment on Bookmaker {\n  __typename\n  id\n  webname\n  name\n  logo\n  description\n  primaryColor\n  isPartner\n  viewerReview {\n    __typename\n    ...BookReviewFragment\n  }\n  statistics {\n    __typename\n    ...BookStatFragment\n  }\n  featureRatings(sort: FEATURE_PRIORITY_DESC) {\n    __typename\n    ...BookFeatureRatingFragment\n  }\n  websites {\n    __typename\n    ...BookWebsiteFragment\n  }\n}"
    /**
     * Entry i describes property i for both invoke and marshaller. The fourth argument is the
     * optional flag, which is true only for logo, description, viewerReview and statistics,
     * exactly the nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename",  "__typename",  null,  false,  null),
             ResponseField.forCustomType("id",  "id",  null,  false, CustomType.ID,  null),
             ResponseField.forString("webname",  "webname",  null,  false,  null),
             ResponseField.forString("name",  "name",  null,  false,  null),
             ResponseField.forString("logo", "logo", null, true, null),
      ResponseField.forString("description","description",null,true,null),
      ResponseField.forString("primaryColor","primaryColor",null,false,null),
      ResponseField.forBoolean("isPartner","isPartner",null,false,null),
      ResponseField.forObject("viewerReview", "viewerReview",  null,  true,  null),
             ResponseField.forObject("statistics", "statistics",  null,  true,  null),
      ResponseField.forList("featureRatings","featureRatings",mapOf<String,Any>("sort" to "FEATURE_PRIORITY_DESC"),false,null),
      ResponseField.forList("websites",  "websites",  null,  false,  null)
    )

   /**
    * Builds a BookFragment from a reader positioned on the bookmaker object, reading the fields in
    * index order. Required scalars are forced with !!, so a missing one throws
    * NullPointerException. viewerReview and statistics are null when their object is absent. Each
    * list is read item by item through readObject, and the list itself is forced non-null.
    * mapNotNull{it!!} throws on a null element instead of dropping it, so the result has one entry
    * per response item.
    */
   operator fun invoke(reader: ResponseReader): BookFragment {
     // The id is read as a String through the custom-type entry at index 1, the same entry the
     // marshaller writes with writeCustom.
     return BookFragment(
       __typename = reader.readString(RESPONSE_FIELDS[0])!!,
         id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
         webname = reader.readString(RESPONSE_FIELDS[2])!!,
         name = reader.readString(RESPONSE_FIELDS[3])!!,
         logo = reader.readString(RESPONSE_FIELDS[4]),
         description = reader.readString(RESPONSE_FIELDS[5]),
         primaryColor = reader.readString(RESPONSE_FIELDS[6])!!,
         isPartner = reader.readBoolean(RESPONSE_FIELDS[7])!!,
         viewerReview = reader.readObject(RESPONSE_FIELDS[8]){reader->
           ViewerReview(reader)
         },
         statistics = reader.readObject(RESPONSE_FIELDS[9]){reader->
           Statistics(reader)
         },
         featureRatings = reader.readList(RESPONSE_FIELDS[10]){reader->
           reader.readObject{reader->
             FeatureRating(reader)
           }
         }!!.mapNotNull{it!!},
         websites = reader.readList(RESPONSE_FIELDS[11]){reader ->
           reader.readObject { reader ->
             Website(reader)
           }
         }!!.mapNotNull{it!!}
       )
     }

    }
  }
