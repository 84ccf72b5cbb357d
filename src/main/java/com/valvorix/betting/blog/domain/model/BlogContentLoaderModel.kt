/*
 * Stateless BlogContentModel; carries no fields, so its type is its meaning.
 */
package com.valvorix.betting.blog.domain.model

class BlogContentLoaderModel : BlogContentModel
