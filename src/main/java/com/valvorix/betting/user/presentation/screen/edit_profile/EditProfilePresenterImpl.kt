/*
 * Submits a profile update through UserRepository inside the presenter's launch block and reports
 * the outcome to the view. A successful result goes to onEditProfile. An error that
 * UtilsFunctions.isConnectionError recognizes goes to onEditProfileConnectionError, and any other
 * error goes to onInnerError, so exactly one view callback runs for each request.
 */
package com.valvorix.betting.user.presentation.screen.edit_profile

import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.utils.UtilsFunctions
import io.reactivex.disposables.CompositeDisposable

class EditProfilePresenterImpl(private val userRepository: UserRepository,
                               private val view: EditProfileView) : EditProfilePresenter {
    /**
     * Container for this presenter's subscriptions, as required by AbstractPresenter.
     */
    override val disposables: CompositeDisposable = CompositeDisposable()

    override fun updateUserProfile(name: String?, avatar: String?, about: String?, locale: String?) {
        launch {
            userRepository.updateUserProfile(name, avatar, about, locale)
                    .subscribeIoObserveMain()
                    .subscribe({
                        view.onEditProfile(it)
                    }, { error ->
                        if (UtilsFunctions.isConnectionError(error)) view.onEditProfileConnectionError()
                        else view.onInnerError()
                    })
        }
    }
}
