package com.valvorix.betting.config

/**
 * The three API environments a build can target.
 */
enum class BuildApiType {
    PRODUCTION,
    TEST,
    STAGE
}
