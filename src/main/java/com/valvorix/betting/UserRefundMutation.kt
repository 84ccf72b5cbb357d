/*
 * Defines a GraphQL mutation with no variables that asks the server for a refund and reads back
 * the user's profile. OperationRequestBodyComposer builds each request from this mutation, with
 * its minified query document, name and operation id. SimpleOperationResponseParser parses each
 * response, calling responseFieldMapper to build Data. Data, UserRefund, Profile and
 * Profile.Fragments mirror the nesting of the query. Each one reads its fields from a
 * ResponseReader through its companion invoke and writes them back through a marshaller that uses
 * the same RESPONSE_FIELDS entries, while UserProfileFragment reads and writes the profile's own
 * fields.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.UserProfileFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data appears as both type arguments because wrapData returns the parsed data unchanged. Every
 * request sends Operation.EMPTY_VARIABLES, so all request bodies carry the same variables.
 */
class UserRefundMutation : Mutation<UserRefundMutation.Data, UserRefundMutation.Data, Operation.Variables> {
    /**
     * The lambda receives the root-level ResponseReader and hands it to Data's companion invoke,
     * which pulls the userRefund object out of it.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<UserRefundMutation.Data> = com.apollographql.apollo.api.internal.ResponseFieldMapper { UserRefundMutation.Data(it) }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserRefundMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * A ByteString is copied into a fresh okio Buffer, so both input forms end in the same
     * BufferedSource parse.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserRefundMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<UserRefundMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<UserRefundMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The positional false and true follow the parameter order named in the overload below:
     * automatic persisted queries off and the full query document included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun operationId(): String = OPERATION_ID

    /**
     * Identity mapping, since the wrapped type and the data type are the same class; a null input
     * comes back as null.
     */
    override fun wrapData(data: UserRefundMutation.Data?): UserRefundMutation.Data? = data

    data class Data(
        val userRefund: UserRefund?
    ) : Operation.Data {
        /**
         * A null userRefund is written as a null object rather than left out.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], userRefund?.marshaller())
        }

        companion object {
            /**
             * The trailing true marks userRefund as optional, matching its nullable property, so a
             * response without it still yields a Data.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("userRefund", "userRefund", null, true, null)
            )
            operator fun invoke(reader: ResponseReader): UserRefundMutation.Data = reader.run {
                Data(
                        userRefund = readObject<UserRefund>(RESPONSE_FIELDS[0]) { reader ->
                            UserRefund(reader)
                        }
                )
            }
        }
    }

    data class UserRefund(
        val __typename: String,
        val profile: Profile
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], profile.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("profile", "profile", null, false, null)
            )
            /**
             * The !! means a response missing __typename or profile fails here with a
             * NullPointerException instead of producing a partial UserRefund; both fields are
             * declared non-optional above.
             */
            operator fun invoke(reader: ResponseReader): UserRefund = reader.run {
                UserRefund(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        profile = readObject<Profile>(RESPONSE_FIELDS[1]) { reader ->
                            Profile(reader)
                        }!!
                )
            }
        }
    }

    data class Profile(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            // The fragment marshaller writes into the same writer, so the profile fields sit
            // beside __typename rather than in a nested object.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val userProfileFragment: UserProfileFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(userProfileFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * readFragment is keyed on __typename, and the !! turns a missing fragment into a
                 * NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Profile.Fragments = reader.run {
                    Fragments(
                            userProfileFragment = readFragment<UserProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
                                UserProfileFragment(reader)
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
             * After __typename is read, the same reader is handed to Fragments, so the fragment's
             * fields are read from the profile object itself.
             */
            operator fun invoke(reader: ResponseReader): Profile = reader.run {
                Profile(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        fragments = Profile.Fragments(reader)
                )
            }
        }
    }

    companion object {
        private const val OPERATION_ID: String =
                "65b382540427dff73a4c846a86612feaceeaff7c8f71607caab32e31493fcea0"

        /**
         * The fragment definition travels in the same document as the mutation because the server
         * needs it to expand ...UserProfileFragment; minify compacts the text before it is stored
         * here.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation UserRefund {
        |  userRefund {
        |    __typename
        |    profile {
        |      __typename
        |      ...UserProfileFragment
        |    }
        |  }
        |}
        |fragment UserProfileFragment on UserProfile {
        |  __typename
        |  id
        |  name
        |  avatar
        |  about
        |  roi
        |  winRate
        |  rank
        |  subscribersCount
        |  subscribedCount
        |  balance
        |  hasRoles {
        |    __typename
        |    moderator
        |    communityModerator
        |    pro
        |    user
        |    banned
        |  }
        |  viewerHasPaidSubscription
        |  viewerHasInFavorites
        |}
        """.trimMargin()
        )

        /**
         * Name reported by name(), matching the mutation's name in the query document.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "UserRefund"
        }
    }
}
