/*
 * A view that is itself a check-change listener and exposes its TypesModel.
 */
package com.valvorix.betting.view

import android.widget.CompoundButton
import com.valvorix.betting.model.TypesModel

interface NotificationSettingsView : CompoundButton.OnCheckedChangeListener {

    val typesModel: TypesModel
}
