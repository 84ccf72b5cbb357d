/*
 * Applies the app's stored language to a context and stores a new language when one is chosen.
 * Both public calls end in updateResources, which also changes the JVM default locale that
 * LocaleUtils reads.
 */
package com.valvorix.betting.utils

import android.content.Context
import android.content.res.Configuration
import com.valvorix.betting.koin.modules.PreferenceModule
import java.util.Locale

object LocaleManager {
    fun setLocale(c: Context): Context {
        return updateResources(c, getLanguage())
    }

    /**
     * The language is stored before it is applied, so later setLocale calls restore the same
     * choice.
     */
    fun setNewLocale(c: Context, language: String): Context {
        saveLanguage(language)
        return updateResources(c, language)
    }

    private fun getLanguage(): String {
        return PreferenceModule.preferencesEngine.language
    }

    private fun saveLanguage(language: String) {
        PreferenceModule.preferencesEngine.language = language
    }

    /**
     * The incoming context is left unchanged: a copied configuration builds a new context, and
     * callers must use the one that is returned.
     */
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res = context.resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)

        return context.createConfigurationContext(config)
    }
}
