package com.valvorix.betting.blog.presentation.presenter

import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.presenter.impl.AbstractPresenter

/**
 * BlogCategoriesPresenter
 */
interface BlogCategoriesPresenter : AbstractPresenter {

    /**
     * Create popup
     *
     * @param currentType   current list tpe
     */
    fun createCategoriesMenuList(currentType: PostListTypeEnum)
}
