/*
 * A non-updatable item that also takes the Progress type, carries no fields, and compares equal
 * across all instances.
 */
package com.valvorix.betting.rb.domain.model.item

import com.valvorix.betting.adapter.item.Progress

class BookReviewProgressItem : DisplayableNotUpdatableItem(), Progress
