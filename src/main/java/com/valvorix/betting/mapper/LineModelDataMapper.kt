/*
 * Copies a LineEntity's type and name into a LineModel and returns null for a null entity.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.LineEntity
import com.valvorix.betting.model.LineModel

class LineModelDataMapper {

    fun transform(source: LineEntity?): LineModel? {
        return if (source != null) {
            LineModel(source.type,
                    source.name)
        } else null
    }

}
