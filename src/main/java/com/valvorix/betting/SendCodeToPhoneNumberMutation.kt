/*
 * Wraps one GraphQL mutation for the Apollo client. The mutation takes a single phone number
 * string and reads back only the payload's __typename. To send it, the client builds a request
 * body from the minified query document and from the variables object, which reads the
 * constructor's phoneNumber. The reply goes through SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data, and Data's companion then reads the nested
 * SendCodeToPhoneNumber object. The field arrays in each companion give the names and arguments
 * used both for reading and for marshalling back out.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class SendCodeToPhoneNumberMutation(val phoneNumber: String) :
    Mutation<SendCodeToPhoneNumberMutation.Data, SendCodeToPhoneNumberMutation.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization skips this anonymous object. Both of its methods read
     * phoneNumber from the enclosing instance each time they are called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map with the single key phoneNumber. That key must match the $phoneNumber
        // variable in QUERY_DOCUMENT and the variableName in Data's RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["phoneNumber"] = phoneNumber
            return result
        }

        // Writes the same variable as a string when the request body is serialized.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer -> writer.writeString("phoneNumber", phoneNumber) }
        }
    }

    override fun operationId(): String {
        return "0b9e9b0a80be4044603e7eb57761d86f735354b84323425a1a55a380b319d2a0"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Passes the reader to Data.invoke, so Data's RESPONSE_FIELDS decide how the top-level
        // object is read.
        return ResponseFieldMapper.invoke { Data(it) }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendCodeToPhoneNumberMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString and default-adapter overloads all end in the first parse. Bytes are wrapped
     * in an okio Buffer, and ScalarTypeAdapters.DEFAULT is used when no adapters are given.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendCodeToPhoneNumberMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SendCodeToPhoneNumberMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendCodeToPhoneNumberMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * These short overloads pass false for autoPersistQueries and true for withQueryDocument, so
     * the request includes the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Data is both the raw and the wrapped type here, so the input is returned unchanged, null
     * included.
     */
    override fun wrapData(data: Data?) : Data? {
        return data
    }

    /**
     * Two instances are equal when their phone numbers are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendCodeToPhoneNumberMutation) return false
        return phoneNumber == other.phoneNumber
    }

    override fun hashCode(): Int {
        return phoneNumber.hashCode()
    }

    override fun toString(): String {
        return "SendCodeToPhoneNumberMutation(phoneNumber=$phoneNumber)"
    }


    /**
     * The field is nullable because its ResponseField is declared optional (true), so a null field
     * in the reply yields Data(null).
     */
    data class Data(val sendCodeToPhoneNumber: SendCodeToPhoneNumber?) :
        Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // writeObject receives null when there is no payload, and the payload's own marshaller
            // otherwise.
            return ResponseFieldMarshaller { writer
                ->
                writer.writeObject(RESPONSE_FIELDS[0], sendCodeToPhoneNumber?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map marks the phoneNumber argument as coming from the operation
             * variable of that name rather than from a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "sendCodeToPhoneNumber",
                    "sendCodeToPhoneNumber",
                    mapOf(
                        "phoneNumber" to mapOf(
                            "kind" to "Variable", "variableName" to "phoneNumber"
                        )
                    ),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(sendCodeToPhoneNumber = reader.readObject<SendCodeToPhoneNumber>(
                    RESPONSE_FIELDS[0])
                { reader -> SendCodeToPhoneNumber.invoke(reader) })
            }
        }
    }

    /**
     * Only __typename is selected. The default applies when the class is built by hand, but invoke
     * always sets the value the server sent.
     */
    data class SendCodeToPhoneNumber(val __typename: String = "SendCodeToPhoneNumberPayload") {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer
                ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false,
                    null)
            )

            /**
             * The __typename field is declared non-optional, so the !! throws a
             * NullPointerException if the reply has no value for it.
             */
            operator fun invoke(reader: ResponseReader): SendCodeToPhoneNumber {
                return SendCodeToPhoneNumber(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!
                )
            }
        }
    }

    companion object {
        /**
         * minify collapses the extra whitespace in the query text. Each ${'$'} produces a literal
         * dollar sign in the GraphQL variable syntax.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
          mutation SendCodeToPhoneNumber(${'$'}phoneNumber: String!) {
            sendCodeToPhoneNumber(phoneNumber: ${'$'}phoneNumber) {
              __typename
            }
          }
            """
            .trimIndent())

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "SendCodeToPhoneNumber"
            }
        }
    }
}
