/*
 * Blog content value carrying a nullable src string fixed at construction.
 */
package com.valvorix.betting.blog.domain.model

class BlogIframeModel(val src: String?) : BlogContentModel
