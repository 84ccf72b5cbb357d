/*
 * Turns account fragments from token-validation results or auth results into AccountModel lists,
 * with both paths using the same single-fragment conversion.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.fragment.UserAccountFragment
import com.valvorix.betting.fragment.UserAuthResultFragment
import com.valvorix.betting.fragment.ValidateTokenResultFragment
import com.valvorix.betting.model.AccountModel

class CheckSessionDataMapper {

    /**
     * A null list gives an empty list, while transformAuth needs a non-null list.
     */
    fun transform(list: List<ValidateTokenResultFragment.Account>?): List<AccountModel> =
        list?.map { transform(entity = it.fragments.userAccountFragment) } ?: listOf()

    fun transformAuth(list: List<UserAuthResultFragment.Account>): List<AccountModel> =
        list.map { transform(entity = it.fragments.userAccountFragment) }

    /**
     * Copies the id, the type and both confirmation flags.
     */
    fun transform(entity: UserAccountFragment): AccountModel =
        AccountModel(
            id = entity.id,
            type = entity.type,
            confirmed = entity.confirmed,
            phoneConfirmed = entity.phoneConfirmed
        )
}
