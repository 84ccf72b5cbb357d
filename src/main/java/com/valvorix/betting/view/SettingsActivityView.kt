/*
 * Callbacks for settings and refund outcomes. onEditProfile has an empty default, so implementers
 * may skip it.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.ProfileExtendedModel

interface SettingsActivityView {

    fun onSettings()

    fun onInnerError()

    fun onRefund(model: ProfileExtendedModel)

    fun onCanRefund()

    fun onRefundConnectionError()

    fun onEditProfile(model: ProfileExtendedModel) {
        // not implemented
    }
}
