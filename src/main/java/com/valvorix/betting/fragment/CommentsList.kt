/*
 * Turns the GraphQL CommentsPage fragment into Kotlin data classes and writes those classes back
 * through Apollo's ResponseReader and ResponseWriter. Reading starts at the outer companion
 * invoke, which reads __typename, builds one List per entry and then builds PageInfo. Each nested
 * class reads its own __typename and then passes the same reader to its Fragments class, which
 * reads CommentInfo or PageInfoFragment. Writing follows the same path through the marshaller()
 * methods. Reads and writes pick fields by index in each RESPONSE_FIELDS array, so that order must
 * stay fixed.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * All three properties are non-null, and the companion invoke throws NullPointerException through
 * its !! checks if any field is missing from the response.
 */
data class CommentsList(
    val __typename: String,
    val list: kotlin.collections.List<List>,
    val pageInfo: PageInfo
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(
                RESPONSE_FIELDS[0],
                this@CommentsList.__typename
            )
            // The list is written under RESPONSE_FIELDS[1], and each entry is written as an object
            // by that entry's own marshaller, in list order.
            writer.writeList(
                RESPONSE_FIELDS[1],
                this@CommentsList.list
            ) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
            // pageInfo is written as a nested object, so its marshaller writes into the pageInfo
            // scope and not the outer one.
            writer.writeObject(
                RESPONSE_FIELDS[2],
                this@CommentsList.pageInfo.marshaller()
            )
        }
    }

    data class PageInfo(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(
                    RESPONSE_FIELDS[0],
                    this@PageInfo.__typename
                )
                // Fragment fields go into the same writer as __typename without a nested object,
                // which matches how Fragments(reader) reads them from the same object.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val pageInfoFragment: PageInfoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(pageInfoFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The single forFragment entry keyed on __typename is what readFragment uses to
                 * read the PageInfoFragment fields.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename", "__typename", null
                    )
                )

                /**
                 * The !! makes a null fragment result throw NullPointerException instead of
                 * producing a Fragments with no PageInfoFragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        pageInfoFragment = reader.readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                            PageInfoFragment(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                ),
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                )
            )

            /**
             * __typename is read first, then the same reader is passed to Fragments, so
             * PageInfoFragment is built from this pageInfo object's own fields.
             */
            operator fun invoke(reader: ResponseReader): PageInfo {
                return PageInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    // fragment fields are read from the same object
                    fragments = Fragments(reader)
                )
            }
        }
    }

    data class List(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(
                    RESPONSE_FIELDS[0],
                    this@List.__typename
                )
                // As in PageInfo, the CommentInfo fields are written flat into this entry's
                // object, next to __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val commentInfo: CommentInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(commentInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename", "__typename", null
                    )
                )

                /**
                 * A missing CommentInfo fragment throws NullPointerException through the !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        commentInfo = reader.readFragment<CommentInfo>(RESPONSE_FIELDS[0]) { reader ->
                            CommentInfo(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                ),
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                )
            )

            /**
             * Each list entry is read here, with its __typename and its CommentInfo fields both
             * taken from the entry's object.
             */
            operator fun invoke(reader: ResponseReader): List {
                return List(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    // fragment fields are read from the same object
                    fragments = Fragments(reader)
                )
            }
        }
    }

    companion object {
        /**
         * The query text selects __typename, the list entries spreading CommentInfo, and pageInfo
         * spreading PageInfoFragment, which mirrors the nested classes.
         */
        private const val FRAGMENT_DEFINITION: String = "fragment CommentsList on CommentsPage {\n  __typename\n  list {\n    __typename\n    ...CommentInfo\n  }\n  pageInfo {\n    __typename\n    ...PageInfoFragment\n  }\n}"

        /**
         * The order 0 for __typename, 1 for list and 2 for pageInfo must match the indexes used in
         * invoke and marshaller. The false argument marks each field as non-optional.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                "__typename", "__typename", null, false, null
            ),
            ResponseField.forList(
                "list", "list", null, false, null
            ),
            ResponseField.forObject(
                "pageInfo", "pageInfo", null, false, null
            )
        )

        /**
         * readList gives a list of nullable entries. !!.map { it!! } throws if the list or any
         * entry is null. For example, three comment objects give three List values in the same
         * order.
         */
        operator fun invoke(reader: ResponseReader): CommentsList {
            return CommentsList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                list = reader.readList<List>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<List> { reader ->
                        List(reader)
                    }
                }!!.map { it!! },
                pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
                    PageInfo(reader)
                }!!
            )
        }
    }
}
