/*
 * Builds a shared preferences engine from a Context and provides a Koin module that wraps it in a
 * single PreferenceUtils and supplies a new ConfigKeysProvider per request, so
 * initPreferencesEngine must run before that single is first resolved.
 */
package com.valvorix.betting.koin.modules

import android.content.Context
import com.google.gson.Gson
import com.valvorix.betting.config.ConfigKeysKeysProviderImpl
import com.valvorix.betting.config.ConfigKeysProvider
import com.valvorix.betting.utils.preference.PreferenceHelper
import com.valvorix.betting.utils.preference.PreferenceHelperImpl
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.valvorix.betting.utils.preference.PreferenceUtilsImpl
import org.koin.core.module.Module
import org.koin.dsl.module

object PreferenceModule {

    /**
     * Reading this before initPreferencesEngine throws UninitializedPropertyAccessException.
     */
    lateinit var preferencesEngine: PreferenceHelper

    fun initPreferencesEngine(context: Context) {
        preferencesEngine = PreferenceHelperImpl(
            context = context,
            gson = Gson()
        )
    }

    fun getPreferenceModule(): Module = module {
        // Reads preferencesEngine only on first resolution, and the cached instance keeps that
        // engine even if it is later reassigned.
        single<PreferenceUtils> { PreferenceUtilsImpl(preferencesEngine) }
        factory<ConfigKeysProvider> { ConfigKeysKeysProviderImpl() }
    }
}
