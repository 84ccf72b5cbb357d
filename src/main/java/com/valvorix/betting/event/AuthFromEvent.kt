/*
 * Event object holding an analytics map of string keys to arbitrary values.
 */
package com.valvorix.betting.event

class AuthFromEvent(val analyticsModel: Map<String, Any>)
