/*
 * Maps one match entry of a search result between a GraphQL response and an immutable Kotlin
 * value, in both directions. The companion's invoke reads each field from a ResponseReader by its
 * index in RESPONSE_FIELDS, and marshaller writes the same fields back through a ResponseWriter
 * using the same indexes, so that array is the shared contract for both paths. The away team, home
 * team, tournament and each odds entry are nested types that read their own __typename and then
 * pass the same reader to a Fragments holder, which delegates to TeamMatchSearchFragment,
 * TournamentSearchFragment or OddsFragment. Required fields are asserted non-null while reading,
 * so a missing value throws instead of producing a partial object.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.MatchState

/**
 * Properties correspond one to one with RESPONSE_FIELDS; minute, minuteExtra and oddsList are the
 * only nullable ones, matching the entries declared nullable (true) in the companion.
 */
data class MatchSearchFragment(
  val __typename: String,
  val id: String,
  val startTime: Int,
  val minute: Int?,
  val minuteExtra: Int?,
  val betsCount: Int,
  val awayTeam: AwayTeam,
  val homeTeam: HomeTeam,
  val state: MatchState,
  val tournament: Tournament,
  val oddsList: List<OddsList>?,
  val viewerHasInFavorites: Boolean
) {
  /**
   * Writes the fields by index 0 to 11; each index must point at the entry whose kind matches the
   * write call, for example index 8 is the enum entry and receives a string.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The id is declared as a custom ID scalar, so its entry has to be cast to CustomTypeField for
    // writeCustom; the reader performs the same cast.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeInt(RESPONSE_FIELDS[2], startTime)
    // Nullable ints are passed through as they are, so a null minute reaches the writer as null
    // rather than as a default such as 0.
    writer.writeInt(RESPONSE_FIELDS[3], minute)
    writer.writeInt(RESPONSE_FIELDS[4], minuteExtra)
    writer.writeInt(RESPONSE_FIELDS[5], betsCount)
    writer.writeObject(RESPONSE_FIELDS[6], awayTeam.marshaller())
    writer.writeObject(RESPONSE_FIELDS[7], homeTeam.marshaller())
    // The enum is written as its rawValue string, the same form that invoke turns back into a
    // MatchState.
    writer.writeString(RESPONSE_FIELDS[8], state.rawValue)
    writer.writeObject(RESPONSE_FIELDS[9], tournament.marshaller())
    // The item lambda checks for a null oddsList, so a match without odds writes no items; each
    // present item writes itself as a nested object through its own marshaller.
    writer.writeList(RESPONSE_FIELDS[10], oddsList) { _list, listItemWriter ->
      if (_list != null) {
        for (_item in _list) {
          listItemWriter.writeObject(_item.marshaller())
        }
      }
    }
    writer.writeBoolean(RESPONSE_FIELDS[11], viewerHasInFavorites)
  }


  /**
   * Holds the away team's __typename plus the team fragment it embeds.
   */
  data class AwayTeam(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer as __typename, not into a further
      // nested object, so the team's data sits beside its type name.
      fragments.marshaller().marshal(writer)
    }


    /**
     * Wraps the team fragment so it can be read and written as a unit; readFragment is driven by
     * the single forFragment entry keyed on __typename.
     */
    data class Fragments(
      val teamMatchSearchFragment: TeamMatchSearchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(teamMatchSearchFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The lambda builds the TeamMatchSearchFragment from the same reader; the result is
          // asserted non-null below, so a null from readFragment throws.
          val teamMatchSearchFragment = reader.readFragment<TeamMatchSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
            TeamMatchSearchFragment.invoke(reader)
          }


          return Fragments(
            teamMatchSearchFragment = teamMatchSearchFragment!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then passes the same reader to Fragments.invoke, so both values
       * come from one response object.
       */
      operator fun invoke(reader: ResponseReader): AwayTeam {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return AwayTeam(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Has the same structure and code as AwayTeam, for the home side.
   */
  data class HomeTeam(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }


    data class Fragments(
      val teamMatchSearchFragment: TeamMatchSearchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(teamMatchSearchFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val teamMatchSearchFragment = reader.readFragment<TeamMatchSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
            TeamMatchSearchFragment.invoke(reader)
          }


          return Fragments(
            teamMatchSearchFragment = teamMatchSearchFragment!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): HomeTeam {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return HomeTeam(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Follows the team pattern but delegates its body to TournamentSearchFragment.
   */
  data class Tournament(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }


    data class Fragments(
      val tournamentSearchFragment: TournamentSearchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(tournamentSearchFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val tournamentSearchFragment = reader.readFragment<TournamentSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
            TournamentSearchFragment.invoke(reader)
          }


          return Fragments(
            tournamentSearchFragment = tournamentSearchFragment!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Tournament {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return Tournament(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * One element of oddsList, delegating its body to OddsFragment.
   */
  data class OddsList(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }


    data class Fragments(
      val oddsFragment: OddsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(oddsFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val oddsFragment = reader.readFragment<OddsFragment>(RESPONSE_FIELDS[0]) { reader ->
            OddsFragment.invoke(reader)
          }


          return Fragments(
            oddsFragment = oddsFragment!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same order as the team readers: __typename first, then the odds fragment from the same
       * reader.
       */
      operator fun invoke(reader: ResponseReader): OddsList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return OddsList(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Positions in this array are used by both invoke and marshaller, so inserting or reordering
     * an entry shifts every later index in both paths. The fourth argument marks whether the field
     * may be null: only minute, minuteExtra and oddsList pass true.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forInt("startTime", "startTime", null, false, null),
      ResponseField.forInt("minute", "minute", null, true, null),
      ResponseField.forInt("minuteExtra", "minuteExtra", null, true, null),
      ResponseField.forInt("betsCount", "betsCount", null, false, null),
      ResponseField.forObject("awayTeam", "awayTeam", null, false, null),
      ResponseField.forObject("homeTeam", "homeTeam", null, false, null),
      ResponseField.forEnum("state", "state", null, false, null),
      ResponseField.forObject("tournament", "tournament", null, false, null),
      ResponseField.forList("oddsList", "oddsList", null, true, null),
      ResponseField.forBoolean("viewerHasInFavorites", "viewerHasInFavorites", null, false, null)
    )

    /**
     * GraphQL text of this fragment; its top-level fields follow the order of RESPONSE_FIELDS, and
     * each nested selection pulls in one of the three delegated fragments by name.
     */
    private const val FRAGMENT_DEFINITION: String =
        """fragment MatchSearchFragment on Match {
  __typename
  id
  startTime
  minute
  minuteExtra
  betsCount
  awayTeam {
    __typename
    ...TeamMatchSearchFragment
  }
  homeTeam {
    __typename
    ...TeamMatchSearchFragment
  }
  state
  tournament {
    __typename
    ...TournamentSearchFragment
  }
  oddsList {
    __typename
    ...OddsFragment
  }
  viewerHasInFavorites
}"""

    /**
     * Builds a MatchSearchFragment from one response object. Each required field uses !!, so any
     * missing value throws NullPointerException and no instance is created.
     */
    operator fun invoke(reader: ResponseReader): MatchSearchFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val startTime = reader.readInt(RESPONSE_FIELDS[2])!!
      val minute = reader.readInt(RESPONSE_FIELDS[3])
      val minuteExtra = reader.readInt(RESPONSE_FIELDS[4])
      val betsCount = reader.readInt(RESPONSE_FIELDS[5])!!
      val awayTeam = reader.readObject<AwayTeam>(RESPONSE_FIELDS[6]) { reader ->
        AwayTeam.invoke(reader)
      }!!
      val homeTeam = reader.readObject<HomeTeam>(RESPONSE_FIELDS[7]) { reader ->
        HomeTeam.invoke(reader)
      }!!
      // The state arrives as a string and is converted with MatchState.safeValueOf; the !! applies
      // to the string, before the conversion.
      val state = reader.readString(RESPONSE_FIELDS[8])!!.let {
 MatchState.safeValueOf(it)
 }
      val tournament = reader.readObject<Tournament>(RESPONSE_FIELDS[9]) { reader ->
        Tournament.invoke(reader)
      }!!
      // A null oddsList stays null, but inside a present list the map asserts every element
      // non-null, so a list containing a null entry throws. For example, a list of two odds
      // objects yields a List of two OddsList values.
      val oddsList = reader.readList<OddsList>(RESPONSE_FIELDS[10]) { reader ->
        reader.readObject<OddsList> { reader ->
          OddsList.invoke(reader)
        }
      }?.map { it!! }
      // Read last, matching index 11 and the final write in marshaller.
      val viewerHasInFavorites = reader.readBoolean(RESPONSE_FIELDS[11])!!

      return MatchSearchFragment(
        __typename = __typename,
        id = id,
        startTime = startTime,
        minute = minute,
        minuteExtra = minuteExtra,
        betsCount = betsCount,
        awayTeam = awayTeam,
        homeTeam = homeTeam,
        state = state,
        tournament = tournament,
        oddsList = oddsList,
        viewerHasInFavorites = viewerHasInFavorites
      )
    }
  }
}
