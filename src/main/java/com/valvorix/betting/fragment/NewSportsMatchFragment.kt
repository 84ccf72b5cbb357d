/*
 * Reads a match and its nested sport, tournament, teams, odds and result from a GraphQL response
 * into typed objects, and writes them back with the same field descriptors. The top-level invoke
 * reads thirteen fields in RESPONSE_FIELDS order. Sport and tournament are plain nested objects
 * read field by field, while the teams, odds and result each read __typename and then hand the
 * same reader to a one-fragment Fragments class. Every marshaller walks the same indices in the
 * same order, so RESPONSE_FIELDS, invoke and marshaller must change together. Nullability follows
 * the descriptors: title, awayTeam, homeTeam and result may be null, and the other fields throw
 * through !! when missing.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.NewSportMatchState

/**
 * A non-football match. odds(first: $oddsCount) takes its size from the operation's oddsCount
 * variable, so every operation that spreads this fragment declares it.
 */
data class NewSportsMatchFragment(
  val __typename: String,
  val id: String,
  val dateStart: Double,
  val betsCount: Int,
  val title: String?,
  val state: NewSportMatchState,
  val currentMinute: Int,
  val sport: Sport,
  val tournament: Tournament,
  val awayTeam: AwayTeam?,
  val homeTeam: HomeTeam?,
  val odds: List<Odd?>,
  val result: Result?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is a CustomType.ID field, so it is written with writeCustom through a cast descriptor.
    // Reordering RESPONSE_FIELDS breaks this cast.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeDouble(RESPONSE_FIELDS[2], dateStart)
    writer.writeInt(RESPONSE_FIELDS[3], betsCount)
    // title is nullable and is written as null when absent. Index 4 is the only nullable scalar
    // descriptor.
    writer.writeString(RESPONSE_FIELDS[4], title)
    // The enum goes out as its rawValue string, the same form that invoke parses back through
    // safeValueOf.
    writer.writeString(RESPONSE_FIELDS[5], state.rawValue)
    writer.writeInt(RESPONSE_FIELDS[6], currentMinute)
    writer.writeObject(RESPONSE_FIELDS[7], sport.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], tournament.marshaller())
    // A null team passes a null marshaller, so the field is written as null, which its descriptor
    // allows.
    writer.writeObject(RESPONSE_FIELDS[9], awayTeam?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], homeTeam?.marshaller())
    // Entries are written in list order, and a null entry becomes a null object, so every position
    // is kept.
    writer.writeList(RESPONSE_FIELDS[11], odds) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
    writer.writeObject(RESPONSE_FIELDS[12], result?.marshaller())
  }

  data class Sport(
    val __typename: String,
    val code: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // code is typed as an ID custom type, not a plain string, so it needs writeCustom.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, code)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("code", "code", null, false, CustomType.ID, null)
      )

      /**
       * Reads __typename and code by position, and a missing value in either throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Sport = Sport(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )
    }
  }

  data class Tournament(
    val __typename: String,
    val name: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * All three tournament fields are required, so a null name or id throws through !!.
       */
      operator fun invoke(reader: ResponseReader): Tournament = Tournament(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      )
    }
  }

  /**
   * Wraps the away team's __typename together with a required NewSportsTeamFragment read from the
   * same object.
   */
  data class AwayTeam(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val newSportsTeamFragment: NewSportsTeamFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(newSportsTeamFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! makes the team fragment mandatory once a team object exists. A null team is handled
         * one level up, in the top-level invoke.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<NewSportsTeamFragment>(RESPONSE_FIELDS[0]) { NewSportsTeamFragment(it) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AwayTeam {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AwayTeam(__typename, fragments)
      }
    }
  }

  /**
   * Same shape and reading as AwayTeam, but stored at descriptor index 10 instead of 9.
   */
  data class HomeTeam(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val newSportsTeamFragment: NewSportsTeamFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(newSportsTeamFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<NewSportsTeamFragment>(RESPONSE_FIELDS[0]) { NewSportsTeamFragment(it) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): HomeTeam {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return HomeTeam(__typename, fragments)
      }
    }
  }

  /**
   * One element of odds. Its fields come from NewSportsOddsFragment, read in the same object as
   * __typename.
   */
  data class Odd(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val newSportsOddsFragment: NewSportsOddsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(newSportsOddsFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The unconditional descriptor reads the fragment for any __typename, and !! rejects a
         * missing result.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<NewSportsOddsFragment>(RESPONSE_FIELDS[0]) { NewSportsOddsFragment(it) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Odd {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Odd(__typename, fragments)
      }
    }
  }

  /**
   * Result is nullable at the top level, but when present it must carry NewSportsResultFragment,
   * or its Fragments invoke fails the parse.
   */
  data class Result(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val newSportsResultFragment: NewSportsResultFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(newSportsResultFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<NewSportsResultFragment>(RESPONSE_FIELDS[0]) { NewSportsResultFragment(it) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Result {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Result(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * The $ is escaped so that Kotlin keeps the literal $oddsCount instead of treating it as
     * string interpolation.
     */
    private const val FRAGMENT_DEFINITION: String =
        "fragment NewSportsMatchFragment on NewSportMatch {\n" +
        "  __typename\n" +
        "  id\n" +
        "  dateStart\n" +
        "  betsCount\n" +
        "  title\n" +
        "  state\n" +
        "  currentMinute\n" +
        "  sport {\n" +
        "    __typename\n" +
        "    code\n" +
        "  }\n" +
        "  tournament {\n" +
        "    __typename\n" +
        "    name\n" +
        "    id\n" +
        "  }\n" +
        "  awayTeam {\n" +
        "    __typename\n" +
        "    ...NewSportsTeamFragment\n" +
        "  }\n" +
        "  homeTeam {\n" +
        "    __typename\n" +
        "    ...NewSportsTeamFragment\n" +
        "  }\n" +
        "  odds(first: \$oddsCount) {\n" +
        "    __typename\n" +
        "    ...NewSportsOddsFragment\n" +
        "  }\n" +
        "  result {\n" +
        "    __typename\n" +
        "    ...NewSportsResultFragment\n" +
        "  }\n" +
        "}"

    /**
     * The order defines the indices that invoke and marshaller use, from 0 for __typename to 12
     * for result. The boolean after the arguments marks nullability and is true only for title,
     * awayTeam, homeTeam and result. For odds, the argument map with kind Variable and
     * variableName oddsCount marks first as a reference to an operation variable, not a fixed
     * number.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forDouble("dateStart", "dateStart", null, false, null),
      ResponseField.forInt("betsCount", "betsCount", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forEnum("state", "state", null, false, null),
      ResponseField.forInt("currentMinute", "currentMinute", null, false, null),
      ResponseField.forObject("sport", "sport", null, false, null),
      ResponseField.forObject("tournament", "tournament", null, false, null),
      ResponseField.forObject("awayTeam", "awayTeam", null, true, null),
      ResponseField.forObject("homeTeam", "homeTeam", null, true, null),
      ResponseField.forList("odds", "odds", mapOf<String, Any>(
        "first" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "oddsCount")
      ), false, null),
      ResponseField.forObject("result", "result", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): NewSportsMatchFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // id is read as a custom ID scalar into a String, and the cast matches descriptor index 1.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // dateStart is kept as the Double the response gives, with no conversion here.
      val dateStart = reader.readDouble(RESPONSE_FIELDS[2])!!
      val betsCount = reader.readInt(RESPONSE_FIELDS[3])!!
      val title = reader.readString(RESPONSE_FIELDS[4])
      // The raw string must be present, because of !!, before safeValueOf maps it to
      // NewSportMatchState.
      val state = NewSportMatchState.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
      val currentMinute = reader.readInt(RESPONSE_FIELDS[6])!!
      val sport = reader.readObject<Sport>(RESPONSE_FIELDS[7]) { Sport(it) }!!
      val tournament = reader.readObject<Tournament>(RESPONSE_FIELDS[8]) { Tournament(it) }!!
      // There is no !! here because awayTeam and homeTeam may be null, and the lambda runs only
      // when an object is present.
      val awayTeam = reader.readObject<AwayTeam>(RESPONSE_FIELDS[9]) { AwayTeam(it) }
      val homeTeam = reader.readObject<HomeTeam>(RESPONSE_FIELDS[10]) { HomeTeam(it) }
      // The list itself is required, through !! on the result, but each item may come back null,
      // which is why odds is List<Odd?>. For example, three response entries with a null in the
      // middle yield [Odd, null, Odd].
      val odds = reader.readList<Odd>(RESPONSE_FIELDS[11]) { listItemReader ->
        listItemReader.readObject<Odd> { Odd(it) }
      }!!
      // result is optional, so a match without one keeps null.
      val result = reader.readObject<Result>(RESPONSE_FIELDS[12]) { Result(it) }
      return NewSportsMatchFragment(__typename, id, dateStart, betsCount, title, state, currentMinute,
          sport, tournament, awayTeam, homeTeam, odds, result)
    }
  }
}
