/*
 * A DisplayableNotUpdatableItem subclass with no fields, used as the statistic model's header
 * disclaimer.
 */
package com.valvorix.betting.user.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class NewSportsBetsDisclaimerItem : DisplayableNotUpdatableItem()
