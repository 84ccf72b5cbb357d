package com.valvorix.betting.main

/**
 * A plain class, so two instances with equal flags are not equal.
 */
class FullScreenAdEventModel(
    val googleAdManager: Boolean
) : NotificationsEvents()
