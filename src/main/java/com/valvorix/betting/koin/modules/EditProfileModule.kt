/*
 * Registers the edit-profile presenter in a Koin scope tied to EditProfileActivity, so the
 * presenter lives and dies with that scope.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.user.presentation.screen.edit_profile.EditProfileActivity
import com.valvorix.betting.user.presentation.screen.edit_profile.EditProfilePresenter
import com.valvorix.betting.user.presentation.screen.edit_profile.EditProfilePresenterImpl
import com.valvorix.betting.user.presentation.screen.edit_profile.EditProfileView
import org.koin.dsl.module

val editProfileModule = module {
    scope<EditProfileActivity> {
        // The view must be passed through parametersOf on lookup; being scoped, later lookups in
        // the same scope return the first instance.
        scoped<EditProfilePresenter> { (view: EditProfileView) ->
            EditProfilePresenterImpl(
                get<UserRepository>(),
                view
            )
        }
    }
}
