/*
 * Sends settings to the REST API and loads the language detected by a geo query into preferences.
 * The loading path checks the GraphQL response for errors, maps its data to a language code and
 * stores it as a side effect.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.GetGeoQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.mapper.SettingsDataMapper
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.utils.takeNullIfEmpty
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Completable

class SettingsRepositoryImpl(
    private val api: ApiRest,
    private val service: ApolloClient,
    private val utils: PreferenceUtils,
    private val mapper: SettingsDataMapper) : SettingsRepository {

    override fun settings(model: SettingBody) = api.settings(model)

    override fun loadLanguage() = Rx2ApolloExtension.from(service.query(GetGeoQuery()).watcher())
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .map { mapper.transform(it.data) }
            .flatMapCompletable { languageCode ->
                utils.setRemoteDetectedLanguageCode(languageCode.takeNullIfEmpty())
                Completable.complete()
            }
}
