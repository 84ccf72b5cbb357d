/*
 * Data-free content entry that is both BlogContentModel and Progress.
 */
package com.valvorix.betting.blog.domain.model

import com.valvorix.betting.adapter.item.Progress

class BlogContentCommentLoaderModel : BlogContentModel, Progress
