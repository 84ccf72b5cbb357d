/*
 * Implements the match center interactor over UserRepository. The user getters read repository
 * properties directly, while the ad popup check runs on the IO dispatcher and sets repository
 * flags as it decides, so its answer depends on earlier calls.
 */
package com.valvorix.betting.mc.interactor

import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.repository.UserRepository

import kotlinx.coroutines.withContext

class MatchCenterInteractorImpl(private val userRepository: UserRepository,
                                private val dispatchersProvider: DispatchersProvider) : MatchCenterInteractor {

    override fun getUserSessionModel(): UserSessionModel? {
        return userRepository.user
    }

    override fun getUserProfileModel(): ProfileExtendedModel? {
        return userRepository.userProfile
    }
    override suspend fun isNeedShowAdPopup(): Boolean {
        return withContext(dispatchersProvider.io()) {
            // Once the session flag is set, the check stops here and answers false.
            if (userRepository.isSeenMcAdPopupInCurrentSession) return@withContext false
            var showAdPopup = !userRepository.isSeenAdPopup
            if (showAdPopup) {
                userRepository.setSeenAdPopup()
                userRepository.setSeenMcAdPopupInCurrentSession()
            }
            // showAlways holds only when the every-session setting equals the string "test".
            val showAlways = userRepository.isNeedShowMcAdPopupEverySession == "test"

            // If the popup shows only because of showAlways, the session flag is still set, so a
            // later call in this session stops at the first check.
            if (showAlways && !showAdPopup) {
                userRepository.setSeenMcAdPopupInCurrentSession()
            }
            // Example: with isSeenAdPopup false, showAdPopup is true and the result is true.
            // Later, with isSeenAdPopup true, the result is false unless the setting is "test".
            showAlways or showAdPopup
        }
    }
}
