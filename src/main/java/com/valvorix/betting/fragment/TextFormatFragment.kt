/*
 * Converts a TextFormat selection between a GraphQL response and a typed value, where every
 * styling attribute is optional. invoke reads the seven fields in table order from a
 * ResponseReader and builds the data class, and marshaller writes them back in the same order.
 * Only __typename is required, so a response that carries none of the flags still parses, with
 * each absent one left as null.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class TextFormatFragment(
	  val __typename : String,
	public val bold : Boolean?,
	public val color : Any?,
	public val highlight : Boolean?,
	public val italic : Boolean?,
	public val strike : Boolean?,
	public val underscore : Boolean?) {
	public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
		writer.writeString(RESPONSE_FIELDS[0], __typename)
		writer.writeBoolean(RESPONSE_FIELDS[1], bold)
		// color is a COLORHEX custom scalar kept as Any?, so this class passes on whatever value
		// its adapter produces without changing it.
		writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, color)
		writer.writeBoolean(RESPONSE_FIELDS[3], highlight)
		writer.writeBoolean(RESPONSE_FIELDS[4], italic)
		writer.writeBoolean(RESPONSE_FIELDS[5], strike)
		writer.writeBoolean(RESPONSE_FIELDS[6], underscore)
	}

	public companion object {
		/**
		 * Every entry except __typename passes true as the nullable flag, which is why only the
		 * first read below uses !!.
		 */
		private val RESPONSE_FIELDS = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forBoolean("bold", "bold", null, true, null),
			ResponseField.forCustomType("color", "color", null, true, CustomType.COLORHEX, null),
			ResponseField.forBoolean("highlight", "highlight", null, true, null),
			ResponseField.forBoolean("italic", "italic", null, true, null),
			ResponseField.forBoolean("strike", "strike", null, true, null),
			ResponseField.forBoolean("underscore", "underscore", null, true, null)
		)

		private const val FRAGMENT_DEFINITION: String =
				"fragment TextFormatFragment on TextFormat {\n  __typename\n  bold\n  color\n  highlight\n  italic\n  strike\n  underscore\n}"

		public operator fun invoke(reader: ResponseReader): TextFormatFragment {
			val __typename = reader.readString(RESPONSE_FIELDS[0])!!
			val bold = reader.readBoolean(RESPONSE_FIELDS[1])
			// Unlike the id reads in the sibling fragments, no cast follows this read, so color
			// keeps whatever type the reader returns, or null.
			val color = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
			val highlight = reader.readBoolean(RESPONSE_FIELDS[3])
			val italic = reader.readBoolean(RESPONSE_FIELDS[4])
			val strike = reader.readBoolean(RESPONSE_FIELDS[5])
			val underscore = reader.readBoolean(RESPONSE_FIELDS[6])
			return TextFormatFragment(
				__typename = __typename,
				bold = bold,
				color = color,
				highlight = highlight,
				italic = italic,
				strike = strike,
				underscore = underscore
			)
		}
	}
}
