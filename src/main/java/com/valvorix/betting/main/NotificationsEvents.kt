/*
 * Root of a closed hierarchy of notification event types.
 */
package com.valvorix.betting.main

sealed class NotificationsEvents
