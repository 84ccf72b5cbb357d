/*
 * Converts a GraphQL BookmakerFeatureRating selection, a score plus the rated feature, between a
 * ResponseReader and a Kotlin value. The companion invoke and marshaller address fields by
 * position in the same RESPONSE_FIELDS array. The nested Feature type does the same with its own
 * three-field table. Every field here is declared required, so the rated feature is never null in
 * a built value.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

/**
 * Rating of a bookmaker feature
 */
data class BookFeatureRatingFragment(
    val __typename: String,
    val id: String,
    val score: Int,
    val feature: Feature
) {
    /**
     * Writes __typename, id and score, then the feature object, whose contents come from
     * Feature.marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeInt(RESPONSE_FIELDS[2], score)
            // feature is non-null, so its marshaller is called on every write without a null
            // check.
            writer.writeObject(RESPONSE_FIELDS[3], feature.marshaller())
        }
    }

    companion object {
        /**
         * GraphQL text of the fragment. Its fields match RESPONSE_FIELDS here and in Feature.
         */
        private val FRAGMENT_DEFINITION: String = "fragment BookFeatureRatingFragment on BookmakerFeatureRating {\n" +
            "  __typename\n" +
            "  id\n" +
            "  score\n" +
            "  feature {\n" +
            "    __typename\n" +
            "    id\n" +
            "    name\n" +
            "  }\n" +
            "}"

        /**
         * Every entry passes false as the optional flag, matching the non-null constructor
         * parameters. Indices 0 to 3 are used by both invoke and marshaller, so any order change
         * must be made in all three places.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forInt("score", "score", null, false, null),
            ResponseField.forObject("feature", "feature", null, false, null)
        )

        /**
         * Reads fields in table order. A missing score or feature hits !! and throws
         * NullPointerException, so a rating returned with a null feature cannot be built.
         */
        operator fun invoke(reader: ResponseReader): BookFeatureRatingFragment {
            return BookFeatureRatingFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                score = reader.readInt(RESPONSE_FIELDS[2])!!,
                feature = reader.readObject<Feature>(RESPONSE_FIELDS[3]) { response ->
                    Feature.invoke(response)
                }!!
            )
        }
    }

    data class Feature(
        val __typename: String,
        val id: String,
        val name: String
    ) {
        /**
         * Mirrors Feature.invoke, writing the same three fields at the same indices.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null)
            )

            /**
             * Builds the nested feature from its sub-reader. The id is read as a String through
             * the ID custom type, and any absent field throws at its !!.
             */
            operator fun invoke(reader: ResponseReader): Feature {
                return Feature(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    name = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }
}
