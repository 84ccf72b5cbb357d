/*
 * Reads the JVM default locale and narrows it to the two languages the app supports, with English
 * as the fallback for any other language.
 */
package com.valvorix.betting.utils

import java.util.Locale

object LocaleUtils {

    //uses IETF tag, e.g. "en-US"
    fun getLanguageWithTag(): String =
        Locale.getDefault().toLanguageTag()

    /**
     * Any language other than "ru" or "en", such as "de", gives "en".
     */
    fun getLanguage(): String {
        val currentLanguage: String = Locale.getDefault().language
        return if (currentLanguage == "ru" || currentLanguage == "en") currentLanguage else "en"
    }

    fun getNetworkLanguage(): String {
        val currentLanguage: String = Locale.getDefault().language
        return if (currentLanguage == "ru" || currentLanguage == "en") currentLanguage else "en"
    }

    fun isRussianLocale() = getLanguage() == "ru"

    fun isEnglishLocale() = getLanguage() == "en"

    /**
     * The default argument is read when the call is made, so it follows the current default
     * locale, and any value but "ru" gives Locale.ENGLISH.
     */
    fun getLocaleFromString(newLocale: String = getLanguage()): Locale =
        if (newLocale == "ru") Locale("ru") else Locale.ENGLISH

    /**
     * A null country gives false, and the check ignores case, so "KZ" matches.
     */
    fun isKzCountry(country: String?) = country?.lowercase() == "kz"
}
