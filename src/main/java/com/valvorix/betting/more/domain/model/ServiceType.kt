/*
 * Lists the services, each carrying the string sent as its analytics value.
 */
package com.valvorix.betting.more.domain.model

enum class ServiceType(val analyticsValue: String) {
    BLOGS("posts"),
    USER_TOP("rating"),
    STATISTICS("stats"),
    BOOK_RATINGS("bookmakers"),
    FAVORITES("favorites"),
    SETTINGS("settings")
}
