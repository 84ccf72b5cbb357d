/*
 * Single shared instance of the refund notification event type.
 */
package com.valvorix.betting.main

object RefundEventModel : NotificationsEvents()
