/*
 * Converts a GraphQL User fragment between Apollo's response reader and writer and immutable
 * Kotlin values. Each class pairs a positional RESPONSE_FIELDS array with an invoke(reader)
 * factory and a marshaller(). The factory reads fields by index, and the marshaller writes them
 * back by the same indices. BetsForm list items and the optional HasRoles object go through their
 * own factories and marshallers. Required values are forced with !!, so a missing one throws
 * during parsing instead of yielding a partial object.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.BetsFormItemState
import com.valvorix.betting.type.CustomType

data class UserInfoFragment(
  val __typename: String,
  val id: String,
  val name: String,
  val roi: Double,
  val avatar: String?,
  val winRate: Double,
  val betsForm: List<BetsForm>,
  val hasRoles: HasRoles?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id goes through the custom-type path because RESPONSE_FIELDS[1] is declared with
    // CustomType.ID; this cast holds only while that entry stays a forCustomType field.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeDouble(RESPONSE_FIELDS[3], roi)
    writer.writeString(RESPONSE_FIELDS[4], avatar)
    writer.writeDouble(RESPONSE_FIELDS[5], winRate)
    // Each list item is written as a nested object through its own marshaller; if the lambda
    // receives a null list, no items are written.
    writer.writeList(RESPONSE_FIELDS[6], betsForm) { value, listItemWriter ->
      value?.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
    // A null hasRoles writes null for this object field, which its array entry marks as nullable.
    writer.writeObject(RESPONSE_FIELDS[7], hasRoles?.marshaller())
  }

  companion object {
    /**
     * The index order here is the contract shared by marshaller and invoke, so inserting or
     * reordering an entry shifts every RESPONSE_FIELDS[i] reference in both. The fourth argument
     * marks nullability, and only avatar and hasRoles are nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forDouble("roi", "roi", null, false, null),
      ResponseField.forString("avatar", "avatar", null, true, null),
      ResponseField.forDouble("winRate", "winRate", null, false, null),
      ResponseField.forList("betsForm", "betsForm", null, false, null),
      ResponseField.forObject("hasRoles", "hasRoles", null, true, null)
    )

    /**
     * This selects the same fields as the three RESPONSE_FIELDS arrays, so a change to one has to
     * be matched in the other.
     */
    private val FRAGMENT_DEFINITION: String = """
        |fragment UserInfoFragment on User {
        |  __typename
        |  id
        |  name
        |  roi
        |  avatar
        |  winRate
        |  betsForm {
        |    __typename
        |    state
        |  }
        |  hasRoles {
        |    __typename
        |    moderator
        |    communityModerator
        |    pro
        |    user
        |    banned
        |  }
        |}
        """.trimMargin()

    /**
     * A required field that reads as null throws here. For betsForm, the list itself must be
     * non-null, and map { it!! } turns List<BetsForm?> into List<BetsForm>, so a single null item
     * fails the whole parse.
     */
    operator fun invoke(reader: ResponseReader): UserInfoFragment = UserInfoFragment(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2])!!,
        reader.readDouble(RESPONSE_FIELDS[3])!!,
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readDouble(RESPONSE_FIELDS[5])!!,
      reader.readList<BetsForm>(RESPONSE_FIELDS[6]) { listItemReader ->
        listItemReader.readObject<BetsForm> { reader ->
          BetsForm(reader)
        }
      }!!.map { it!! },
        reader.readObject<HasRoles>(RESPONSE_FIELDS[7]) { reader ->
          HasRoles(reader)
        }
      )
  }

  data class BetsForm(
    val __typename: String,
    val state: BetsFormItemState
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum is written as its raw string, the inverse of the safeValueOf conversion in
      // invoke.
      writer.writeString(RESPONSE_FIELDS[1], state.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("state", "state", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BetsForm = BetsForm(
        reader.readString(RESPONSE_FIELDS[0])!!,
        BetsFormItemState.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
      )
    }
  }

  data class HasRoles(
    val __typename: String,
    val moderator: Boolean,
    val communityModerator: Boolean,
    val pro: Boolean,
    val user: Boolean,
    val banned: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], moderator)
      writer.writeBoolean(RESPONSE_FIELDS[2], communityModerator)
      writer.writeBoolean(RESPONSE_FIELDS[3], pro)
      writer.writeBoolean(RESPONSE_FIELDS[4], user)
      writer.writeBoolean(RESPONSE_FIELDS[5], banned)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("moderator", "moderator", null, false, null),
        ResponseField.forBoolean("communityModerator", "communityModerator", null, false, null),
        ResponseField.forBoolean("pro", "pro", null, false, null),
        ResponseField.forBoolean("user", "user", null, false, null),
        ResponseField.forBoolean("banned", "banned", null, false, null)
      )

      /**
       * All five role flags are required, so a null in any of them throws while parsing even
       * though hasRoles itself may be absent.
       */
      operator fun invoke(reader: ResponseReader): HasRoles = HasRoles(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readBoolean(RESPONSE_FIELDS[1])!!,
        reader.readBoolean(RESPONSE_FIELDS[2])!!,
        reader.readBoolean(RESPONSE_FIELDS[3])!!,
        reader.readBoolean(RESPONSE_FIELDS[4])!!,
        reader.readBoolean(RESPONSE_FIELDS[5])!!
      )
    }
  }
}
