/*
 * Single shared instance of the short-rate notification event type.
 */
package com.valvorix.betting.main

object ShortRateEventModel : NotificationsEvents()
