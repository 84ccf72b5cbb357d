/*
 * Empty BlogContentModel implementation whose class alone identifies what it stands for.
 */
package com.valvorix.betting.blog.domain.model

class BlogContentAllCommentsModel : BlogContentModel
