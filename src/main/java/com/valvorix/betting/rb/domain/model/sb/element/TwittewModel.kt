package com.valvorix.betting.rb.domain.model.sb.element

import com.valvorix.betting.rb.domain.model.sb.SbContentItem

/**
 * Embedded post of a bookmaker description, kept by id and link.
 */
data class TwittewModel(
    val id: String,
    val url: String
) : SbContentItem
