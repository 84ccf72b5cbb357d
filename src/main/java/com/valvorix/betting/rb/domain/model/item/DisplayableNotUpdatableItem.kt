/*
 * A base for items that answer false from updatable() while keeping DisplayableItem's class-and-id
 * equality.
 */
package com.valvorix.betting.rb.domain.model.item

abstract class DisplayableNotUpdatableItem : DisplayableItem() {

    override fun updatable(): Boolean = false

}
