/*
 * Maps a GraphQL user-rating stat object between response data and Kotlin values. The companion
 * invoke reads fields in RESPONSE_FIELDS order through a ResponseReader, and marshaller writes
 * them back through a writer in that same order. The nested User reads its own scalars, then hands
 * the same reader to Fragments, which builds a UserInfoFragment from that object's fields. Each
 * class indexes its own private RESPONSE_FIELDS array, so reordering an array shifts every reader
 * and writer call that uses it.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class UserRatingStatFragment(
  val __typename: String,
  val user: User,
  val rank: Int?,
  val roi: Double,
  val winRate: Double,
  val betsCount: Int
) {
  /**
   * Returns a lambda, so nothing is written until the caller runs it with a writer; rank may be
   * null and is written as null, which matches the optional flag on its field.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Passing the nested User marshaller makes the writer put user's fields into a child
        // object under the user key.
        writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
        writer.writeInt(RESPONSE_FIELDS[2], rank)
        writer.writeDouble(RESPONSE_FIELDS[3], roi)
        writer.writeDouble(RESPONSE_FIELDS[4], winRate)
        writer.writeInt(RESPONSE_FIELDS[5], betsCount)
    }
  }

  data class User(
    val __typename: String,
    val viewerHasInFavorites: Boolean,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], viewerHasInFavorites)
            // Fragment fields go into the same writer as the user's own fields rather than into a
            // nested object, so UserInfoFragment's keys sit beside __typename and
            // viewerHasInFavorites.
            fragments.marshaller().marshal(writer)
        }
    }

    data class Fragments(
        val userInfoFragment: UserInfoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller { writer ->
              writer.writeFragment(userInfoFragment.marshaller())
          }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename","__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
            // The !! throws if the reader yields null for the fragment, so a user whose data
            // cannot build a UserInfoFragment fails the whole parse.
            val userInfoFragment = reader.readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) { reader
                ->
                UserInfoFragment.invoke(reader) }!!

            return Fragments(
                userInfoFragment = userInfoFragment
            )
        }
      }
    }

    companion object {
      /**
       * The order here must match the reads in invoke and the writes in marshaller: index 0 is
       * __typename and index 1 is viewerHasInFavorites.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename","__typename", null, false, null),
          ResponseField.forBoolean("viewerHasInFavorites","viewerHasInFavorites", null, false, null),
          ResponseField.forString("__typename","__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val viewerHasInFavorites = reader.readBoolean(RESPONSE_FIELDS[1])!!
          // Fragments reads from the same reader as this User, so the fragment's fields come from
          // the user object itself, after its two scalars.
          val fragments = Fragments.invoke(reader)

          return User(
              __typename = __typename,
              viewerHasInFavorites = viewerHasInFavorites,
              fragments = fragments
          )
      }
    }
  }

  companion object {
    private const val FRAGMENT_DEFINITION: String =
    "fragment UserRatingStatFragment on UserRatingStat {\n  __typename\n  user {\n    __typename\n    ...UserInfoFragment\n    viewerHasInFavorites\n  }\n  rank\n  roi\n  winRate\n  betsCount\n}"

    /**
     * Only rank is declared optional (true in the fourth argument); every other entry is required,
     * and the !! reads below enforce that.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename","__typename", null, false, null),
        ResponseField.forObject("user","user", null, false, null),
        ResponseField.forInt("rank","rank", null, true, null),
        ResponseField.forDouble("roi","roi", null, false, null),
        ResponseField.forDouble("winRate","winRate", null, false, null),
        ResponseField.forInt("betsCount","betsCount", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): UserRatingStatFragment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The block builds User from a reader scoped to the user object; a missing user makes !!
        // throw.
        val user = reader.readObject<User>(RESPONSE_FIELDS[1]) { reader -> User.invoke(reader) }!!
        // There is no !! here, so a null rank, for example an unranked user, passes through to the
        // nullable property.
        val rank = reader.readInt(RESPONSE_FIELDS[2])
        val roi = reader.readDouble(RESPONSE_FIELDS[3])!!
        val winRate = reader.readDouble(RESPONSE_FIELDS[4])!!
        val betsCount = reader.readInt(RESPONSE_FIELDS[5])!!

        return UserRatingStatFragment(
            __typename = __typename,
            user = user,
            rank = rank,
            roi = roi,
            winRate = winRate,
            betsCount = betsCount
        )
    }
  }
}
