/*
 * Blog content value holding a nullable src string set once at construction.
 */
package com.valvorix.betting.blog.domain.model

class BlogImageModel(val src: String?) : BlogContentModel
