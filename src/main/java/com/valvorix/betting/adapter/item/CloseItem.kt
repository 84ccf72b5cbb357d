/*
 * Memberless DisplayableNotUpdatableItem subclass; instances differ only by their class.
 */
package com.valvorix.betting.adapter.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class CloseItem : DisplayableNotUpdatableItem()
