/*
 * Field-less event class; its type is the whole signal.
 */
package com.valvorix.betting.event

class UpdateSubscriptionsFragmentEvent
