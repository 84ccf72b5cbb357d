/*
 * Memberless DisplayableNotUpdatableItem subclass that also carries the Progress marker.
 */
package com.valvorix.betting.adapter.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class LoadMoreItem : DisplayableNotUpdatableItem(), Progress
