/*
 * Declares one callback through which a view receives its categories menu items.
 */
package com.valvorix.betting.blog.presentation.view

interface BlogCategoriesView {
    fun onCategoriesMenuList(items: List<Any>)
}
