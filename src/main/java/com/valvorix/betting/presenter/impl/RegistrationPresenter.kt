package com.valvorix.betting.presenter.impl

import com.valvorix.betting.data.body.UserAuthEmailBody

/**
 * Signs a new user up by email and password (RegistrationPresenterImpl).
 */
interface RegistrationPresenter {
    fun registrationViaEmail(body: UserAuthEmailBody)
}
