/*
 * Parses and writes a bookmaker special bonus whose only own field is __typename, with all other
 * data spread in through a BookBonusFragment. The companion invoke reads __typename and then
 * passes the same reader to Fragments, and marshaller writes in that same order. Unlike the
 * review's user fragment, this bonus fragment is optional.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BookSpecialBonus(
  val __typename: String,
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    fragments.marshaller().marshal(writer)
  }

  companion object {
    operator fun invoke(reader: ResponseReader): BookSpecialBonus = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val fragments = Fragments(reader)
      BookSpecialBonus(
          __typename = __typename,
          fragments = fragments
      )
    }

    private const val FRAGMENT_DEFINITION: String = "fragment BookSpecialBonus on BookmakerSpecialBonus {\n  __typename\n  ...BookBonusFragment\n}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
    )
  }

  data class Fragments(
    val bookBonusFragment: BookBonusFragment?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(bookBonusFragment?.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        // With no !! here, a null result is kept as a null bookBonusFragment rather than raising
        // an exception.
        val bookBonusFragment = readFragment<BookBonusFragment>(RESPONSE_FIELDS[0]) { reader ->
          BookBonusFragment(reader)
        }
        Fragments(
            bookBonusFragment = bookBonusFragment
        )
      }

      /**
       * The type condition lists the concrete bonus typenames that the BookBonusFragment fields
       * apply to; for example, a response whose __typename is BookmakerFreebet matches.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("BookmakerCashback", "BookmakerDepositBonus", "BookmakerFreebet", "BookmakerMoneyBonus", "BookmakerPercentBonus", "BookmakerSpecialBonus"))))
      )
    }
  }
}
