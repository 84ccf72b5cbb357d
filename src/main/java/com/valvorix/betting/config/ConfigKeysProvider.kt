/*
 * Supplies the Remote Config key strings for the JSON entries.
 */
package com.valvorix.betting.config

interface ConfigKeysProvider {
    fun getNotificationsKey(isReserveApp: Boolean): String
    fun getAdConfigKey(): String
    fun getAutoSubscribeLocalesKey(): String
    fun getMoneyRatingModelKey(): String
}
