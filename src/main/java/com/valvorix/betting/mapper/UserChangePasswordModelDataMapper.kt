/*
 * Wraps the changed flag of a password-change entity in a model, and passes a null entity through
 * as null.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.UserChangePasswordEntity
import com.valvorix.betting.model.UserChangePasswordModel

class UserChangePasswordModelDataMapper {
    fun transform(entity: UserChangePasswordEntity?): UserChangePasswordModel? =
        entity?.let { UserChangePasswordModel(it.changed) }
}
