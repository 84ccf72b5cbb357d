/*
 * List item that is not updatable and holds a description as paragraphs. As a plain class, it
 * compares by reference.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.rb.domain.model.sb.element.ParagraphModel

class BookDescriptionModel(
    val description: List<ParagraphModel>
) : DisplayableNotUpdatableItem()
