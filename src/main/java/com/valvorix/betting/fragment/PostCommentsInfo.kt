/*
 * Converts a GraphQL Post fragment between Apollo response data and a Kotlin object. The
 * companion's invoke reads each field from a ResponseReader by its index in RESPONSE_FIELDS, and
 * marshaller writes the same fields back at the same indices, so reordering an array changes which
 * field each index means. The comments object goes through the nested Comments type, which reads
 * its own __typename and then gives the same reader to Fragments to build the CommentsList
 * fragment.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

/**
 * Non-null properties match fields declared with optional set to false, and the four nullable ones
 * (h1, image, comments, subsection) match fields declared with optional set to true.
 */
data class PostCommentsInfo(
  val __typename: String,
  val id: String,
  val title: String,
  val h1: String?,
  val image: String?,
  val html: String,
  val mtime: Int,
  val commentsCount: Int,
  val comments: Comments?,
  val disableComments: Boolean,
  val section: String,
  val subsection: String?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds because index 1 is built with forCustomType and CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], h1)
      writer.writeString(RESPONSE_FIELDS[4], image)
      writer.writeString(RESPONSE_FIELDS[5], html)
      writer.writeInt(RESPONSE_FIELDS[6], mtime)
      writer.writeInt(RESPONSE_FIELDS[7], commentsCount)
      // A null comments passes null instead of a marshaller, which writes the optional field as
      // null.
      writer.writeObject(RESPONSE_FIELDS[8], comments?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[9], disableComments)
      writer.writeString(RESPONSE_FIELDS[10], section)
      writer.writeString(RESPONSE_FIELDS[11], subsection)
    }
  }

  companion object {
    /**
     * The comments field's arguments are variable references, so order and first take their values
     * from the enclosing operation's variables rather than from fixed values.
     */
    private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("h1", "h1", null, true, null),
        ResponseField.forString("image", "image", null, true, null),
        ResponseField.forString("html", "html", null, false, null),
        ResponseField.forInt("mtime", "mtime", null, false, null),
        ResponseField.forInt("commentsCount", "commentsCount", null, false, null),
        ResponseField.forObject("comments", "comments", mapOf<String, Any>("order"
            to mapOf<String, Any>("kind" to "Variable", "variableName" to "order"), "first"
            to mapOf<String, Any>("kind" to "Variable", "variableName" to "first")), true, null),
        ResponseField.forBoolean("disableComments", "disableComments", null, false, null),
        ResponseField.forString("section", "section", null, false, null),
        ResponseField.forString("subsection", "subsection", null, true, null)
    )

    /**
     * ${'$'} puts a literal dollar sign into the text, producing the GraphQL variables $order and
     * $first rather than Kotlin string templates, and trimMargin strips everything up to each
     * leading bar.
     */
    private val FRAGMENT_DEFINITION: String = """fragment PostCommentsInfo on Post {
          |  __typename
          |  id
          |  title
          |  h1
          |  image
          |  html
          |  mtime
          |  commentsCount
          |  comments(order: ${'$'}order, first: ${'$'}first) {
          |    __typename
          |    ...CommentsList
          |  }
          |  disableComments
          |  section
          |  subsection
          |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): PostCommentsInfo = reader.run {
      // Each !! turns a missing required field into a NullPointerException rather than an object
      // holding nulls.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = readString(RESPONSE_FIELDS[2])!!
      val h1 = readString(RESPONSE_FIELDS[3])
      val image = readString(RESPONSE_FIELDS[4])
      val html = readString(RESPONSE_FIELDS[5])!!
      val mtime = readInt(RESPONSE_FIELDS[6])!!
      val commentsCount = readInt(RESPONSE_FIELDS[7])!!
      // The lambda receives a reader scoped to the comments object, and the result is null when
      // the response has no comments.
      val comments = readObject<Comments>(RESPONSE_FIELDS[8]) { reader ->
        Comments(reader)
      }
      val disableComments = readBoolean(RESPONSE_FIELDS[9])!!
      val section = readString(RESPONSE_FIELDS[10])!!
      val subsection = readString(RESPONSE_FIELDS[11])
      PostCommentsInfo(
          __typename = __typename,
          id = id,
          title = title,
          h1 = h1,
          image = image,
          html = html,
          mtime = mtime,
          commentsCount = commentsCount,
          comments = comments,
          disableComments = disableComments,
          section = section,
          subsection = subsection
      )
    }
  }

  data class Comments(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into this same writer, flat beside __typename, and not
        // as a nested object.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Comments = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments takes this same reader, not a nested one, because the spread fragment's fields
        // sit directly inside the comments object.
        val fragments = Fragments(reader)
        Comments(
            __typename = __typename,
            fragments = fragments
        )
      }
    }

    data class Fragments(
      val commentsList: CommentsList
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(commentsList.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // When the fragment cannot be read, the !! makes reading fail, so Fragments never holds
          // a missing CommentsList.
          val commentsList = readFragment<CommentsList>(RESPONSE_FIELDS[0]) { reader ->
            CommentsList(reader)
          }!!
          Fragments(
              commentsList = commentsList
          )
        }
      }
    }
  }
}
