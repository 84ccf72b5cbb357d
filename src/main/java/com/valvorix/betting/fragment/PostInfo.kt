/*
 * Converts a GraphQL fragment on Post between Apollo's response stream and a Kotlin value object.
 * The companion's invoke reads each field from a ResponseReader, and marshaller writes them back
 * through a writer. Both directions index the shared RESPONSE_FIELDS array by position, so its
 * order and optional flags must match the constructor parameters.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

/**
 * The nullable properties h1, image and subsection match the entries marked optional (true) in
 * RESPONSE_FIELDS; every other property is required.
 */
data class PostInfo(
  val __typename: String,
  val id: String,
  val title: String,
  val h1: String?,
  val image: String?,
  val html: String,
  val mtime: Int,
  val commentsCount: Int,
  val disableComments: Boolean,
  val section: String,
  val subsection: String?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast to CustomTypeField only holds while index 1 stays a forCustomType entry, which
      // routes id through the ID custom type.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], h1)
      writer.writeString(RESPONSE_FIELDS[4], image)
      writer.writeString(RESPONSE_FIELDS[5], html)
      writer.writeInt(RESPONSE_FIELDS[6], mtime)
      writer.writeInt(RESPONSE_FIELDS[7], commentsCount)
      writer.writeBoolean(RESPONSE_FIELDS[8], disableComments)
      writer.writeString(RESPONSE_FIELDS[9], section)
      writer.writeString(RESPONSE_FIELDS[10], subsection)
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to its leading "|", leaving the fragment's selection list,
     * which names the same fields as RESPONSE_FIELDS.
     */
    private val FRAGMENT_DEFINITION: String = """fragment PostInfo on Post {
                        |  __typename
                        |  id
                        |  title
                        |  h1
                        |  image
                        |  html
                        |  mtime
                        |  commentsCount
                        |  disableComments
                        |  section
                        |  subsection
                        |}""".trimMargin()

    /**
     * Arguments are response name, field name, arguments, optional flag and conditions; positions
     * 0 to 10 are the indices used by both marshaller and invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forString("h1", "h1", null, true, null),
      ResponseField.forString("image", "image", null, true, null),
      ResponseField.forString("html", "html", null, false, null),
      ResponseField.forInt("mtime", "mtime", null, false, null),
      ResponseField.forInt("commentsCount", "commentsCount", null, false, null),
      ResponseField.forBoolean("disableComments", "disableComments", null, false, null),
      ResponseField.forString("section", "section", null, false, null),
      ResponseField.forString("subsection", "subsection", null, true, null)
    )

    /**
     * Lets callers write PostInfo(reader); required fields use !!, so a null title throws
     * NullPointerException, while a null subsection simply becomes subsection = null.
     */
    operator fun invoke(reader: ResponseReader): PostInfo {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // readCustomType<String> expects the ID custom type to yield a String value.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(RESPONSE_FIELDS[2])!!
      val h1 = reader.readString(RESPONSE_FIELDS[3])
      val image = reader.readString(RESPONSE_FIELDS[4])
      val html = reader.readString(RESPONSE_FIELDS[5])!!
      val mtime = reader.readInt(RESPONSE_FIELDS[6])!!
      val commentsCount = reader.readInt(RESPONSE_FIELDS[7])!!
      val disableComments = reader.readBoolean(RESPONSE_FIELDS[8])!!
      val section = reader.readString(RESPONSE_FIELDS[9])!!
      val subsection = reader.readString(RESPONSE_FIELDS[10])
      return PostInfo(
          __typename = __typename,
          id = id,
          title = title,
          h1 = h1,
          image = image,
          html = html,
          mtime = mtime,
          commentsCount = commentsCount,
          disableComments = disableComments,
          section = section,
          subsection = subsection
      )
    }
  }
}
