/*
 * Holds a team's name read from a GraphQL response. The companion invoke builds it, and the
 * marshaller writes it back using the same two RESPONSE_FIELDS indices. Both fields are required,
 * so a null from the reader throws.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class NewSportsTeamFragment(
    val __typename: String,
    val name: String
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewSportsTeamFragment) return false
        if (__typename != other.__typename) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // For a typename hash h and a name hash n, the result is 31*h + n, so two teams with equal
        // names still hash apart when their typenames differ.
        var result = __typename.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewSportsTeamFragment(__typename=$__typename, name=$name)"
    }

    companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("name", "name", null, false, null)
        )
        private const val FRAGMENT_DEFINITION: String =
            "fragment NewSportsTeamFragment on NewSportMatchTeam {\n" +
                "  __typename\n" +
                "  name\n" +
                "}"

        /**
         * The reads follow the array order, and the marshaller's writes follow the same order.
         */
        operator fun invoke(reader: ResponseReader): NewSportsTeamFragment {
            return NewSportsTeamFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!
            )
        }
    }
}
