/*
 * Converts a GraphQL BodyTopElement fragment between Apollo's response reader and writer and
 * Kotlin data objects. Reading runs through companion invoke operators: the outer one reads
 * __typename and type as required strings, then the nullable value object, whose invoke reads its
 * own __typename and hands the same reader to Fragments, which tries seven type-conditioned
 * fragment fields. Writing mirrors this, with each marshaller writing its fields in the same order
 * and delegating nested data to child marshallers. Each class keeps its own RESPONSE_FIELDS array
 * addressed by index, so array entries, reads and writes must stay aligned.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * __typename and type are non-null because invoke asserts their reads with !!, while value is null
 * whenever the response carries no value object.
 */
data class BodyTopElementFragment(
    val __typename: String,
    val type: String,
    val value: Value?
) {
    /**
     * Value is the element's payload: its __typename plus a Fragments set, both taken from the
     * same response object rather than from separate nested objects.
     */
    data class Value(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * RESPONSE_FIELDS here resolves to Value's own companion array, not the outer class's or
         * the one in Fragments, so index 0 is Value's __typename field.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragments write onto the same writer instead of a nested object, matching
                // invoke, which reads them from the same reader as __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds one nullable slot per fragment spread in FRAGMENT_DEFINITION, in the same order as
         * RESPONSE_FIELDS entries 0 to 6 below.
         */
        data class Fragments(
            val bodySubtitleFragment: BodySubtitleFragment?,
            val bodyParagraphFragment: BodyParagraphFragment?,
            val bodyListFragment: BodyListFragment?,
            val bodyImageFragment: BodyImageFragment?,
            val bodyYouTubeFragment: BodyYouTubeFragment?,
            val bodyTwitterFragment: BodyTwitterFragment?,
            val bodyInstagramFragment: BodyInstagramFragment?
        ) {
            /**
             * writeFragment is called for every slot in index order; for an absent fragment the
             * safe call yields null, and that null is passed straight to the writer.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    val bodySubtitleFragmentFieldMarshaller =
                        bodySubtitleFragment?.marshaller()
                    writer.writeFragment(bodySubtitleFragmentFieldMarshaller)
                    val bodyParagraphFragmentFieldMarshaller =
                        bodyParagraphFragment?.marshaller()
                    writer.writeFragment(bodyParagraphFragmentFieldMarshaller)
                    val bodyListFragmentFieldMarshaller = bodyListFragment?.marshaller()
                    writer.writeFragment(bodyListFragmentFieldMarshaller)
                    val bodyImageFragmentFieldMarshaller =
                        bodyImageFragment?.marshaller()
                    writer.writeFragment(bodyImageFragmentFieldMarshaller)
                    val bodyYouTubeFragmentFieldMarshaller =
                        bodyYouTubeFragment?.marshaller()
                    writer.writeFragment(bodyYouTubeFragmentFieldMarshaller)
                    val bodyTwitterFragmentFieldMarshaller =
                        bodyTwitterFragment?.marshaller()
                    writer.writeFragment(bodyTwitterFragmentFieldMarshaller)
                    val bodyInstagramFragmentFieldMarshaller =
                        bodyInstagramFragment?.marshaller()
                    writer.writeFragment(bodyInstagramFragmentFieldMarshaller)
                }
            }

            companion object {
                /**
                 * Every entry is a fragment field keyed on __typename whose type condition names
                 * one schema type; entries differ only in that name, so their position is all that
                 * ties them to the reads in invoke. Condition strings are compared with the
                 * response's type name, which is why the YouTube entry uses the spelling
                 * BodyYoutube as written rather than the class name's casing.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(
                                arrayOf(
                                    "BodySubtitle"
                                )
                            )
                        )
                    ),
                    ResponseField.forFragment(
                        "__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(
                                arrayOf(
                                    "BodyParagraph"
                                )
                            )
                        )
                    ),
                    ResponseField.forFragment(
                        "__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(
                                arrayOf(
                                    "BodyList"
                                )
                            )
                        )
                    ),
                    ResponseField.forFragment(
                        "__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(
                                arrayOf(
                                    "BodyImage"
                                )
                            )
                        )
                    ),
                    ResponseField.forFragment(
                        "__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(
                                arrayOf(
                                    "BodyYoutube"
                                )
                            )
                        )
                    ),
                    ResponseField.forFragment(
                        "__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(
                                arrayOf(
                                    "BodyTwitter"
                                )
                            )
                        )
                    ),
                    ResponseField.forFragment(
                        "__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(
                                arrayOf(
                                    "BodyInstagram"
                                )
                            )
                        )
                    )
                )

                /**
                 * Reads all seven slots from one reader in index order, and readFragment returns
                 * null for fragments whose condition does not match. For example, a value whose
                 * __typename is BodyImage would fill bodyImageFragment through RESPONSE_FIELDS[3]
                 * and leave the other six null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The lambda's reader parameter shadows the outer one; it is the reader the
                    // library passes in for building this fragment.
                    val bodySubtitleFragment = reader.readFragment<BodySubtitleFragment>(
                        RESPONSE_FIELDS[0]
                    ) { reader -> BodySubtitleFragment(reader) }
                    val bodyParagraphFragment = reader.readFragment<BodyParagraphFragment>(
                        RESPONSE_FIELDS[1]
                    ) { reader -> BodyParagraphFragment(reader) }
                    val bodyListFragment = reader.readFragment<BodyListFragment>(
                        RESPONSE_FIELDS[2]
                    ) { reader -> BodyListFragment(reader) }
                    val bodyImageFragment = reader.readFragment<BodyImageFragment>(
                        RESPONSE_FIELDS[3]
                    ) { reader -> BodyImageFragment(reader) }
                    val bodyYouTubeFragment = reader.readFragment<BodyYouTubeFragment>(
                        RESPONSE_FIELDS[4]
                    ) { reader -> BodyYouTubeFragment(reader) }
                    val bodyTwitterFragment = reader.readFragment<BodyTwitterFragment>(
                        RESPONSE_FIELDS[5]
                    ) { reader -> BodyTwitterFragment(reader) }
                    val bodyInstagramFragment = reader.readFragment<BodyInstagramFragment>(
                        RESPONSE_FIELDS[6]
                    ) { reader -> BodyInstagramFragment(reader) }
                    // Named arguments keep each read bound to its own slot even though all seven
                    // have distinct types in the same constructor.
                    return Fragments(
                        bodySubtitleFragment = bodySubtitleFragment,
                        bodyParagraphFragment = bodyParagraphFragment,
                        bodyListFragment = bodyListFragment,
                        bodyImageFragment = bodyImageFragment,
                        bodyYouTubeFragment = bodyYouTubeFragment,
                        bodyTwitterFragment = bodyTwitterFragment,
                        bodyInstagramFragment = bodyInstagramFragment
                    )
                }
            }
        }

        companion object {
            /**
             * invoke reads only entry 0; the fragment fields live in the array inside Fragments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Value {
                // !! makes a missing __typename throw a NullPointerException, failing the whole
                // value instead of building a partial object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments is read after __typename from the same reader, so fragment conditions
                // see the type name of this object.
                val fragments = Fragments(reader)
                return Value(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Writes fields in the same 0, 1, 2 order as invoke reads them; a null value sends a null
     * marshaller to writeObject.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], type)
            writer.writeObject(RESPONSE_FIELDS[2], value?.marshaller())
        }
    }

    companion object {
        /**
         * Only value is declared optional (true), matching the nullable property; the two string
         * fields are required (false), which the !! reads rely on.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("type", "type", null, false, null),
            ResponseField.forObject("value", "value", null, true, null)
        )

        /**
         * GraphQL text for this fragment. Its selections mirror RESPONSE_FIELDS and the seven
         * Fragments slots, so adding or removing a spread also means changing the matching slot,
         * field entry, read and write.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment BodyTopElementFragment on BodyTopElement {\n" +
                "  __typename\n" +
                "  type\n" +
                "  value {\n" +
                "    __typename\n" +
                "    ...BodySubtitleFragment\n" +
                "    ...BodyParagraphFragment\n" +
                "    ...BodyListFragment\n" +
                "    ...BodyImageFragment\n" +
                "    ...BodyYouTubeFragment\n" +
                "    ...BodyTwitterFragment\n" +
                "    ...BodyInstagramFragment\n" +
                "  }\n" +
                "}"

        operator fun invoke(reader: ResponseReader): BodyTopElementFragment {
            // Both string reads assert non-null, so a response missing either field throws instead
            // of returning a partly filled element.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val type = reader.readString(RESPONSE_FIELDS[1])!!
            // readObject returns null for an absent value, so the Value factory lambda runs only
            // when the object is present.
            val value = reader.readObject<Value>(
                RESPONSE_FIELDS[2]
            ) { reader -> Value(reader) }
            return BodyTopElementFragment(
                __typename = __typename,
                type = type,
                value = value
            )
        }
    }
}
