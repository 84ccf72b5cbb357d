/*
 * Event object carrying a new profile balance as a Float.
 */
package com.valvorix.betting.event

class ProfileBalanceChangedEvent(val balance: Float)
