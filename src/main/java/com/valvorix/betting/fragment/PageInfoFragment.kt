/*
 * Carries paging data for a list response: an optional total count, whether a next page exists,
 * and the end cursor. It converts this data between an Apollo ResponseReader and a
 * ResponseFieldMarshaller. Reading in the companion invoke and writing in marshaller() both index
 * the same RESPONSE_FIELDS array, so its order must match the constructor.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

private const val FRAGMENT_DEFINITION: String = """fragment PageInfoFragment on PageInfo {
  __typename
  totalCount
  hasNextPage
  endCursor
}"""

@Suppress("NAME_SHADOWING")
data class PageInfoFragment(
    val __typename: String,
    val totalCount: Int?,
    val hasNextPage: Boolean,
    val endCursor: String
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PageInfoFragment.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@PageInfoFragment.totalCount)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@PageInfoFragment.hasNextPage)
            writer.writeString(RESPONSE_FIELDS[3], this@PageInfoFragment.endCursor)
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("totalCount", "totalCount", null, true, null),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
            ResponseField.forString("endCursor", "endCursor", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): PageInfoFragment {
            return PageInfoFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readBoolean(RESPONSE_FIELDS[2])!!,
                reader.readString(RESPONSE_FIELDS[3])!!
            )
        }
    }
}
