package com.valvorix.betting.blog.domain.interactor

import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import io.reactivex.Single

/**
 * Builds the blog menu rows and marks as active the row whose type equals currentType.
 */
interface BlogCategoriesInteractor {

    /**
     * Create blog categories menu list
     *
     * @param currentType current post list type
     * @return [Single] with [List]
     */
    fun createCategoriesMenuList(currentType: PostListTypeEnum): Single<List<Any>>
}
