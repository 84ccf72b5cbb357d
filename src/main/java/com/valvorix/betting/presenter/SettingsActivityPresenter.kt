/*
 * Declares settings-screen operations; updateUserProfile gives every field a null default, so
 * callers can name only the fields they pass.
 */
package com.valvorix.betting.presenter

import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.presenter.impl.AbstractPresenter

interface SettingsActivityPresenter : AbstractPresenter {

    fun refund()
    fun settings(body: SettingBody)
    fun logout()
    fun checkRefundAbility(id: String)

    fun updateUserProfile(name: String? = null,
                          avatar: String? = null,
                          about: String? = null,
                          locale: String? = null)
}
