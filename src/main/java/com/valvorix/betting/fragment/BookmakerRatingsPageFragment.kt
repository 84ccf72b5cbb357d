/*
 * Converts a GraphQL bookmaker-ratings page between Apollo response readers and writers and nested
 * immutable Kotlin values. Each level's companion invoke reads its fields from a ResponseReader
 * and builds the level below it, going page, items, bookmakers, bookmaker, then fragments. Each
 * marshaller walks the same tree back out to a ResponseWriter. Every level keeps a private
 * RESPONSE_FIELDS array that reads and writes index by position. Fields are declared non-null, and
 * the reads enforce this with !!.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class BookmakerRatingsPageFragment(
  val __typename: String,
  val items: List<Item>
) {
  /**
   * Writes __typename first and then the items list, with each item delegating to its own
   * marshaller so the written tree has the same nesting as the one that was read.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
      if (value != null)
        value.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
    }
  }

  data class Item(
    val __typename: String,
    val bookmakers: List<Bookmaker>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], bookmakers) { value, listItemWriter ->
        if (value != null)
          value.forEach { item ->
            listItemWriter.writeObject(item.marshaller())
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("bookmakers", "bookmakers", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Item {
        // The !! makes a missing or null __typename throw a NullPointerException instead of
        // building a partial Item.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readList gives nullable elements, and map { it!! } turns them into List<Bookmaker>, so a
        // list like [a, null] throws rather than silently dropping the null.
        val bookmakers = reader.readList<Bookmaker>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Bookmaker> { reader ->
            Bookmaker(reader)
          }
        }!!.map { it!! }
        return Item(
          __typename,
          bookmakers
        )
      }
    }
  }

  data class Bookmaker(
    val __typename: String,
    val bookmaker: Bookmaker1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], bookmaker.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("bookmaker", "bookmaker", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bookmaker {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The nested object is read through the callback's own reader; if the bookmaker object is
        // absent, the !! throws.
        val bookmaker = reader.readObject<Bookmaker1>(RESPONSE_FIELDS[1]) { reader ->
          Bookmaker1(reader)
        }!!
        return Bookmaker(
          __typename,
          bookmaker
        )
      }
    }
  }

  data class Bookmaker1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go into the same writer right after __typename, so they stay flat at this
      // object's level instead of being nested under a new key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val bookWithBonusesFragment: BookWithBonusesFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        val bookWithBonusesFragment = bookWithBonusesFragment.marshaller()
        writer.writeFragment(bookWithBonusesFragment)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment is keyed on the __typename field, and its callback builds
          // BookWithBonusesFragment from the reader for this same response object; a null result
          // throws through !!.
          val bookWithBonusesFragment = reader.readFragment<BookWithBonusesFragment>(RESPONSE_FIELDS[0]) { reader ->
            BookWithBonusesFragment(reader)
          }!!
          return Fragments(
            bookWithBonusesFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bookmaker1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments receives the same reader given to this invoke, not a nested one, so the
        // fragment's fields come from the same response object as __typename.
        val fragments = Fragments(reader)
        return Bookmaker1(
          __typename,
          fragments
        )
      }
    }
  }

  companion object {
    /**
     * The GraphQL text mirrors the fields that are read here, and its ...BookWithBonusesFragment
     * spread corresponds to Bookmaker1.Fragments.
     */
    private const val FRAGMENT_DEFINITION: String =
        "fragment BookmakerRatingsPageFragment on BookmakerRatingsPage {\n" +
        "  __typename\n" +
        "  items {\n" +
        "    __typename\n" +
        "    bookmakers {\n" +
        "      __typename\n" +
        "      bookmaker {\n" +
        "        __typename\n" +
        "        ...BookWithBonusesFragment\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("items", "items", null, false, null)
    )

    /**
     * Entry point for a whole page: it reads __typename, then each item, and each item reads its
     * bookmakers in turn, depth first.
     */
    operator fun invoke(reader: ResponseReader): BookmakerRatingsPageFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val items = reader.readList<Item>(RESPONSE_FIELDS[1]) { listItemReader ->
        listItemReader.readObject<Item> { reader ->
          Item(reader)
        }
      }!!.map { it!! }
      return BookmakerRatingsPageFragment(
        __typename,
        items
      )
    }
  }
}
