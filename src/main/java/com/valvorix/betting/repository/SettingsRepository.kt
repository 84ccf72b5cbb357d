/*
 * Declares sending a settings body and loading the language, both as Completables that carry no
 * value.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.data.body.SettingBody
import io.reactivex.Completable

interface SettingsRepository {

    /**
     * Send settings
     */
    fun settings(body: SettingBody): Completable

    /**
     * Load language
     */
    fun loadLanguage(): Completable

}
