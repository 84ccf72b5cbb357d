package com.valvorix.betting.di.subcomponent.user.profile.edit

import com.valvorix.betting.activity.EditProfileActivity

/**
 * Single entry point; the activity passed in receives this module's bindings.
 */
interface EditComponent {
    fun injectTo(activity: EditProfileActivity)
}
