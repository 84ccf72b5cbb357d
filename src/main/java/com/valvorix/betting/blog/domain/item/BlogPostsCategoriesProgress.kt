/*
 * Item type with no members of its own beyond what DisplayableNotUpdatableItem provides.
 */
package com.valvorix.betting.blog.domain.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class BlogPostsCategoriesProgress : DisplayableNotUpdatableItem()
