/*
 * Memberless list item type built on DisplayableNotUpdatableItem.
 */
package com.valvorix.betting.adapter.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class AddItem : DisplayableNotUpdatableItem() {

}
