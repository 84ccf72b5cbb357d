/*
 * Maps each ConfigKeysProvider lookup to a ConfigKey entry's key string, returning the reserve
 * notifications key when isReserveApp is true.
 */
package com.valvorix.betting.config

class ConfigKeysKeysProviderImpl : ConfigKeysProvider {

    override fun getNotificationsKey(isReserveApp: Boolean): String {
        return if (isReserveApp) ConfigKey.RESERVE_NOTIFICATIONS_CONFIG.key else ConfigKey.NOTIFICATIONS_CONFIG.key
    }

    override fun getAdConfigKey(): String {
        return ConfigKey.AD_CONFIG.key
    }

    override fun getAutoSubscribeLocalesKey(): String {
        return ConfigKey.AUTO_SUBSCRIBE_LOCALES.key
    }

    override fun getMoneyRatingModelKey(): String {
        return ConfigKey.MONEY_RATING_MODEL.key
    }
}
