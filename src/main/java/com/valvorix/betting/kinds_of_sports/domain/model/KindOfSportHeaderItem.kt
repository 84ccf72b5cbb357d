/*
 * Section header name shown as a non-updatable list item.
 */
package com.valvorix.betting.kinds_of_sports.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class KindOfSportHeaderItem(val name: String): DisplayableNotUpdatableItem()
