/*
 * Converts a statTeamMatch object from a GraphQL response into a three-level record: the match
 * holds an optional Team, and a Team holds a required Logo. Each level has its own companion
 * RESPONSE_FIELDS and invoke. Reading goes down through readObject, which hands a nested reader to
 * the child's invoke, and writing goes down through writeObject with the child's marshaller. Each
 * companion's array is private, so a class's marshaller and invoke always use its own field list.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class MatchTeamShort(
        val __typename: String,
        val team: Team?
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null team passes null to writeObject, which matches the optional flag set for this
            // field.
            writer.writeObject(RESPONSE_FIELDS[1], team?.marshaller())
        }
    }

    data class Team(
            val __typename: String,
            val logo: Logo,
            val name: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], logo.marshaller())
                writer.writeString(RESPONSE_FIELDS[2], name)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("logo", "logo", null, false, null),
                    ResponseField.forString("name", "name", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Team {

                return Team(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject<Logo>(RESPONSE_FIELDS[1]) { reader ->
                            Logo(reader)
                        }!!,
                        reader.readString(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }

    data class Logo(
            val __typename: String,
            val main: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], main)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("main", "main", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Logo {

                return Logo(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("team", "team", null, true, null)
        )
        private val FRAGMENT_DEFINITION: String = "fragment MatchTeamShort on statTeamMatch {\n" +
                "  __typename\n" +
                "  team {\n" +
                "    __typename\n" +
                "    logo {\n" +
                "      __typename\n" +
                "      main\n" +
                "    }\n" +
                "    name\n" +
                "  }\n" +
                "}"

        operator fun invoke(reader: ResponseReader): MatchTeamShort {

            return MatchTeamShort(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject<Team>(RESPONSE_FIELDS[1]) { reader ->
                        Team(reader)
                    }
            )
        }
    }
}
