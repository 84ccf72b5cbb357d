/*
 * Holds one boolean property, auth, which is false whenever the caller omits it.
 */
package com.valvorix.betting.event.auth

class AuthSubscriptionsFragmentEvent(val auth: Boolean = false)
