/*
 * Event class with no data; the type itself is the message.
 */
package com.valvorix.betting.event.auth

class LogOutSubscriptionsFragmentEvent
