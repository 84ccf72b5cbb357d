/*
 * Wraps the sent flag of a password-reset entity in a model, and maps a null entity to null.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.UserResetPasswordEntity
import com.valvorix.betting.model.UserResetPasswordModel

class UserResetPasswordModelDataMapper {
    fun transform(entity: UserResetPasswordEntity?): UserResetPasswordModel? =
        entity?.let { UserResetPasswordModel(it.sent) }
}
