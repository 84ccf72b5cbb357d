package com.valvorix.betting.mapper

import com.valvorix.betting.fragment.UserAuthResultFragment
import com.valvorix.betting.model.UserAuthModel

class AuthDataMapper {

    /**
     * Built lazily, only on the first transform call.
     */
    private val profileDataMapper by lazy { ProfileExtendedModelDataMapper() }
    private val checkSessionDataMapper by lazy { CheckSessionDataMapper() }

    /**
     * A null fragment gives a null model. User id and session id (the token) both come from the
     * session's userSessionFragment.
     */
    fun transform(fragment: UserAuthResultFragment?): UserAuthModel? = fragment?.run {
        UserAuthModel(
            userId = session.fragments.userSessionFragment.userID,
            sessionId = session.fragments.userSessionFragment.token,
            created = created,
            profile = profileDataMapper.transformNonNull(profile.fragments.userProfileFragment),
            accounts = checkSessionDataMapper.transformAuth(accounts)
        )
    }
}
