/*
 * Converts line data from a cached entity or from query fragments into either the older LineModel
 * or the newer NewLineModel, copying only type and name. A null entity gives null, while fragment
 * inputs always give a model.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.entity.LineEntity
import com.valvorix.betting.fragment.OddsLineFragment
import com.valvorix.betting.fragment.StatMatchFragment
import com.valvorix.betting.match.domain.model.NewLineModel
import com.valvorix.betting.model.LineModel

class LineModelDataMapper {

    fun transform(entity: LineEntity?): LineModel? =
        entity?.let { LineModel(type = entity.type, name = entity.name) }

    fun transform(line: StatMatchFragment.Line): NewLineModel =
        NewLineModel(type = line.type, name = line.name)

    fun transform(entity: OddsLineFragment): NewLineModel =
        NewLineModel(type = entity.type, name = entity.name)

    fun transformToOldLine(entity: OddsLineFragment): LineModel =
        LineModel(type = entity.type, name = entity.name)
}
