/*
 * Maps the BookPercentBonus GraphQL fragment, a percentage-based bookmaker bonus, between response
 * data and a Kotlin object. Its layout matches the money bonus fragment, with a single Double
 * percent and no amount or currency. Reading and writing both visit typename, then percent, then
 * the shared bonus fragment.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BookPercentBonus(
  val __typename: String,
  val percent: Double,
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // percent goes out as a Double, unconverted.
      writer.writeDouble(RESPONSE_FIELDS[1], percent)
      fragments.marshaller().marshal(writer)
    }

  data class Fragments(
    val bookBonusFragment: BookBonusFragment?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(bookBonusFragment?.marshaller())
      }

    companion object {
      /**
       * The same six-type condition as in the money bonus fragment gates the nested
       * BookBonusFragment.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(
              arrayOf("BookmakerCashback", "BookmakerDepositBonus", "BookmakerFreebet", "BookmakerMoneyBonus",
              "BookmakerPercentBonus", "BookmakerSpecialBonus")))) 
      )

      operator fun invoke(reader: ResponseReader): Fragments {
        val bookBonusFragment = reader.readFragment<BookBonusFragment>(RESPONSE_FIELDS[0]) { BookBonusFragment(it) }
        return Fragments(
          bookBonusFragment = bookBonusFragment
        )
      }
    }
  }

  companion object {
    /**
     * Only indices 0 and 1 are read directly.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("percent", "percent", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
    )
    private const val FRAGMENT_DEFINITION: String =
        "fragment BookPercentBonus on BookmakerPercentBonus {\n  __typename\n  percent\n  ...BookBonusFragment\n}"

    operator fun invoke(reader: ResponseReader): BookPercentBonus {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // A missing or null percent throws here, before the nested fragment is read.
      val percent = reader.readDouble(RESPONSE_FIELDS[1])!!
      // Fragments reads from the same reader, so it sees the same response object.
      val fragments = Fragments(reader)
      return BookPercentBonus(
        __typename = __typename,
        percent = percent,
        fragments = fragments
      )
    }
  }
}
