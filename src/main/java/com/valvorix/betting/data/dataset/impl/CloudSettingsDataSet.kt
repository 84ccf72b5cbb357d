/*
 * Sends a SettingBody to the Api and returns an Observable of ResultEntity. Unlike most datasets
 * here, the result is not wrapped in ApiResponse.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.data.entity.ResultEntity
import com.valvorix.betting.data.net.Api

import io.reactivex.Observable

class CloudSettingsDataSet(private val api: Api) {

    fun settings(model: SettingBody): Observable<ResultEntity> {
        return api.settings(model = model)
    }
}
