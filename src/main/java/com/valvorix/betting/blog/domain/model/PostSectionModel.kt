/*
 * Identifies a post's placement: id, section name and optional subsection.
 */
package com.valvorix.betting.blog.domain.model

data class PostSectionModel(
    val id: String,
    val section: String,
    val subSection: String?
)
