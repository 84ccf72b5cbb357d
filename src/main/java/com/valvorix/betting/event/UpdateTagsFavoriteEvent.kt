/*
 * Event class without payload; only its type carries meaning.
 */
package com.valvorix.betting.event

class UpdateTagsFavoriteEvent
