/*
 * Converts a GraphQL match fragment between Apollo response data and immutable Kotlin objects, in
 * both directions. The companion invoke operators read a ResponseReader field by field to build
 * MatchFragment and its nested AwayTeam, HomeTeam and Tournament holders. Each marshaller() writes
 * the same values back through a ResponseWriter. Both directions pick fields by position in
 * private RESPONSE_FIELDS arrays, so every read and write must use the same index for the same
 * field. Team and tournament holders carry only __typename plus a Fragments wrapper that hands its
 * work to TeamMatchFragment or TournamentFragment.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.MatchState

/**
 * minute and minuteExtra are nullable because their RESPONSE_FIELDS entries pass true as the
 * optional flag; every other property matches a required field and is never null after parsing.
 */
data class MatchFragment(
  val __typename: String,
  val id: String,
  val startTime: Int,
  val minute: Int?,
  val minuteExtra: Int?,
  val betsCount: Int,
  val awayTeam: AwayTeam,
  val homeTeam: HomeTeam,
  val state: MatchState,
  val tournament: Tournament
) {
  /**
   * Builds a marshaller that writes the properties in RESPONSE_FIELDS order when it is invoked,
   * not when it is created, so it reflects this instance's values at write time.
   */
  fun marshaller(): ResponseFieldMarshaller {
    val marshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField; entry 1 is built with
      // forCustomType and CustomType.ID, so the cast holds for this array.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeInt(RESPONSE_FIELDS[2], startTime)
      // writeInt accepts a nullable Int, so a null minute or minuteExtra is written as an absent
      // value without a branch here.
      writer.writeInt(RESPONSE_FIELDS[3], minute)
      writer.writeInt(RESPONSE_FIELDS[4], minuteExtra)
      writer.writeInt(RESPONSE_FIELDS[5], betsCount)
      // Nested objects are written by passing each child's own marshaller, which writes __typename
      // and then the fragment fields inside that object.
      writer.writeObject(RESPONSE_FIELDS[6], awayTeam.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], homeTeam.marshaller())
      // The enum is written as its raw string; invoke reverses this by reading a string and
      // converting it with safeValueOf.
      writer.writeString(RESPONSE_FIELDS[8], state.rawValue)
      writer.writeObject(RESPONSE_FIELDS[9], tournament.marshaller())
    }
    return marshaller
  }

  /**
   * Holds the away team as its __typename plus the TeamMatchFragment data that shares the same
   * response object.
   */
  data class AwayTeam(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment marshaller writes into the same writer as __typename, so the fragment's
        // fields sit beside __typename in the team object instead of nesting one level deeper.
        fragments.marshaller().marshal(writer)
      }
      return marshaller
    }

    data class Fragments(
      val teamMatchFragment: TeamMatchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        val marshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
          writer.writeFragment(teamMatchFragment.marshaller())
        }
        return marshaller
      }

      companion object {
        /**
         * This single entry is only the key passed to readFragment; the fragment's real fields are
         * defined by TeamMatchFragment.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // The !! turns a null fragment result into a NullPointerException, so a team without
            // TeamMatchFragment data cannot be built.
            val teamMatchFragment = readFragment<TeamMatchFragment>(RESPONSE_FIELDS[0]) { reader ->
              TeamMatchFragment(reader)
            }!!
            Fragments(
              teamMatchFragment = teamMatchFragment
            )
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then parses Fragments from the same reader, because the spread
       * fragment's fields live in this same object.
       */
      operator fun invoke(reader: ResponseReader): AwayTeam {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = AwayTeam.Fragments(reader)
          AwayTeam(
            __typename = __typename,
            fragments = fragments
          )
        }
      }
    }
  }

  /**
   * Same shape and parsing as AwayTeam; only the response key it is read from and written to
   * differs.
   */
  data class HomeTeam(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
      return marshaller
    }

    data class Fragments(
      val teamMatchFragment: TeamMatchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        val marshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
          writer.writeFragment(teamMatchFragment.marshaller())
        }
        return marshaller
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            val teamMatchFragment = readFragment<TeamMatchFragment>(RESPONSE_FIELDS[0]) { reader ->
              TeamMatchFragment(reader)
            }!!
            Fragments(
              teamMatchFragment = teamMatchFragment
            )
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): HomeTeam {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = HomeTeam.Fragments(reader)
          HomeTeam(
            __typename = __typename,
            fragments = fragments
          )
        }
      }
    }
  }

  /**
   * Follows the AwayTeam pattern, but its Fragments wraps TournamentFragment.
   */
  data class Tournament(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val marshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
      return marshaller
    }

    data class Fragments(
      val tournamentFragment: TournamentFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        val marshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
          writer.writeFragment(tournamentFragment.marshaller())
        }
        return marshaller
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return reader.run {
            // The !! makes a missing tournament fragment an exception instead of a null property.
            val tournamentFragment =
                readFragment<TournamentFragment>(RESPONSE_FIELDS[0]) { reader ->
              TournamentFragment(reader)
            }!!
            Fragments(
              tournamentFragment = tournamentFragment
            )
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Tournament {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val fragments = Tournament.Fragments(reader)
          Tournament(
            __typename = __typename,
            fragments = fragments
          )
        }
      }
    }
  }

  companion object {
    /**
     * The selections list the same fields in the same order as RESPONSE_FIELDS below, with the
     * team and tournament selections spread from TeamMatchFragment and TournamentFragment.
     */
    private const val FRAGMENT_DEFINITION: String =
        "fragment MatchFragment on Match {\n  __typename\n  id\n  startTime\n  minute\n  minuteExtra\n  betsCount\n  awayTeam {\n    __typename\n    ...TeamMatchFragment\n  }\n  homeTeam {\n    __typename\n    ...TeamMatchFragment\n  }\n  state\n  tournament {\n    __typename\n    ...TournamentFragment\n  }\n}"

    /**
     * An entry's position is the contract: invoke and marshaller both index this array, so
     * inserting or reordering an entry means changing every index in both methods.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forInt("startTime", "startTime", null, false, null),
      ResponseField.forInt("minute", "minute", null, true, null),
      ResponseField.forInt("minuteExtra", "minuteExtra", null, true, null),
      ResponseField.forInt("betsCount", "betsCount", null, false, null),
      ResponseField.forObject("awayTeam", "awayTeam", null, false, null),
      ResponseField.forObject("homeTeam", "homeTeam", null, false, null),
      ResponseField.forEnum("state", "state", null, false, null),
      ResponseField.forObject("tournament", "tournament", null, false, null)
    )

    /**
     * Reads the fields in array order. Each required value is unwrapped with !!, so a missing one
     * throws NullPointerException and no partial object is returned; minute and minuteExtra stay
     * null when absent.
     */
    operator fun invoke(reader: ResponseReader): MatchFragment {
      return reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The ID custom type is read as a String, matching the id property and the value
        // writeCustom sends back.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val startTime = readInt(RESPONSE_FIELDS[2])!!
        val minute = readInt(RESPONSE_FIELDS[3])
        val minuteExtra = readInt(RESPONSE_FIELDS[4])
        val betsCount = readInt(RESPONSE_FIELDS[5])!!
        // The lambda receives a reader scoped to the awayTeam object and delegates to AwayTeam's
        // invoke, which reads __typename and the TeamMatchFragment fields from it.
        val awayTeam = readObject<AwayTeam>(RESPONSE_FIELDS[6]) { reader ->
          AwayTeam(reader)
        }!!
        val homeTeam = readObject<HomeTeam>(RESPONSE_FIELDS[7]) { reader ->
          HomeTeam(reader)
        }!!
        val state = MatchState.Companion.safeValueOf(readString(RESPONSE_FIELDS[8])!!)
        val tournament = readObject<Tournament>(RESPONSE_FIELDS[9]) { reader ->
          Tournament(reader)
        }!!
        // Arguments are passed by name, so the order here does not need to follow RESPONSE_FIELDS;
        // only the indexes used above must match.
        MatchFragment(
          __typename = __typename,
          id = id,
          startTime = startTime,
          minute = minute,
          minuteExtra = minuteExtra,
          betsCount = betsCount,
          awayTeam = awayTeam,
          homeTeam = homeTeam,
          state = state,
          tournament = tournament
        )
      }
    }
  }
}
