/*
 * Carries no data, so only its type marks it among BlogContentModel values.
 */
package com.valvorix.betting.blog.domain.item

import com.valvorix.betting.blog.domain.model.BlogContentModel

class PostRecommendationsHeaderItem : BlogContentModel
