/*
 * Dagger subcomponent that injects an EditProfileActivity's members using the bindings declared in
 * EditModule.
 */
package com.valvorix.betting.di.subcomponent.user.profile.edit

import com.valvorix.betting.activity.EditProfileActivity
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(EditModule::class))
interface EditComponent {
    fun injectTo(activity: EditProfileActivity)
}
