/*
 * Copies the result field of a result entity into a result model.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.ResultEntity
import com.valvorix.betting.model.ResultModel

class ResultModelDataMapper {
    fun transform(entity: ResultEntity) = ResultModel(result = entity.result)
}
