/*
 * Turns a bookmaker record from a GraphQL response into an immutable Kotlin value and writes it
 * back out. Reading starts at the companion `invoke`, which pulls each field from a
 * `ResponseReader` by its index in `RESPONSE_FIELDS`. Writing starts at `marshaller`, which walks
 * the same indices in the same order. Each nested object type (`ViewerReview`, `Statistics`,
 * `FeatureRating`, `Website`, `StructuredText`) repeats this pattern: a `__typename` string plus a
 * `Fragments` holder that hands reading and writing to another fragment class. Constructor order,
 * array order and the indices used on both paths must stay in step.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

/**
 * Nullable Kotlin types here match the fields flagged nullable in `RESPONSE_FIELDS`. Every other
 * field must be present when reading, or `invoke` throws.
 */
data class FullBookFragment(
  val __typename: String,
  val id: String,
  val webname: String,
  val name: String,
  val logo: String?,
  val description: String?,
  val primaryColor: String,
  val pros: List<String>,
  val cons: List<String>,
  val isPartner: Boolean,
  val viewerReview: ViewerReview?,
  val statistics: Statistics?,
  val featureRatings: List<FeatureRating>,
  val websites: List<Website>,
  val structuredText: List<StructuredText>?,
  val fragments: Fragments
) {
  /**
   * Writes each field at the same index that `invoke` reads it from. Nullable scalars are passed
   * as null, and absent nested objects pass a null marshaller instead of being skipped.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // `id` is declared through `forCustomType` with `CustomType.ID`, so the field must be cast
      // to `CustomTypeField` for `writeCustom`.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], webname)
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], logo)
      writer.writeString(RESPONSE_FIELDS[5], description)
      writer.writeString(RESPONSE_FIELDS[6], primaryColor)
      // The `value?.forEach` guard means a null list argument writes no items. `pros` and `cons`
      // are non-null here, so every string is written in list order.
      writer.writeList(RESPONSE_FIELDS[7], pros) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
      writer.writeList(RESPONSE_FIELDS[8], cons) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[9], isPartner)
      // `?.marshaller()` yields null when there is no review, so the writer records a null object
      // rather than failing.
      writer.writeObject(RESPONSE_FIELDS[10], viewerReview?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[11], statistics?.marshaller())
      // Each rating writes its own `__typename` and then its fragment fields through the item
      // writer, in the stored order.
      writer.writeList(RESPONSE_FIELDS[12], featureRatings) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[13], websites) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // `structuredText` is the only nullable list. When it is null, the guarded lambda writes no
      // items.
      writer.writeList(RESPONSE_FIELDS[14], structuredText) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // The `AllBonusesFragment` fields are written straight into this writer, not under a nested
      // key, because that fragment is spread onto the bookmaker itself. It must run after the
      // plain fields so the writer sees them in declaration order.
      fragments.marshaller().marshal(writer)
    }
  }

  companion object {
    /**
     * The fourth argument of each entry marks nullability: true only for `logo`, `description`,
     * `viewerReview`, `statistics` and `structuredText`. Reordering entries would shift the
     * indices that `invoke` and `marshaller` depend on.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("webname", "webname", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("logo", "logo", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("primaryColor", "primaryColor", null, false, null),
      ResponseField.forList("pros", "pros", null, false, null),
      ResponseField.forList("cons", "cons", null, false, null),
      ResponseField.forBoolean("isPartner", "isPartner", null, false, null),
      ResponseField.forObject("viewerReview", "viewerReview", null, true, null),
      ResponseField.forObject("statistics", "statistics", null, true, null),
      ResponseField.forList("featureRatings", "featureRatings", mapOf(
          "sort" to "FEATURE_PRIORITY_DESC"
       ), false, null),
      ResponseField.forList("websites", "websites", null, false, null),
      ResponseField.forList("structuredText", "structuredText", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * The query text carries the same `sort: FEATURE_PRIORITY_DESC` argument on `featureRatings`
     * as `RESPONSE_FIELDS`, so a change to the selection has to be made in both places.
     */
    private const val FRAGMENT_DEFINITION: String =
        "fragment FullBookFragment on Bookmaker {\n  __typename\n  id\n  webname\n  name\n  logo\n  description\n  primaryColor\n  pros\n  cons\n  isPartner\n  viewerReview {\n    __typename\n    ...BookReviewFragment\n  }\n  statistics {\n    __typename\n    ...BookStatFragment\n  }\n  featureRatings(sort: FEATURE_PRIORITY_DESC) {\n    __typename\n    ...BookFeatureRatingFragment\n  }\n  websites {\n    __typename\n    ...BookWebsiteFragment\n  }\n  structuredText {\n    __typename\n    ...BodyTopElementFragment\n  }\n  ...AllBonusesFragment\n}"

    /**
     * Builds the value by reading the fields in constructor order. Each `!!` throws
     * `NullPointerException` when a required field comes back null. Required lists are checked
     * twice: `readList(...)!!` rejects a missing list, and `map { it!! }` rejects null items. For
     * example, `pros` of `["Fast", null]` throws at the second element.
     */
    operator fun invoke(reader: ResponseReader): FullBookFragment {
      return FullBookFragment(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          reader.readString(RESPONSE_FIELDS[2])!!,
          reader.readString(RESPONSE_FIELDS[3])!!,
          reader.readString(RESPONSE_FIELDS[4]),
          reader.readString(RESPONSE_FIELDS[5]),
          reader.readString(RESPONSE_FIELDS[6])!!,
          reader.readList(RESPONSE_FIELDS[7]) { listItemReader ->
            listItemReader.readString()
          }!!.map { it!! },
          reader.readList(RESPONSE_FIELDS[8]) { listItemReader ->
            listItemReader.readString()
          }!!.map { it!! },
          reader.readBoolean(RESPONSE_FIELDS[9])!!,
          reader.readObject<ViewerReview>(RESPONSE_FIELDS[10]) { reader ->
            ViewerReview(reader)
          },
          reader.readObject<Statistics>(RESPONSE_FIELDS[11]) { reader ->
            Statistics(reader)
          },
          reader.readList(RESPONSE_FIELDS[12]) { listItemReader ->
            listItemReader.readObject<FeatureRating> { reader ->
              FeatureRating(reader)
            }
          }!!.map { it!! },
          reader.readList(RESPONSE_FIELDS[13]) { listItemReader ->
            listItemReader.readObject<Website> { reader ->
              Website(reader)
            }
          }!!.map { it!! },
          reader.readList(RESPONSE_FIELDS[14]) { listItemReader ->
            listItemReader.readObject<StructuredText> { reader ->
              StructuredText(reader)
            }
          }?.map { it!! },
          Fragments(reader)
      )
    }
  }

  /**
   * Holds the fragment spread onto the bookmaker. Its marshaller writes through the parent's
   * writer, not a child object.
   */
  data class Fragments(
    val allBonusesFragment: AllBonusesFragment
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(allBonusesFragment.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )

      /**
       * The `!!` makes a missing `AllBonusesFragment` throw, so every parsed book carries its
       * bonus data.
       */
      operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<AllBonusesFragment>(RESPONSE_FIELDS[0]) { reader ->
        AllBonusesFragment(reader)
      }!!
      )
    }}

  /**
   * Review wrapper: its `__typename` is read first, then `BookReviewFragment` is parsed from the
   * same object reader.
   */
  data class ViewerReview(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The review fragment's fields follow `__typename` at the same object level.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only index 0 is read by name, and the fragment reads its own fields from this reader.
       */
      operator fun invoke(reader: ResponseReader): ViewerReview = ViewerReview(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
      )
    }

    data class Fragments(
      val bookReviewFragment: BookReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(bookReviewFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Throws when `BookReviewFragment` cannot be read, so a present review always has its
         * fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<BookReviewFragment>(RESPONSE_FIELDS[0]) { reader ->
          BookReviewFragment(reader)
        }!!
        )
      }}
  }

  /**
   * Statistics wrapper: same two-step read as `ViewerReview`, with its data held by
   * `BookStatFragment`.
   */
  data class Statistics(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * `__typename` is required. A null value throws before the fragment is parsed.
       */
      operator fun invoke(reader: ResponseReader): Statistics = Statistics(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
      )
    }

    data class Fragments(
      val bookStatFragment: BookStatFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(bookStatFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Throws when `BookStatFragment` cannot be read from the statistics object.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<BookStatFragment>(RESPONSE_FIELDS[0]) { reader ->
          BookStatFragment(reader)
        }!!
        )
      }}
  }

  /**
   * One element of `featureRatings`. Each list item is its own object reader holding `__typename`
   * and `BookFeatureRatingFragment`.
   */
  data class FeatureRating(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Called once per list item by the parent's `readList`, so a failure here aborts the whole
       * book read.
       */
      operator fun invoke(reader: ResponseReader): FeatureRating = FeatureRating(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
      )
    }

    data class Fragments(
      val bookFeatureRatingFragment: BookFeatureRatingFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(bookFeatureRatingFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Throws when an item lacks its `BookFeatureRatingFragment` data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<BookFeatureRatingFragment>(RESPONSE_FIELDS[0]) { reader ->
          BookFeatureRatingFragment(reader)
        }!!
        )
      }}
  }

  /**
   * One element of `websites`, holding `__typename` and `BookWebsiteFragment`.
   */
  data class Website(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Called per item from the parent's `readList`. A null `__typename` throws and fails the
       * whole book.
       */
      operator fun invoke(reader: ResponseReader): Website = Website(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
      )
    }

    data class Fragments(
      val bookWebsiteFragment: BookWebsiteFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(bookWebsiteFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Throws when `BookWebsiteFragment` cannot be read for this site.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<BookWebsiteFragment>(RESPONSE_FIELDS[0]) { reader ->
          BookWebsiteFragment(reader)
        }!!
        )
      }}
  }

  /**
   * One element of `structuredText`, holding `__typename` and `BodyTopElementFragment`.
   */
  data class StructuredText(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Called per item only when the parent list is present. A missing list never reaches here.
       */
      operator fun invoke(reader: ResponseReader): StructuredText = StructuredText(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
      )
    }

    data class Fragments(
      val bodyTopElementFragment: BodyTopElementFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(bodyTopElementFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Throws when an element lacks its `BodyTopElementFragment` data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<BodyTopElementFragment>(RESPONSE_FIELDS[0]) { reader ->
          BodyTopElementFragment(reader)
        }!!
        )
      }}
  }
}
