/*
 * Pagination info whose defaults describe an empty result with no next page.
 */
package com.valvorix.betting.model

data class PageInfoModel(val totalCount:Int = 0, val hasNextPage: Boolean = false, val endCursor: String = "")
