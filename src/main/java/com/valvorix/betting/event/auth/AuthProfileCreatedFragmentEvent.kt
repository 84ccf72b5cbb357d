/*
 * Immutable holder of four nullable strings for a user id, avatar, name and email, any of which
 * may be absent.
 */
package com.valvorix.betting.event.auth

class AuthProfileCreatedFragmentEvent(val userId: String?,
                                      val avatar: String?,
                                      val name: String?,
                                      val email: String?)
