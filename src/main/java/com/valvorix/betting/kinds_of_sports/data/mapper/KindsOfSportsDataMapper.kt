/*
 * Converts KindOfSportShort fragments, alone or wrapped in query Sport entries, into
 * KindOfSportModel values. Both overloads copy id, code and name and pass logoUrl through
 * takeNullIfEmpty for imageUrl. The selected and football flags keep their defaults.
 */
package com.valvorix.betting.kinds_of_sports.data.mapper

import com.valvorix.betting.KindsOfSportsMainInfoQuery
import com.valvorix.betting.fragment.KindOfSportShort
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.utils.takeNullIfEmpty

class KindsOfSportsDataMapper {

    /**
     * Returns null when the fragment is null.
     */
    fun transform(koss: KindOfSportShort?): KindOfSportModel? {
        return koss?.run {
            KindOfSportModel(
                id = this.id,
                code = this.code,
                name = this.name,
                imageUrl = this.logoUrl.takeNullIfEmpty()
            )
        }
    }

    /**
     * A null list gives an empty list. Null sports and sports without the fragment are dropped, so
     * the output can be shorter than the input.
     */
    fun transform(list: List<KindsOfSportsMainInfoQuery.Sport?>?): List<KindOfSportModel> {
        return list?.mapNotNull { sport ->
            sport?.fragments?.kindOfSportShort?.let { koss ->
                KindOfSportModel(
                    id = koss.id,
                    code = koss.code,
                    name = koss.name,
                    imageUrl = koss.logoUrl.takeNullIfEmpty()
                )
            }
        } ?: emptyList()
    }
}
