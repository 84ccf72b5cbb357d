package com.valvorix.betting.main

/**
 * A payload-free singleton case of NotificationsEvents, compared by identity.
 */
object EmptyEventModel : NotificationsEvents()
