/*
 * Stateless content entry; instances hold nothing and differ only by type.
 */
package com.valvorix.betting.blog.domain.model

class BlogCommentsTitleModel : BlogContentModel
