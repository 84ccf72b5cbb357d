/*
 * Memberless item that is a DisplayableNotUpdatableItem, a Progress and a BlogContentModel at
 * once.
 */
package com.valvorix.betting.adapter.item

import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class LoaderItem : DisplayableNotUpdatableItem(), Progress, BlogContentModel
