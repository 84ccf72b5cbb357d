/*
 * Maps one GraphQL fragment on statTeamMatch to Kotlin objects and back through the Apollo
 * ResponseReader and ResponseWriter. Each type's companion invoke reads its fields in
 * RESPONSE_FIELDS index order and passes nested objects to the nested type's own invoke, while
 * marshaller writes them back in that same order. Team, Lineup and Current_lineup hold only a
 * __typename plus a Fragments holder for TeamStatShortFragment or TeamLineUpFragment, whose fields
 * are read from the same reader rather than from a sub-object. Manager carries the inline
 * selections, with Avatar and Nationality (holding a Picture) nested under it, and every type
 * defines value equality, hashing and toString over all its fields.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

/**
 * The nullable properties match the RESPONSE_FIELDS entries marked optional, so team, lineup,
 * current_lineup and manager may each be null, and the list types also allow null elements.
 */
class LineupStatTeamMatch  (
	val __typename: String,
	val team: Team?,
	val lineup: List<Lineup?>?,
	val current_lineup: List<Current_lineup?>?,
	val manager: Manager?

) {
	/**
	 * Writes the fields in the order invoke reads them, so RESPONSE_FIELDS[i] must name the same
	 * property in both methods. In the list lambdas, list?. writes no items for a null list, and
	 * lineup?. writes a null object for a null element.
	 */
	fun marshaller(): ResponseFieldMarshaller {
		return ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// A null team hands the writer a null marshaller, so the object is written as absent.
			writer.writeObject(RESPONSE_FIELDS[1], team?.marshaller())
			writer.writeList(RESPONSE_FIELDS[2], lineup) { list, listItemWriter ->
				list?.forEach { lineup -> listItemWriter.writeObject(lineup?.marshaller()) } }
			writer.writeList(RESPONSE_FIELDS[3], current_lineup) { list, listItemWriter ->
				list?.forEach { current_lineup -> listItemWriter.writeObject(current_lineup?.marshaller()) } }
			writer.writeObject(RESPONSE_FIELDS[4], manager?.marshaller())
		}
	}

	/**
	 * The lists compare element by element through List equality, which depends on the equals of
	 * Lineup and Current_lineup.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LineupStatTeamMatch) return false
		return __typename == other.__typename &&
				team == other.team &&
				lineup == other.lineup &&
				current_lineup == other.current_lineup &&
				manager == other.manager
	}

	/**
	 * A null property adds 0, so a value with all four optional fields null hashes to
	 * __typename.hashCode() * 923521 (31^4), and Int overflow wraps.
	 */
	override fun hashCode(): Int {
		var result = __typename.hashCode()
		result = result * 31 + (team?.hashCode() ?: 0)
		result = result * 31 + (lineup?.hashCode() ?: 0)
		result = result * 31 + (current_lineup?.hashCode() ?: 0)
		result = result * 31 + (manager?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "LineupStatTeamMatch(__typename=$__typename, team=$team, lineup=$lineup, current_lineup=$current_lineup, manager=$manager)"
	}

	companion object {
		/**
		 * The fourth argument is the optional flag, and only __typename at index 0 is required.
		 * Indices 0 to 4 are the positions that marshaller and invoke both use.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false ,null),
			ResponseField.forObject("team", "team", null, true ,null),
			ResponseField.forList("lineup", "lineup", null, true ,null),
			ResponseField.forList("current_lineup", "current_lineup", null, true ,null),
			ResponseField.forObject("manager", "manager", null, true ,null)
		)
		/**
		 * trimMargin strips each line up to and including the leading '|', which leaves the
		 * indented GraphQL text. The fields selected under manager are the ones the Manager class
		 * reads.
		 */
		private val FRAGMENT_DEFINITION: String = """fragment LineupStatTeamMatch on statTeamMatch {
  |  __typename
  |  team {
  |    __typename
  |    ...TeamStatShortFragment
  |  }
  |  lineup {
  |    __typename
  |    ...TeamLineUpFragment
  |  }
  |  current_lineup {
  |    __typename
  |    ...TeamLineUpFragment
  |  }
  |  manager {
  |    __typename
  |    name
  |    avatar {
  |      __typename
  |      main
  |    }
  |    id
  |    firstName
  |    lastName
  |    nationality {
  |      __typename
  |      picture(productType: VALVORIX, format: PNG) {
  |        __typename
  |        main
  |      }
  |    }
  |  }
  |}""".trimMargin()
		/**
		 * __typename is forced with !!, so a response without it throws a NullPointerException.
		 * Every other field stays nullable, and each list element goes through readObject, so an
		 * element may be null.
		 */
		operator fun invoke(reader: ResponseReader): LineupStatTeamMatch {
			return LineupStatTeamMatch(
				reader.readString(RESPONSE_FIELDS[0])!!,
				reader.readObject<Team>(RESPONSE_FIELDS[1]) { reader ->
					Team.invoke(reader)
				},
				reader.readList<Lineup>(RESPONSE_FIELDS[2]) { listReader ->
					listReader.readObject { reader ->
						Lineup.invoke(reader)
					}},
				reader.readList<Current_lineup>(RESPONSE_FIELDS[3]) { listReader ->
					listReader.readObject { reader ->
						Current_lineup.invoke(reader)
					}},
				reader.readObject<Manager>(RESPONSE_FIELDS[4]) { reader ->
					Manager.invoke(reader)
				}
			)
		}
	} 
 /**
  * The ...TeamStatShortFragment spread adds no response key of its own, so Team keeps only
  * __typename and reads the spread's fields through Fragments.
  */
 class Team  (
		val __typename: String,
		val fragments: Fragments

	) {
		/**
		 * Fragments writes into the same writer after __typename, so the fragment's fields sit at
		 * this object's level and are not nested under a new key.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Team) return false
			return __typename == other.__typename &&
					fragments == other.fragments
		}

		override fun hashCode(): Int {
			return __typename.hashCode() * 31 + fragments.hashCode()
		}

		override fun toString(): String {
			return "Team(__typename=$__typename, fragments=$fragments)"
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false ,null),
				ResponseField.forString("__typename", "__typename", null, false ,null)
			)
			/**
			 * The same reader goes to Fragments.invoke, which reads the fragment's fields from
			 * this object and not from a child.
			 */
			operator fun invoke(reader: ResponseReader): Team {
				return Team(
					reader.readString(RESPONSE_FIELDS[0])!!,
					Fragments.invoke(reader)
				)
			}
		} 
  /**
   * Holds the spread fragment as a non-null value.
   */
  class Fragments  (
			val teamStatShortFragment: TeamStatShortFragment

		) {
			/**
			 * writeFragment gives the writer the fragment's own marshaller, which writes that
			 * fragment's fields.
			 */
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller.invoke { writer ->
					writer.writeFragment(teamStatShortFragment.marshaller())
				}
			}

			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Fragments) return false
				return teamStatShortFragment == other.teamStatShortFragment
			}

			override fun hashCode(): Int {
				return teamStatShortFragment.hashCode()
			}

			override fun toString(): String {
				return "Fragments(teamStatShortFragment=$teamStatShortFragment)"
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)
				/**
				 * A null result from readFragment throws at !!, so a Team is never built without
				 * its fragment.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
						reader.readFragment<TeamStatShortFragment>(RESPONSE_FIELDS[0]) { reader ->
							TeamStatShortFragment.invoke(reader)
						}!!
					)
				}
			} 
 } 
 } 
 /**
  * Lineup has the same shape as Team but wraps TeamLineUpFragment. One instance is built for each
  * non-null element of the lineup list.
  */
 class Lineup  (
		val __typename: String,
		val fragments: Fragments

	) {
		/**
		 * Writes __typename and then the spread's fields into the same writer, the same layout
		 * that invoke reads.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Lineup) return false
			return __typename == other.__typename &&
					fragments == other.fragments
		}

		override fun hashCode(): Int {
			return __typename.hashCode() * 31 + fragments.hashCode()
		}

		override fun toString(): String {
			return "Lineup(__typename=$__typename, fragments=$fragments)"
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false ,null),
				ResponseField.forString("__typename", "__typename", null, false ,null)
			)
			/**
			 * The same reader goes to Fragments.invoke, so the TeamLineUpFragment fields are read
			 * at this level.
			 */
			operator fun invoke(reader: ResponseReader): Lineup {
				return Lineup(
					reader.readString(RESPONSE_FIELDS[0])!!,
					Fragments.invoke(reader)
				)
			}
		} 
  /**
   * This Fragments is a separate class from Team.Fragments even though it has the same name,
   * because it lives in a different outer type and holds a different fragment.
   */
  class Fragments  (
			val teamLineUpFragment: TeamLineUpFragment

		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller.invoke { writer ->
					writer.writeFragment(teamLineUpFragment.marshaller())
				}
			}

			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Fragments) return false
				return teamLineUpFragment == other.teamLineUpFragment
			}

			override fun hashCode(): Int {
				return teamLineUpFragment.hashCode()
			}

			override fun toString(): String {
				return "Fragments(teamLineUpFragment=$teamLineUpFragment)"
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)
				/**
				 * The !! throws if the reader returns no TeamLineUpFragment.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
						reader.readFragment<TeamLineUpFragment>(RESPONSE_FIELDS[0]) { reader ->
							TeamLineUpFragment.invoke(reader)
						}!!
					)
				}
			} 
 } 
 } 
 /**
  * Current_lineup has the same structure as Lineup. Its equals checks is Current_lineup, so a
  * Lineup and a Current_lineup with equal content are not equal.
  */
 class Current_lineup  (
		val __typename: String,
		val fragments: Fragments

	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Current_lineup) return false
			return __typename == other.__typename &&
					fragments == other.fragments
		}

		override fun hashCode(): Int {
			return __typename.hashCode() * 31 + fragments.hashCode()
		}

		override fun toString(): String {
			return "Current_lineup(__typename=$__typename, fragments=$fragments)"
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false ,null),
				ResponseField.forString("__typename", "__typename", null, false ,null)
			)
			/**
			 * Reads __typename first and then the TeamLineUpFragment fields from the same reader,
			 * like Lineup.invoke.
			 */
			operator fun invoke(reader: ResponseReader): Current_lineup {
				return Current_lineup(
					reader.readString(RESPONSE_FIELDS[0])!!,
					Fragments.invoke(reader)
				)
			}
		} 
  /**
   * A separate nested Fragments class so that Current_lineup.Fragments and Lineup.Fragments stay
   * distinct types.
   */
  class Fragments  (
			val teamLineUpFragment: TeamLineUpFragment

		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller.invoke { writer ->
					writer.writeFragment(teamLineUpFragment.marshaller())
				}
			}

			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Fragments) return false
				return teamLineUpFragment == other.teamLineUpFragment
			}

			override fun hashCode(): Int {
				return teamLineUpFragment.hashCode()
			}

			override fun toString(): String {
				return "Fragments(teamLineUpFragment=$teamLineUpFragment)"
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
						reader.readFragment<TeamLineUpFragment>(RESPONSE_FIELDS[0]) { reader ->
							TeamLineUpFragment.invoke(reader)
						}!!
					)
				}
			} 
 } 
 } 
 /**
  * Both fields are required, so invoke throws at !! if either is null in the response.
  */
 class Avatar  (
		val __typename: String,
		val main: String

	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeString(RESPONSE_FIELDS[1], main)
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Avatar) return false
			return __typename == other.__typename &&
					main == other.main
		}

		override fun hashCode(): Int {
			return __typename.hashCode() * 31 + main.hashCode()
		}

		override fun toString(): String {
			return "Avatar(__typename=$__typename, main=$main)"
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false ,null),
				ResponseField.forString("main", "main", null, false ,null)
			)
			operator fun invoke(reader: ResponseReader): Avatar {
				return Avatar(
					reader.readString(RESPONSE_FIELDS[0])!!,
					reader.readString(RESPONSE_FIELDS[1])!!
				)
			}
		} 
 } 
 /**
  * Picture has the same shape as Avatar but is a separate type, so an Avatar never equals a
  * Picture with the same strings.
  */
 class Picture  (
		val __typename: String,
		val main: String

	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeString(RESPONSE_FIELDS[1], main)
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Picture) return false
			return __typename == other.__typename &&
					main == other.main
		}

		override fun hashCode(): Int {
			return __typename.hashCode() * 31 + main.hashCode()
		}

		override fun toString(): String {
			return "Picture(__typename=$__typename, main=$main)"
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false ,null),
				ResponseField.forString("main", "main", null, false ,null)
			)
			operator fun invoke(reader: ResponseReader): Picture {
				return Picture(
					reader.readString(RESPONSE_FIELDS[0])!!,
					reader.readString(RESPONSE_FIELDS[1])!!
				)
			}
		} 
 } 
 /**
  * picture is non-null here because its RESPONSE_FIELDS entry is marked not optional.
  */
 class Nationality  (
		val __typename: String,
		val picture: Picture

	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// The writer receives the picture field with its argument map, and that map must
				// match the query for the written data to line up with it.
				writer.writeObject(RESPONSE_FIELDS[1], picture.marshaller())
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Nationality) return false
			return __typename == other.__typename &&
					picture == other.picture
		}

		override fun hashCode(): Int {
			return __typename.hashCode() * 31 + picture.hashCode()
		}

		override fun toString(): String {
			return "Nationality(__typename=$__typename, picture=$picture)"
		}

		companion object {
			/**
			 * The arguments productType VALVORIX and format PNG mirror picture(productType:
			 * VALVORIX, format: PNG) in the fragment text. Changing one without the other makes the
			 * field description disagree with the query.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false ,null),
				ResponseField.forObject("picture", "picture", mapOf<String, Any>(
					"productType" to "VALVORIX",
					"format" to "PNG"), false ,null)
			)
			/**
			 * A missing picture throws at !!, so every Nationality has a Picture.
			 */
			operator fun invoke(reader: ResponseReader): Nationality {
				return Nationality(
					reader.readString(RESPONSE_FIELDS[0])!!,
					reader.readObject<Picture>(RESPONSE_FIELDS[1]) { reader ->
						Picture.invoke(reader)
					}!!
				)
			}
		} 
 } 
 /**
  * Every property except nationality is required, and the elements of nationality are non-null as
  * well.
  */
 class Manager  (
		val __typename: String,
		val name: String,
		val avatar: Avatar,
		val id: String,
		val firstName: String,
		val lastName: String,
		val nationality: List<Nationality>?

	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeString(RESPONSE_FIELDS[1], name)
				writer.writeObject(RESPONSE_FIELDS[2], avatar.marshaller())
				// The cast succeeds only because index 3 is built with forCustomType. Changing
				// that entry to another factory would make this cast throw a ClassCastException.
				writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
				writer.writeString(RESPONSE_FIELDS[4], firstName)
				writer.writeString(RESPONSE_FIELDS[5], lastName)
				// Elements are non-null, so nationality.marshaller() is called without a safe
				// call, and a null list writes no items through list?.
				writer.writeList(RESPONSE_FIELDS[6], nationality) { list, listItemWriter ->
					list?.forEach { nationality -> listItemWriter.writeObject(nationality.marshaller()) } }
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Manager) return false
			return __typename == other.__typename &&
					name == other.name &&
					avatar == other.avatar &&
					id == other.id &&
					firstName == other.firstName &&
					lastName == other.lastName &&
					nationality == other.nationality
		}

		/**
		 * Only nationality can be null, and it adds 0 in that case. Every other property adds its
		 * hash after multiplying the running result by 31.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = result * 31 + name.hashCode()
			result = result * 31 + avatar.hashCode()
			result = result * 31 + id.hashCode()
			result = result * 31 + firstName.hashCode()
			result = result * 31 + lastName.hashCode()
			result = result * 31 + (nationality?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			return "Manager(__typename=$__typename, name=$name, avatar=$avatar, id=$id, firstName=$firstName, lastName=$lastName, nationality=$nationality)"
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false ,null),
				ResponseField.forString("name", "name", null, false ,null),
				ResponseField.forObject("avatar", "avatar", null, false ,null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID ,null),
				ResponseField.forString("firstName", "firstName", null, false ,null),
				ResponseField.forString("lastName", "lastName", null, false ,null),
				ResponseField.forList("nationality", "nationality", null, true ,null)
			)
			/**
			 * id comes from readCustomType<String>, which uses the CustomType.ID mapping declared
			 * at index 3, and the !! throws if it is absent.
			 */
			operator fun invoke(reader: ResponseReader): Manager {
				return Manager(
					reader.readString(RESPONSE_FIELDS[0])!!,
					reader.readString(RESPONSE_FIELDS[1])!!,
					reader.readObject<Avatar>(RESPONSE_FIELDS[2]) { reader ->
						Avatar.invoke(reader)
					}!!,
					reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
					reader.readString(RESPONSE_FIELDS[4])!!,
					reader.readString(RESPONSE_FIELDS[5])!!,
					reader.readList<Nationality>(RESPONSE_FIELDS[6]) { listReader ->
						listReader.readObject { reader ->
							Nationality.invoke(reader)
						}}?.map { it!! }
				)
			}
		} 
 } 
}
