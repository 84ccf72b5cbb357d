package com.valvorix.betting.config

/**
 * The API environments a build can target. LOCAL is the backend at BuildConfig.BACKEND_URL.
 */
enum class BuildApiType {
    PRODUCTION,
    TEST,
    STAGE,
    LOCAL
}
