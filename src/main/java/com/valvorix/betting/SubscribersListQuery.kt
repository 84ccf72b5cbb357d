/*
 * Defines a GraphQL query on the Apollo runtime that fetches one page of a user's subscribers,
 * paged by an optional `first` count and an `after` cursor. The query's variables are serialized
 * by the `variables` object, and undefined optional inputs are left out. A response flows through
 * `parse`, then `SimpleOperationResponseParser` and `responseFieldMapper`, into `Data.invoke`,
 * which descends through `UserSubscribers`, `List`, `PageInfo` and their `Fragments`. Each level
 * reads fields in its `RESPONSE_FIELDS` order, and the `marshaller` methods write the same tree
 * back in that order. Required fields are forced with `!!`, so a missing one makes parsing throw
 * `NullPointerException`.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.fragment.UserFollowerFragment
import com.valvorix.betting.type.CustomType

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Immutable once built: the three inputs are fixed at construction and feed the variables,
 * `equals`, `hashCode` and `toString`.
 */
class SubscribersListQuery(
	userId: kotlin.String,
	first: Input<kotlin.Int>,
	after: Input<kotlin.String>
) : Query<SubscribersListQuery.Data, SubscribersListQuery.Data, Operation.Variables> {
	val userId: kotlin.String = userId
	val first: Input<kotlin.Int> = first
	val after: Input<kotlin.String> = after

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// `userId` is always written, as the `ID` custom scalar so the scalar adapters encode it.
		// `first` and `after` are written only when defined, so an absent `Input` is omitted from
		// the request, while a defined `Input` holding null is sent as null.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke({ writer ->
			writer.writeCustom("userId", CustomType.ID, userId)
			if (first.defined) {
				writer.writeInt("first", first.value)
			}
			if (after.defined) {
				writer.writeString("after", after.value)
			}
		})
		// Mirrors `marshaller`. For example, `first` = `Input.optional(20)` and `after` absent
		// give `{userId=<id>, first=20}` with no `after` key.
		override fun valueMap(): Map<kotlin.String, Any?> {
			val result = mutableMapOf<kotlin.String, Any?>()
			result["userId"] = this@SubscribersListQuery.userId
			if (first.defined) {
				result["first"] = first.value
			}
			if (after.defined) {
				result["after"] = after.value
			}
			return result
		}
	}

	/**
	 * Entry point for response parsing; hands the reader for the `data` object to `Data.invoke`.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke({ reader ->
		Data.invoke(reader)})

	override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * Every other `parse` overload ends here; the parser uses this query's `responseFieldMapper`
	 * to build `Data`.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SubscribersListQuery.Data> =
	    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	/**
	 * Copies the bytes into an okio `Buffer` so the `BufferedSource` overload can read them.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SubscribersListQuery.Data> =
	    parse(Buffer().write(byteString), scalarTypeAdapters)
	override fun parse(source: BufferedSource): Response<SubscribersListQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
	override fun parse(byteString: ByteString): Response<SubscribersListQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
	/**
	 * Default request body: no auto-persisted query, and the full query document included.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
	override fun composeRequestBody(): ByteString =
	    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(
			operation = this,
			autoPersistQueries = autoPersistQueries,
			withQueryDocument = withQueryDocument,
			scalarTypeAdapters = scalarTypeAdapters
	)

	/**
	 * Two queries are equal when all three inputs compare equal; this matches `hashCode`, so equal
	 * queries hash alike.
	 */
	override fun equals(other: Any?): kotlin.Boolean {
		if (this === other) return true
		if (other !is SubscribersListQuery) return false
		if (this.userId != other.userId) return false
		if (this.first != other.first) return false
		if (this.after != other.after) return false
		return true
	}

	/**
	 * Standard 31-multiplier combination over the same three inputs that `equals` compares.
	 */
	override fun hashCode(): kotlin.Int {
		var result = this.userId.hashCode()
		result = 31 * result + this.first.hashCode()
		result = 31 * result + this.after.hashCode()
		return result
	}

	/**
	 * The same fixed identifier is returned whatever the variables are.
	 */
	override fun operationId(): kotlin.String = "ebc7ab1ec0d130b51fb2b3327a677611a52e97bcd9e0e6bec33e4479b319e36e"

	override fun toString(): kotlin.String = "SubscribersListQuery(userId=$userId, first=$first, " +
			"after=$after)"

	/**
	 * `Data` serves as both the raw and the wrapped data type, so no conversion is needed.
	 */
	override fun wrapData(data: Data?): Data? = data

	/**
	 * Root of the parsed response, holding the single required `userSubscribers` object.
	 */
	class Data(userSubscribers: UserSubscribers) : Operation.Data {
		val userSubscribers: UserSubscribers = userSubscribers

		/**
		 * Writes `userSubscribers` under the same response field used for reading, so a marshalled
		 * `Data` has the shape that `invoke` reads.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke(
				{ writer ->
				writer.writeObject(RESPONSE_FIELDS[0], userSubscribers.marshaller())
				})

		companion object {
			// The argument map binds the field argument `userID` to the operation variable
			// `userId`; the case difference matches the query document. Renaming a variable
			// requires changing it here, in `variables` and in `QUERY_DOCUMENT`.
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forObject(
				"userSubscribers",
				"userSubscribers",
				mapOf(
							"userID" to mapOf(
							"kind" to "Variable",
							"variableName" to "userId"
						),
							"first" to mapOf(
							"kind" to "Variable",
							"variableName" to "first"
						),
							"after" to mapOf(
							"kind" to "Variable",
							"variableName" to "after"
						)
				),
				false, null
						)
					)
					// A null or missing `userSubscribers` fails at the `!!` below instead of
					// producing a partial `Data`.
					operator fun invoke(reader: ResponseReader): Data = reader.run {
				val userSubscribers = readObject<UserSubscribers>(RESPONSE_FIELDS[0]) { reader ->
					UserSubscribers.invoke(reader)
				}
				Data(
					userSubscribers = userSubscribers!!
				)
			}
		}

		override fun equals(other: Any?): kotlin.Boolean {
			if (this === other) return true
			if (other !is Data) return false
			if (this.userSubscribers != other.userSubscribers) return false
			return true
		}

		override fun hashCode(): kotlin.Int {
			val result = this.userSubscribers.hashCode()
			return result
		}

		override fun toString(): kotlin.String = "Data(userSubscribers=$userSubscribers)"
	}

	/**
	 * One page of results: the subscriber entries plus paging information.
	 */
	class UserSubscribers(__typename: kotlin.String, list: kotlin.collections.List<List>,
	                      pageInfo: PageInfo) {
		val __typename: kotlin.String = __typename
		val list: kotlin.collections.List<List> = list
		val pageInfo: PageInfo = pageInfo

		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// Each element is written with its own `marshaller`; the `?.` only guards the value
			// the writer hands back to this lambda.
			writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
				value?.forEach { value ->
					listItemWriter.writeObject(value.marshaller())
				}
			}
			writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
		})

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forString(
						"__typename",
						"__typename",
						null,
						false,
						null
						),
						ResponseField.forList(
						"list",
						"list",
						null,
						false, null
						),
						ResponseField.forObject(
				"pageInfo",
				"pageInfo",
				null,
				false, null
						)
					)
					operator fun invoke(reader: ResponseReader): UserSubscribers = reader.run {
				// Fields are read in `RESPONSE_FIELDS` order: `__typename`, then `list`, then
				// `pageInfo`.
				val __typename = readString(RESPONSE_FIELDS[0])
				val list = readList<List>(RESPONSE_FIELDS[1]) { reader ->
					reader.readObject<List> {
						List.invoke(it)
					}
				}
				val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
					PageInfo.invoke(reader)
				}
				// `list!!.map { it!! }` rejects both a null list and any null element, so one null
				// subscriber entry fails the whole parse. An empty list is accepted.
				UserSubscribers(
					__typename = __typename!!,
					list = list!!.map { it!! },
					pageInfo = pageInfo!!
				)
			}
		}

		override fun equals(other: Any?): kotlin.Boolean {
			if (this === other) return true
			if (other !is UserSubscribers) return false
			if (this.__typename != other.__typename) return false
			if (this.list != other.list) return false
			if (this.pageInfo != other.pageInfo) return false
			return true
		}

		override fun hashCode(): kotlin.Int {
			var result = this.__typename.hashCode()
			result = 31 * result + this.list.hashCode()
			result = 31 * result + this.pageInfo.hashCode()
			return result
		}

		override fun toString(): kotlin.String = "UserSubscribers(__typename=$__typename, list=$list, " +
				"pageInfo=$pageInfo)"
	}

	/**
	 * One subscriber entry. Besides `__typename`, all of its data comes from
	 * `UserFollowerFragment`.
	 */
	class List(__typename: kotlin.String, fragments: Fragments) {
		val __typename: kotlin.String = __typename
		val fragments: Fragments = fragments

		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The fragment writes into the same writer, so its fields sit beside `__typename` in
			// one object rather than in a nested one.
			fragments.marshaller().marshal(writer)
		})

		companion object {
			// The second entry stands for the fragment part of the object
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forString(
						"__typename",
						"__typename",
						null,
						false, null
						),
						ResponseField.forString(
						"__typename",
						"__typename",
						null,
						false, null
						)
					)
					operator fun invoke(reader: ResponseReader): List = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])
				// Passes the same reader, so the fragment reads its fields from this same JSON
				// object.
				val fragments = Fragments(reader)
				List(
					__typename = __typename!!,
					fragments = fragments
				)
			}
		}

		override fun equals(other: Any?): kotlin.Boolean {
			if (this === other) return true
			if (other !is List) return false
			if (this.__typename != other.__typename) return false
			if (this.fragments != other.fragments) return false
			return true
		}

		override fun hashCode(): kotlin.Int {
			var result = this.__typename.hashCode()
			result = 31 * result + this.fragments.hashCode()
			return result
		}

		override fun toString(): kotlin.String = "List(__typename=$__typename, fragments=$fragments)"

		/**
		 * Holds the `UserFollowerFragment` fields (`id`, `name`, `roi`, `avatar`,
		 * `viewerHasInFavorites`) parsed from the entry.
		 */
		class Fragments(userFollowerFragment: UserFollowerFragment) {
			val userFollowerFragment: UserFollowerFragment = userFollowerFragment

			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
					writer.writeFragment(userFollowerFragment.marshaller())
				})

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
							ResponseField.forFragment(
							"__typename",
							"__typename",
							null
						)
					)
					// `readFragment` uses the `forFragment` field; if it yields no fragment, the
					// `!!` throws.
					operator fun invoke(reader: ResponseReader): Fragments = reader.run {
						Fragments(
						userFollowerFragment = readFragment<UserFollowerFragment>(RESPONSE_FIELDS[0]) { reader ->
							UserFollowerFragment.invoke(
								reader
							)
						}!!
					)
				}
			}

			override fun equals(other: Any?): kotlin.Boolean {
				if (this === other) return true
				if (other !is Fragments) return false
				if (this.userFollowerFragment != other.userFollowerFragment) return false
				return true
			}

			override fun hashCode(): kotlin.Int {
				val result = this.userFollowerFragment.hashCode()
				return result
			}

			override fun toString(): kotlin.String = "Fragments(userFollowerFragment=$userFollowerFragment)"
		}
	}

	/**
	 * Paging information for the page, read through `PageInfoFragment`. It carries `totalCount`,
	 * `hasNextPage` and `endCursor`, which pair with the query's `first` and `after` arguments.
	 */
	class PageInfo(__typename: kotlin.String, fragments: Fragments) {
		val __typename: kotlin.String = __typename
		val fragments: Fragments = fragments

		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// As in `List`, the fragment's fields are written flat into the same object as
			// `__typename`.
			fragments.marshaller().marshal(writer)
		})

		companion object {
			// The second entry stands for the fragment part of the object
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forString(
						"__typename",
						"__typename",
						null,
						false, null
						),
						ResponseField.forString(
						"__typename",
						"__typename",
						null,
						false, null
						)
					)
					operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])
				// Same reader as the enclosing object, so `PageInfoFragment` sees this object's
				// fields.
				val fragments = Fragments(reader)
				PageInfo(
					__typename = __typename!!,
					fragments = fragments
				)
			}
		}

		override fun equals(other: Any?): kotlin.Boolean {
			if (this === other) return true
			if (other !is PageInfo) return false
			if (this.__typename != other.__typename) return false
			if (this.fragments != other.fragments) return false
			return true
		}

		override fun hashCode(): kotlin.Int {
			var result = this.__typename.hashCode()
			result = 31 * result + this.fragments.hashCode()
			return result
		}

		override fun toString(): kotlin.String = "PageInfo(__typename=$__typename, fragments=$fragments)"

		/**
		 * Holds the parsed `PageInfoFragment`; it is required, and the `!!` in `invoke` throws if
		 * it is absent.
		 */
		class Fragments(pageInfoFragment: PageInfoFragment) {
			val pageInfoFragment: PageInfoFragment = pageInfoFragment

			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
					writer.writeFragment(pageInfoFragment.marshaller())
				})

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
							ResponseField.forFragment(
							"__typename",
							"__typename",
							null
						)
					)
					operator fun invoke(reader: ResponseReader): Fragments = reader.run {
						Fragments(
						pageInfoFragment = readFragment<PageInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
							PageInfoFragment.invoke(
								reader
							)
						}!!
					)
				}
			}

			override fun equals(other: Any?): kotlin.Boolean {
				if (this === other) return true
				if (other !is Fragments) return false
				if (this.pageInfoFragment != other.pageInfoFragment) return false
				return true
			}

			override fun hashCode(): kotlin.Int {
				val result = this.pageInfoFragment.hashCode()
				return result
			}

			override fun toString(): kotlin.String = "Fragments(pageInfoFragment=$pageInfoFragment)"
		}
	}

	/**
	 * Built once, when the class is first used, and shared by every instance.
	 */
	companion object {
		/**
		 * The document must contain both fragment definitions because the query spreads them.
		 * `${'$'}` produces a literal dollar sign inside a Kotlin template string.
		 */
		private val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
				"query SubscribersList(${'$'}userId: ID!, ${'$'}first: Int, ${'$'}after: String) {\n" +
						"  userSubscribers(userID: ${'$'}userId, first: ${'$'}first, after: ${'$'}after) {\n" +
						"    __typename\n" +
						"    list {\n" +
						"      __typename\n" +
						"      ...UserFollowerFragment\n" +
						"    }\n" +
						"    pageInfo {\n" +
						"      __typename\n" +
						"      ...PageInfoFragment\n" +
						"    }\n" +
						"  }\n" +
						"}\n" +
						"fragment UserFollowerFragment on User {\n" +
						"  __typename\n" +
						"  id\n" +
						"  name\n" +
						"  roi\n" +
						"  avatar\n" +
						"  viewerHasInFavorites\n" +
						"}\n" +
						"fragment PageInfoFragment on PageInfo {\n" +
						"  __typename\n" +
						"  totalCount\n" +
						"  hasNextPage\n" +
						"  endCursor\n" +
						"}"
		)
		/**
		 * Must match the operation name `SubscribersList` declared in `QUERY_DOCUMENT`.
		 */
		private val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): kotlin.String = "SubscribersList"
		}
	}
}
