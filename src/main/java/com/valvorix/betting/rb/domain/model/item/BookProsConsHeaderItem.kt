/*
 * A marker list item with no fields that reports itself as not updatable, so all instances compare
 * equal.
 */
package com.valvorix.betting.rb.domain.model.item

class BookProsConsHeaderItem : DisplayableNotUpdatableItem()
