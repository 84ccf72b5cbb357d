/*
 * Converts a FileEntity into a FileModel that carries only the entity's id.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.FileEntity
import com.valvorix.betting.model.FileModel

class FileModelDataMapper {
    fun transform(entity: FileEntity): FileModel {
        return FileModel(entity.id)
    }
}
