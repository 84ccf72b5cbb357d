/*
 * Converts one page of bets between Apollo's response reader and writer and Kotlin data classes
 * for the BetsPageFragment GraphQL fragment. Reading starts at the companion invoke, which reads
 * the fields in RESPONSE_FIELDS order and builds each List item and the PageInfo through their own
 * invoke functions. marshaller writes the same fields back in the same order. Each nested type
 * keeps its __typename plus a Fragments holder whose contents are read by ForecastFull or
 * PageInfoFragment from the same JSON object. A missing required field or list item fails with a
 * NullPointerException from !!.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One page of football bets: list items carry ForecastFull, pageInfo carries PageInfoFragment.
 */
data class BetsPageFragment(
  val __typename: String,
  val list: kotlin.collections.List<List>,
  val pageInfo: PageInfo
) {
  /**
   * Writes the three fields by the same RESPONSE_FIELDS indices that invoke reads, so both sides
   * must keep that order.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // Each item writes itself through its own marshaller; a null list value writes no items.
    writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
    writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
  }

  data class List(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer, so they sit next to __typename in one
      // object, not under a nested key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val forecastFull: ForecastFull
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(forecastFull.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * ForecastFull reads its fields from the same object as the item's __typename; !! throws
         * if the fragment is absent.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val forecastFull = reader.readFragment(RESPONSE_FIELDS[0]) {
            ForecastFull.invoke(it) }!!
          return Fragments(forecastFull)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then the ForecastFull fields from the same reader.
       */
      operator fun invoke(reader: ResponseReader): List {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return List(__typename, fragments)
      }
    }
  }

  data class PageInfo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // PageInfoFragment is read from the pageInfo object itself; a missing fragment throws on
          // !!.
          val pageInfoFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            PageInfoFragment.invoke(it) }!!
          return Fragments(pageInfoFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PageInfo(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * The GraphQL text of this fragment: each list item spreads ForecastFull and pageInfo spreads
     * PageInfoFragment.
     */
    private const val FRAGMENT_DEFINITION: String =
        "fragment BetsPageFragment on BetsPage {\n" +
        "  __typename\n" +
        "  list {\n" +
        "    __typename\n" +
        "    ...ForecastFull\n" +
        "  }\n" +
        "  pageInfo {\n" +
        "    __typename\n" +
        "    ...PageInfoFragment\n" +
        "  }\n" +
        "}"

    /**
     * Index 0 is __typename, 1 the list and 2 pageInfo; invoke and marshaller both address the
     * fields by these positions.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("list", "list", null, false, null),
      ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): BetsPageFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // A null list or a null item throws, so the result never holds nulls; an empty list stays
      // empty.
      val list = reader.readList<List>(RESPONSE_FIELDS[1]) { itemReader ->
        itemReader.readObject<List> { listItemReader -> List.invoke(listItemReader) }
      }!!.map { it!! }
      // pageInfo is required; a missing object throws here.
      val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
        PageInfo.invoke(it) }!!
      return BetsPageFragment(__typename, list, pageInfo)
    }
  }
}
