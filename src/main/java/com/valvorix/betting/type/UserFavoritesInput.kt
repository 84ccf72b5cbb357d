/*
 * Carries a favorites input for GraphQL. Its marshaller writes the type as its raw string and
 * writes favoriteIDs as a list of ID custom values, keeping the list's order.
 */
package com.valvorix.betting.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserFavoritesInput(
  val type: UserFavoriteType,
  val favoriteIDs: List<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("type", type.rawValue)
    writer.writeList("favoriteIDs") { listItemWriter ->
      for (it in favoriteIDs) {
        listItemWriter.writeCustom(CustomType.ID, it)
      }
    }
  }
}
