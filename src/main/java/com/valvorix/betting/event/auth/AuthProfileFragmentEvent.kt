/*
 * Empty event class; subscribers tell it apart by type only.
 */
package com.valvorix.betting.event.auth

class AuthProfileFragmentEvent
