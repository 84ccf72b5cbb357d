/*
 * Event class with no fields; receivers react to its type alone.
 */
package com.valvorix.betting.event

class RatingNotificationEvent
