/*
 * Copies the exceptions, matches and teams lists of a subscriptions entity into a model, and
 * returns null when the entity is null.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.SubscribesEntity
import com.valvorix.betting.model.SubscribesModel

class SubscribesModelDataMapper {
    fun transform(entity: SubscribesEntity?) = entity?.let {
        SubscribesModel(
            exceptions = entity.exceptions,
            matches = entity.matches,
            teams = entity.teams,
            users = entity.exceptions
        )
    }
}
