/*
 * Holds a bookmaker-statistics GraphQL fragment's four fields and converts them to and from Apollo
 * response form. The companion's invoke reads each field by index from RESPONSE_FIELDS, and
 * marshaller writes them back with the same descriptors in the same order.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BookStatFragment(
  val `__typename`: String,
  val reviewCount: Int,
  val reviewScoreAvg: Int,
  val bonusCount: Int
) {
  /**
   * Each property is written under the descriptor at the matching index, so the array order and
   * the property order must stay aligned.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], `__typename`)
    it.writeInt(RESPONSE_FIELDS[1], reviewCount)
    it.writeInt(RESPONSE_FIELDS[2], reviewScoreAvg)
    it.writeInt(RESPONSE_FIELDS[3], bonusCount)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("reviewCount", "reviewCount", null, false, null),
        ResponseField.forInt("reviewScoreAvg", "reviewScoreAvg", null, false, null),
        ResponseField.forInt("bonusCount", "bonusCount", null, false, null)
        )

    /**
     * All four descriptors are non-nullable, and each !! throws if the reader still yields null.
     */
    operator fun invoke(reader: ResponseReader): BookStatFragment = reader.run {
      BookStatFragment(
          readString(RESPONSE_FIELDS[0])!!,
          readInt(RESPONSE_FIELDS[1])!!,
          readInt(RESPONSE_FIELDS[2])!!,
          readInt(RESPONSE_FIELDS[3])!!
      )
    }

    /**
     * Its selection lists the same four fields as RESPONSE_FIELDS.
     */
    private const val FRAGMENT_DEFINITION: String = """fragment BookStatFragment on BookmakerStatistics {
  __typename
  reviewCount
  reviewScoreAvg
  bonusCount
}"""
  }
}
