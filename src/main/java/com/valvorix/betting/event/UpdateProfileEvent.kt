/*
 * Event that wraps a ProfileExtendedModel for whoever receives it.
 */
package com.valvorix.betting.event

import com.valvorix.betting.model.ProfileExtendedModel

class UpdateProfileEvent(val model: ProfileExtendedModel)
