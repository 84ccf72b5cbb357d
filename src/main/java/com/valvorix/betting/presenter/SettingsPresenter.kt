/*
 * Declares one operation that applies the given settings body.
 */
package com.valvorix.betting.presenter

import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.presenter.impl.AbstractPresenter

interface SettingsPresenter : AbstractPresenter {

    fun settings(body: SettingBody)
}
