/*
 * Reads and writes the session check's answer in Apollo's response format: invoke builds the
 * object from a ResponseReader, and marshaller turns it back into writer calls in the same field
 * order. The top level holds a session, a profile and a list of accounts. Each of these nested
 * types reads its own __typename and then passes the same reader to its Fragments class, which
 * parses the named fragment from that same object. Writing follows the same path, so a nested
 * object's typename and its fragment's fields end up in one output object. Every companion's field
 * table is used by position, so the reading and writing code for a type must use the same indexes.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds the result of the ValidateTokenResultFragment selection (the session check's answer). Each nested type carries its
 * __typename plus exactly one named fragment.
 */
data class ValidateTokenResultFragment(
    val __typename: String,
    val session: Session,
    val profile: Profile,
    val accounts: List<Account>
) {
    /**
     * Writes the four fields in RESPONSE_FIELDS order, and each nested object writes itself
     * through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], session.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], profile.marshaller())
            // The lambda receives the accounts list itself. A null list writes no items; otherwise
            // each account becomes one object, in list order.
            writer.writeList(RESPONSE_FIELDS[3], accounts) { value, listItemWriter ->
                if (value != null) {
                    for (item in value) {
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
            }
        }
    }

    /**
     * One session: its typename plus the UserSessionFragment fields, both taken from the same JSON
     * object.
     */
    data class Session(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes into this same writer rather than into a nested object, so
                // its fields sit next to __typename, which is where invoke reads them from.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the UserSessionFragment parsed from the session object.
         */
        data class Fragments(
            val userSessionFragment: UserSessionFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(userSessionFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the fragment from the reader of the enclosing session object. If
                 * readFragment gives null, the !! throws NullPointerException and the whole parse
                 * fails.
                 */
                fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        userSessionFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
                            UserSessionFragment.invoke(it)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun invoke(reader: ResponseReader): Session {
                // The typename is read first, then the same reader goes to Fragments, so both
                // parts come from one object. A missing typename throws through the !!.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Session(__typename, fragments)
            }
        }
    }

    /**
     * Same shape as Session, with UserProfileFragment as its only fragment.
     */
    data class Profile(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val userProfileFragment: UserProfileFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(userProfileFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A profile object whose fragment reads as null throws NullPointerException
                 * through the !!.
                 */
                fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        userProfileFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
                            UserProfileFragment.invoke(it)
                        }!!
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
             * The typename is read before the fragment from the same reader. A null typename
             * throws.
             */
            fun invoke(reader: ResponseReader): Profile {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Profile(__typename, fragments)
            }
        }
    }

    /**
     * One element of the accounts list. It is read and written like Session, but carries a
     * UserAccountFragment.
     */
    data class Account(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val userAccountFragment: UserAccountFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(userAccountFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * An account whose fragment reads as null makes the whole result fail with
                 * NullPointerException.
                 */
                fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        userAccountFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
                            UserAccountFragment.invoke(it)
                        }!!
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
             * Called once per list element by the top-level invoke, each time with a reader for
             * that element's object.
             */
            fun invoke(reader: ResponseReader): Account {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Account(__typename, fragments)
            }
        }
    }

    companion object {
        /**
         * The selection that RESPONSE_FIELDS and the nested types parse. Each of its three spreads
         * is the fragment read by the matching nested Fragments class.
         */
        private const val FRAGMENT_DEFINITION: String =
            "fragment ValidateTokenResultFragment on ValidateTokenResult {\n" +
                "  __typename\n" +
                "  session {\n" +
                "    __typename\n" +
                "    ...UserSessionFragment\n" +
                "  }\n" +
                "  profile {\n" +
                "    __typename\n" +
                "    ...UserProfileFragment\n" +
                "  }\n" +
                "  accounts {\n" +
                "    __typename\n" +
                "    ...UserAccountFragment\n" +
                "  }\n" +
                "}"

        /**
         * Fields are read and written by index, so this order must match both invoke and
         * marshaller: typename, session, profile, accounts. All four are declared
         * non-nullable.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("session", "session", null, false, null),
            ResponseField.forObject("profile", "profile", null, false, null),
            ResponseField.forList("accounts", "accounts", null, false, null)
        )

        /**
         * Every field is required. A missing session, profile or accounts list
         * throws NullPointerException through the !! calls, and so does any null entry inside
         * accounts. An empty accounts list yields an empty list.
         */
        fun invoke(reader: ResponseReader): ValidateTokenResultFragment {
            // Example: an answer with two accounts gives a list of size two in the server's order,
            // each element built by Account.invoke.
            return ValidateTokenResultFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                session = reader.readObject(RESPONSE_FIELDS[1]) {
                    // Here it is a reader for the session object, so Session's field indexes refer
                    // to that object's fields, not to the top-level ones.
                    Session.invoke(it)
                }!!,
                profile = reader.readObject(RESPONSE_FIELDS[2]) {
                    // Profile gets its own object reader in the same way, so its typename and
                    // fragment are read separately from the session's.
                    Profile.invoke(it)
                }!!,
                accounts = reader.readList<Account>(RESPONSE_FIELDS[3]) { listItemReader ->
                    listItemReader.readObject<Account> { reader ->
                        Account.invoke(reader)
                    }
                }!!.map { it!! }
            )
        }
    }
}
