/*
 * Maps a user's top betting lines to models, converting each nested line with a lazily created
 * line mapper and keeping count and ROI as they are.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.UserTopLinesEntity
import com.valvorix.betting.match.data.mapper.LineModelDataMapper
import com.valvorix.betting.model.UserTopLinesModel

class UserTopLinesModelDataMapper {

    private val lineMapper: LineModelDataMapper by lazy { LineModelDataMapper() }

    /**
     * Null results from the single-item transform are left out, so the output can be shorter than
     * the input.
     */
    fun transform(entities: List<UserTopLinesEntity>): List<UserTopLinesModel> {
        val list = mutableListOf<UserTopLinesModel>()
        entities.forEach {
            transform(it)?.let { converted ->
                list += converted
            }
        }

        return list
    }

    /**
     * A null nested line stays null and is not passed to the line mapper.
     */
    fun transform(userTopLines: UserTopLinesEntity?): UserTopLinesModel? {
        return userTopLines?.let {
            UserTopLinesModel(
                line = it.line?.let { line -> lineMapper.transform(line) },
                count = it.count,
                roi = it.roi
            )
        }
    }
}
