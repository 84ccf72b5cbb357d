/*
 * Copies the bet counters from a data entity into the model, one field at a time.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.BetsCountEntity
import com.valvorix.betting.model.BetsCountModel

class BetsCountModelDataMapper {
    /**
     * A null entity gives null, not a model filled with zeros.
     */
    fun transform(entity: BetsCountEntity?): BetsCountModel? = entity?.run {
        BetsCountModel(
            total = total,
            win = win,
            lose = lose,
            returnBets = returnBets,
            active = active
        )
    }
}
