/*
 * Event carrying two Boolean flags together with a TypesModel instance.
 */
package com.valvorix.betting.event

import com.valvorix.betting.model.TypesModel

class UpdateNotifyEvent(val isForecasts: Boolean, val isMatchEvents: Boolean, val model: TypesModel)
