/*
 * Memberless DisplayableNotUpdatableItem subclass carrying the Progress marker interface.
 */
package com.valvorix.betting.adapter.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class ProgressCommentItem : DisplayableNotUpdatableItem(), Progress
