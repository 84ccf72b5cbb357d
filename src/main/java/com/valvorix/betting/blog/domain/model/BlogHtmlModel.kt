/*
 * Holds an optional string, null by default, readable anywhere but reassignable only inside the
 * class.
 */
package com.valvorix.betting.blog.domain.model

class BlogHtmlModel(value: String? = null) : BlogContentModel {

    var value: String? = value
        private set
}
