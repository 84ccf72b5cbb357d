/*
 * Turns rating entities into rating models and attaches each rater's profile, found by id among
 * the included users of the same response. The list overload delegates to the single-item one, and
 * the profile mapper is built lazily.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.RatingEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.model.RatingModel

class RatingModelDataMapper {
    /**
     * A null list gives null, and null elements are dropped by mapNotNull, so the result can be
     * shorter than the input.
     */
    fun transform(entities: List<RatingEntity>?, include: IncludeResponse?): List<RatingModel>? =
        entities?.mapNotNull { transform(it, include) }

    fun transform(entity: RatingEntity?, include: IncludeResponse?): RatingModel? = entity?.let {
        RatingModel(
            userId = entity.userId,
            rank = entity.rank,
            betsCount = entity.betsCount,
            roi = entity.roi,
            user = entity.userId?.let {
                // If several included users share the id, the first wins; with no match, null goes
                // to the profile mapper.
                userMapper.transform(include?.users?.firstOrNull { it.id == entity.userId })
            }
        )
    }

    /**
     * Created on first access and then reused by every later transform call on this instance.
     */
    val userMapper: ProfileModelDataMapper by lazy { ProfileModelDataMapper() }
}
