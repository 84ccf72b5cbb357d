/*
 * Builds a RemoteConfigRepository without any network client. It resolves PreferenceUtils,
 * ConfigKeysProvider, NotificationModelDataMapper and Gson from the Koin scope and hands them to
 * RemoteConfigRepositoryImpl.
 */
package com.valvorix.betting.koin.modules

import com.google.gson.Gson
import com.valvorix.betting.config.ConfigKeysProvider
import com.valvorix.betting.config.RemoteConfigRepository
import com.valvorix.betting.config.RemoteConfigRepositoryImpl
import com.valvorix.betting.mapper.NotificationModelDataMapper
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteConfigRepositoryFactory : Function2<Scope, ParametersHolder, RemoteConfigRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): RemoteConfigRepository {
        val utils = scope.get<PreferenceUtils>()
        val provider = scope.get<ConfigKeysProvider>()
        val mapper = scope.get<NotificationModelDataMapper>()
        val gson = scope.get<Gson>()
        // The mapper is passed ahead of the provider, although it was resolved after it. The order
        // in which the locals are looked up does not matter; only the constructor's positional
        // order does.
        return RemoteConfigRepositoryImpl(
            utils,
            mapper,
            provider,
            gson
        )
    }
}
