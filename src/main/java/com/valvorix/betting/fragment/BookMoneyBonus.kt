/*
 * Maps the BookMoneyBonus GraphQL fragment between response data and a Kotlin object: an integer
 * amount, a currency code, and a nested bonus fragment shared with the other bookmaker bonus
 * types. The companion invoke reads the scalars and then passes the same reader to Fragments. The
 * marshaller writes them back in the same order, so RESPONSE_FIELDS indices and both paths must
 * stay aligned.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class BookMoneyBonus(
  val __typename: String,
  val amount: Int,
  val currencyCode: Any,
  val fragments: Fragments
) {
  /**
   * Writes fields in the order invoke reads them, with the nested fragment last.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], amount)
      // currencyCode is an untyped value, so writing it relies on whatever adapter is mapped to
      // CustomType.CURRENCYCODE.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, currencyCode)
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
       * The type condition lists six bonus typenames, so BookBonusFragment applies only when the
       * object's __typename is one of these.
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
     * Indices 0 to 2 match the reads in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("amount", "amount", null, false, null),
        ResponseField.forCustomType("currencyCode", "currencyCode", null, false, CustomType.CURRENCYCODE, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
    )
    private const val FRAGMENT_DEFINITION: String =
        "fragment BookMoneyBonus on BookmakerMoneyBonus {\n  __typename\n  amount\n  currencyCode\n  ...BookBonusFragment\n}"

    operator fun invoke(reader: ResponseReader): BookMoneyBonus {
      // Each non-null assertion throws if the response lacks that required field or it is null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val amount = reader.readInt(RESPONSE_FIELDS[1])!!
      val currencyCode = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val fragments = Fragments(reader)
      return BookMoneyBonus(
        __typename = __typename,
        amount = amount,
        currencyCode = currencyCode,
        fragments = fragments
      )
    }
  }
}
