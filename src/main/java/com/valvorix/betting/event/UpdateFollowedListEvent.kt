/*
 * Field-less class whose instances are distinguished from others purely by their type.
 */
package com.valvorix.betting.event

class UpdateFollowedListEvent
