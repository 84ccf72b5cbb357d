/*
 * Memberless item that pairs DisplayableNotUpdatableItem behaviour with the Progress interface.
 */
package com.valvorix.betting.blog.domain.item

import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class BlogProgressItem : DisplayableNotUpdatableItem(), Progress
