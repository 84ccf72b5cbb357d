/*
 * Defines a GraphQL mutation that registers a user by email and password, and turns the server's
 * reply into typed objects. The mutation supplies its minified query text, its name and id, and a
 * variables object that exposes email and password both as a map and through an input marshaller.
 * OperationRequestBodyComposer builds request bodies from these. A reply goes through
 * SimpleOperationResponseParser, which calls responseFieldMapper: Data reads signUpByEmail,
 * SignUpByEmail reads __typename, and Fragments reads the nested UserAuthResultFragment from the
 * same object. Each nested class also has a marshaller that writes its fields back in the same
 * order.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.UserAuthResultFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two instances are equal when both email and password match. The hash folds them as 31 *
 * email.hashCode() + password.hashCode(), so equal instances always hash alike.
 */
class SignupMutation(
    val email: String,
    val password: String
) : Mutation<SignupMutation.Data, SignupMutation.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This fixed id is what the body composer can send in place of the query text when
     * autoPersistQueries is true. The two fields are only useful together if the id and
     * QUERY_DOCUMENT stay in step.
     */
    override fun operationId(): String = "9f9d8d614cf7cbb9e7062bc312a1d67b57caccca30f22d0c4207b2823be9dba1"

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // This mapper is where parsing enters the class tree: the parser hands it the root reader,
        // and Data.invoke reads from there downward.
        return ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
    }

    /**
     * The operation's data type and its wrapped type are the same class, so the data passes
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Every other parse overload funnels into this one. ByteString input is wrapped in a Buffer,
     * and calls without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SignupMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SignupMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SignupMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SignupMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Both short overloads pass autoPersistQueries=false and withQueryDocument=true. The body
     * therefore always carries the full query text, not just the operation id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Use this overload to send only the id (autoPersistQueries=true, withQueryDocument=false) or
     * to set both flags some other way.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // The keys must match $email and $password in QUERY_DOCUMENT, or the server will not
            // bind the values to the mutation's arguments.
            val result = mutableMapOf<String, Any?>()
            result["email"] = email
            result["password"] = password
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same two values as strings, email then password, mirroring valueMap.
            return InputFieldMarshaller {writer ->
                writer.writeString("email", email)
                writer.writeString("password", password)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignupMutation) return false
        if (email != other.email) return false
        if (password != other.password) return false
        return true
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String = "SignupMutation(email=$email, password=$password)"

    companion object{
        /**
         * The text is minified once, when the companion is initialised. It holds the Signup
         * mutation plus all four fragment definitions it spreads, directly or through
         * UserAuthResultFragment, so the server can resolve each spread.
         */
        private val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
            "mutation Signup(\$email: String!, \$password: String!) {\n  signUpByEmail(email: \$email, password: \$password) {\n    __typename\n    ...UserAuthResultFragment\n  }\n}\nfragment UserAuthResultFragment on UserAuthResult {\n  __typename\n  session {\n    __typename\n    ...UserSessionFragment\n  }\n  profile {\n    __typename\n    ...UserProfileFragment\n  }\n  accounts {\n    __typename\n    ...UserAccountFragment\n  }\n  created\n}\nfragment UserSessionFragment on UserSession {\n  __typename\n  userID\n  token\n}\nfragment UserProfileFragment on UserProfile {\n  __typename\n  id\n  name\n  avatar\n  about\n  roi\n  winRate\n  rank\n  subscribersCount\n  subscribedCount\n  balance\n  hasRoles {\n    __typename\n    moderator\n    communityModerator\n    pro\n    user\n    banned\n  }\n  viewerHasPaidSubscription\n  viewerHasInFavorites\n}\nfragment UserAccountFragment on UserAccount {\n  __typename\n  id\n  type\n  confirmed\n  phoneConfirmed\n}"
        )
        /**
         * "Signup" matches the operation name declared in the query text.
         */
        private val OPERATION_NAME : OperationName = object :OperationName{
            override fun name(): String  = "Signup"
        }
    }

    /**
     * Root of the parsed reply, holding the single non-null signUpByEmail object.
     */
    class Data(val signUpByEmail: SignUpByEmail) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(
                    RESPONSE_FIELDS[0], signUpByEmail.marshaller()
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (signUpByEmail != other.signUpByEmail) return false
            return true
        }

        override fun hashCode(): Int = signUpByEmail.hashCode()

        override fun toString(): String = "Data(signUpByEmail=$signUpByEmail)"

        companion object{
            /**
             * Describes signUpByEmail. Its email and password arguments are bound by name to the
             * mutation variables, and false marks the field as not optional.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "signUpByEmail",
                    "signUpByEmail",
                    mapOf(
                        "email" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "email"
                        ),
                        "password" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "password"
                        )
                    ),
                    false,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The !! means a reply without signUpByEmail fails with NullPointerException
                // instead of producing a Data that holds null.
                return Data(reader.readObject<SignUpByEmail>(RESPONSE_FIELDS[0]){ reader1 -> SignUpByEmail.invoke(reader1) }!!)
            }
        }
    }

    /**
     * Holds the object's concrete type name together with fragment data read from the same JSON
     * object.
     */
    class SignUpByEmail(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into the same writer right after __typename,
                // so they sit flat in this object rather than in a nested one.
                fragments.marshaller().marshal(writer)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignUpByEmail) return false
            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = "SignUpByEmail(__typename=$__typename, fragments=$fragments)"

        /**
         * Wraps the one fragment this selection spreads. equals and hashCode depend only on that
         * fragment.
         */
        class Fragments(val userAuthResultFragment: UserAuthResultFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(userAuthResultFragment.marshaller())
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (userAuthResultFragment != other.userAuthResultFragment) return false
                return true
            }

            override fun hashCode(): Int {
                val result = userAuthResultFragment.hashCode()
                return result
            }

            override fun toString(): String {
                return "Fragments(userAuthResultFragment=$userAuthResultFragment)"
            }

            companion object{
                /**
                 * The fragment is keyed on __typename with no type conditions, so it is always
                 * read for this object.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        userAuthResultFragment = reader.readFragment<UserAuthResultFragment>(RESPONSE_FIELDS[0]){
                            reader1 -> UserAuthResultFragment.invoke(reader1)
                        }!!
                    )
                }
            }
        }


        companion object{
            /**
             * Both entries describe the same non-null __typename string, and invoke and marshaller
             * use only index 0.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            /**
             * __typename is read first. Fragments then reads from the same reader, so the fragment
             * sees the same object's fields.
             */
            operator fun invoke(reader: ResponseReader): SignUpByEmail {
                return SignUpByEmail(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader) )
            }
        }
    }
}
