/*
 * Bundles a post screen's content list, comment-disabled flag, optional section and title model.
 */
package com.valvorix.betting.blog.domain.model

data class PostScreenDataModel(
    val data: List<BlogContentModel>,
    val disabledComment: Boolean,
    val sectionModel: PostSectionModel?,
    val blogPostTitleModel: BlogTitleModel
)
