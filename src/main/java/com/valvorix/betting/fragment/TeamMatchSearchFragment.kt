/*
 * Reads and writes one team's part in a match, where the team's details come from
 * TeamSearchFragment. The companion invoke pulls __typename, team, score and penaltyWin in
 * RESPONSE_FIELDS order, with team decoded by Team and, within it, by Fragments from the same
 * reader. Writing through marshaller retraces that path in the same order. Value-based equals and
 * hashCode let two instances built from the same response data compare equal.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only score and penaltyWin may be null; the reader enforces the other two with !!.
 */
class TeamMatchSearchFragment(
  val __typename: String,
  val team: Team,
  val score: Int?,
  val penaltyWin: Boolean?
) {
  /**
   * Writes in RESPONSE_FIELDS order, so a field reordered in the array must also be reordered here
   * and in the companion reader.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], team.marshaller())
    writer.writeInt(RESPONSE_FIELDS[2], score)
    writer.writeBoolean(RESPONSE_FIELDS[3], penaltyWin)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TeamMatchSearchFragment) return false
    if (__typename != other.__typename) return false
    // Team equality depends on Fragments, which in turn depends on TeamSearchFragment's equals.
    if (team != other.team) return false
    if (score != other.score) return false
    if (penaltyWin != other.penaltyWin) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + team.hashCode()
    // Elvis to 0 makes a null score hash like a zero score; e.g. r = 10 and score 2 give 31*10+2 =
    // 312 before penaltyWin is added.
    result = 31 * result + (score ?: 0)
    // A null penaltyWin contributes 0; a non-null one contributes Boolean's own hash.
    result = 31 * result + (penaltyWin?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TeamMatchSearchFragment(__typename=$__typename, team=$team, score=$score, penaltyWin=$penaltyWin)"
  }

  class Team(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Hands the writer on rather than opening a new object, so TeamSearchFragment's fields sit
      // at the team level next to __typename.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Team) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "Team(__typename=$__typename, fragments=$fragments)"
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments receives this same reader after __typename is read, so TeamSearchFragment
       * decodes from the current team object; the !! throws on a null __typename.
       */
      operator fun invoke(reader: ResponseReader): Team = reader.run {
        Team(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }

    class Fragments(
      val teamSearchFragment: TeamSearchFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(teamSearchFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (teamSearchFragment != other.teamSearchFragment) return false
        return true
      }

      override fun hashCode(): Int {
        return teamSearchFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(teamSearchFragment=$teamSearchFragment)"
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * If readFragment yields null, the !! throws, so a team without TeamSearchFragment data
         * cannot be decoded.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            teamSearchFragment = readFragment<TeamSearchFragment>(RESPONSE_FIELDS[0]) { reader ->
              TeamSearchFragment(reader)
            }!!
          )
        }
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("team", "team", null, false, null),
      ResponseField.forInt("score", "score", null, true, null),
      ResponseField.forBoolean("penaltyWin", "penaltyWin", null, true, null)
    )

    /**
     * Fragment text on TeamMatch whose selections mirror RESPONSE_FIELDS, with the team's details
     * taken from TeamSearchFragment.
     */
    private val FRAGMENT_DEFINITION: String = """
        |fragment TeamMatchSearchFragment on TeamMatch {
        |  __typename
        |  team {
        |    __typename
        |    ...TeamSearchFragment
        |  }
        |  score
        |  penaltyWin
        |}""".trimMargin()

    /**
     * Required fields throw through !! when null; the nullable ones are stored as read, so a
     * missing score stays null rather than 0.
     */
    operator fun invoke(reader: ResponseReader): TeamMatchSearchFragment = reader.run {
      TeamMatchSearchFragment(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        team = readObject<Team>(RESPONSE_FIELDS[1]) { reader ->
          Team(reader)
        }!!,
        score = readInt(RESPONSE_FIELDS[2]),
        penaltyWin = readBoolean(RESPONSE_FIELDS[3])
      )
    }
  }
}
