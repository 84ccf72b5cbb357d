/*
 * Converts a player record between Apollo response readers and writers and an immutable Kotlin
 * model, including its nested avatar and nationality objects. Each class keeps a private
 * RESPONSE_FIELDS array, and its reader (invoke) and its marshaller use the same indices into that
 * array, so the array order is the shared contract. The top-level reader builds Avatar and
 * Nationality through their own readers, and Nationality builds Picture the same way. The
 * marshallers walk the same tree in the other direction, each nested object delegating to its own
 * marshaller.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.Position

data class StatPlayer(
  val __typename: String,
  val id: String,
  val avatar: Avatar,
  val name: String,
  val firstName: String,
  val lastName: String,
  val fieldPosition: Position,
  val nationality: List<Nationality>?
) {
  /**
   * Writing does not happen here. The returned lambda runs only when Apollo invokes it with a
   * writer, and it then reads the current property values.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@StatPlayer.__typename)
      // The cast only succeeds because index 1 is built with forCustomType. Moving that entry
      // would make this line throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@StatPlayer.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@StatPlayer.avatar.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], this@StatPlayer.name)
      writer.writeString(RESPONSE_FIELDS[4], this@StatPlayer.firstName)
      writer.writeString(RESPONSE_FIELDS[5], this@StatPlayer.lastName)
      // The enum is written as its rawValue string, and the reader turns that string back into a
      // Position with safeValueOf.
      writer.writeString(RESPONSE_FIELDS[6], this@StatPlayer.fieldPosition.rawValue)
      // A null nationality is passed straight to writeList, and the lambda writes no items when
      // the value is null. Each present item is written through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[7], this@StatPlayer.nationality) { value, listItemWriter ->
        if (value != null) {
          for (item in value) {
            listItemWriter.writeObject(item.marshaller())
          }
        }
      }
    }
  }

  data class Avatar(
    val __typename: String,
    val main: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Avatar.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Avatar.main)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("main", "main", null, false, null)
          )

      /**
       * Every !! turns a missing or null field into a NullPointerException rather than a partly
       * built Avatar.
       */
      operator fun invoke(reader: ResponseReader): Avatar {

        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val main: String = reader.readString(RESPONSE_FIELDS[1])!!
        return Avatar(
          __typename = __typename,
          main = main
        )
      }
    }
  }

  data class Picture(
    val __typename: String,
    val main: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Picture.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Picture.main)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("main", "main", null, false, null)
          )

      /**
       * Parses the same two string fields as Avatar, with the same failure on null.
       */
      operator fun invoke(reader: ResponseReader): Picture {

        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val main: String = reader.readString(RESPONSE_FIELDS[1])!!
        return Picture(
          __typename = __typename,
          main = main
        )
      }
    }
  }

  data class Nationality(
    val __typename: String,
    val picture: Picture
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Nationality.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@Nationality.picture.marshaller())
      }
    }

    companion object {
      /**
       * The indices used by invoke and marshaller below depend on this order: 0 is __typename and
       * 1 is picture.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("picture", "picture", mapOf<String, Any>(
          "productType" to "VALVORIX",
          "format" to "PNG"
          ), false, null)
          )

      operator fun invoke(reader: ResponseReader): Nationality {

        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        // Picture is a required object, so a null picture in the response throws through the !!
        // below.
        val picture: Picture = reader.readObject(RESPONSE_FIELDS[1]) { reader_ ->
          Picture(reader_)
        }!!

        return Nationality(
          __typename = __typename,
          picture = picture
        )
      }
    }
  }

  companion object {
    /**
     * Every field is declared non-optional except nationality, which is the only one the reader
     * and model allow to be null. Index order here must match every read and write.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("avatar", "avatar", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("firstName", "firstName", null, false, null),
        ResponseField.forString("lastName", "lastName", null, false, null),
        ResponseField.forEnum("fieldPosition", "fieldPosition", null, false, null),
        ResponseField.forList("nationality", "nationality", null, true, null)
        )

    /**
     * trimMargin drops everything up to and including each leading "|", leaving the fragment with
     * its two-space nesting.
     */
    private val FRAGMENT_DEFINITION: String = """fragment StatPlayer on statPlayer {
  	|  __typename
  	|  id
  	|  avatar {
  	|    __typename
  	|    main
  	|  }
  	|  name
  	|  firstName
  	|  lastName
  	|  fieldPosition
  	|  nationality {
  	|    __typename
  	|    picture(productType: VALVORIX, format: PNG) {
  	|      __typename
  	|      main
  	|    }
  	|  }
  	|}""".trimMargin()

    operator fun invoke(reader: ResponseReader): StatPlayer {

      val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
      // Reads the id through the custom-type path for CustomType.ID and expects a String back.
      val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val avatar: Avatar = reader.readObject(RESPONSE_FIELDS[2]) { reader_ ->
        Avatar(reader_)
      }!!

      val name: String = reader.readString(RESPONSE_FIELDS[3])!!
      val firstName: String = reader.readString(RESPONSE_FIELDS[4])!!
      val lastName: String = reader.readString(RESPONSE_FIELDS[5])!!
      // The string is read first and then mapped to the enum, so a null value throws before
      // safeValueOf is called.
      val fieldPosition: Position = reader.readString(RESPONSE_FIELDS[6])!!.let {
          Position.safeValueOf(it)}

      // A null list stays null, but a null element inside a present list throws through the map's
      // !!.
      val nationality: List<Nationality>? = reader.readList(RESPONSE_FIELDS[7]) { reader_ ->
        reader_.readObject { reader_ ->
          Nationality(reader_)
        }
      }?.map { it!! }

      return StatPlayer(
        __typename = __typename,
        id = id,
        avatar = avatar,
        name = name,
        firstName = firstName,
        lastName = lastName,
        fieldPosition = fieldPosition,
        nationality = nationality
      )
    }
  }
}
