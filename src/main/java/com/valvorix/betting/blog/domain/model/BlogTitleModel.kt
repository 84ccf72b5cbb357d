/*
 * Post header data: optional title, time and image, a comments count and a comments-disabled flag.
 */
package com.valvorix.betting.blog.domain.model

class BlogTitleModel(
    val title: String?,
    val time: Long?,
    commentsCount: Int,
    val image: String?,
    val disableComments: Boolean
) : BlogContentModel {

    var commentsCount: Int = commentsCount
        private set
}
