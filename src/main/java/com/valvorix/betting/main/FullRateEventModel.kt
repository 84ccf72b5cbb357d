package com.valvorix.betting.main

/**
 * A payload-free singleton event, so every use shares one instance.
 */
object FullRateEventModel : NotificationsEvents()
