/*
 * Builds the blog navigation menu as one flat list that mixes category rows with section title
 * rows, and marks the row for the currently shown post list as selected. The order of the list is
 * the order of the menu: a lone ANALYTICS row comes first, then the sports, odds dictionary and
 * blog groups, each headed by a title row. The isFirstInCategory and isLastInCategory flags mark
 * where each group begins and ends, so a row's flags must change whenever rows are added, removed
 * or moved within a group.
 */
package com.valvorix.betting.blog.domain.interactor.impl

import com.valvorix.betting.R
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum.*
import com.valvorix.betting.blog.domain.interactor.BlogCategoriesInteractor
import com.valvorix.betting.blog.domain.model.BlogMenuCategoryModel
import com.valvorix.betting.blog.domain.model.BlogMenuTitleCategoryModel
import io.reactivex.Single

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class BlogCategoriesInteractorImpl : BlogCategoriesInteractor {

    /**
     * Each of the thirteen PostListTypeEnum constants appears exactly once, so exactly one
     * category row is selected for any currentType. For example, currentType = TENNIS selects only
     * the fourth element, which comes after ANALYTICS, the sports title and HOCKEY.
     */
    override fun createCategoriesMenuList(currentType: PostListTypeEnum): Single<List<Any>> {
        // The list is built when a subscriber subscribes, not when this method is called, and each
        // subscription gets a new list.
        return Single.fromCallable {
            // ANALYTICS stands alone, so it is both first and last of its group. In the larger
            // groups only the first row sets isFirstInCategory and only the last sets
            // isLastInCategory. The list is typed List<Any> because it holds two model types.
            listOf(
                    BlogMenuCategoryModel(
                            type = ANALYTICS,
                            isFirstInCategory = true,
                            isLastInCategory = true,
                            selected = ANALYTICS == currentType
                    ),
                    BlogMenuTitleCategoryModel(R.string.blog_menu_title_sports),
                    BlogMenuCategoryModel(
                            type = HOCKEY,
                            isFirstInCategory = true,
                            isLastInCategory = false,
                            selected = HOCKEY == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = TENNIS,
                            isFirstInCategory = false,
                            isLastInCategory = false,
                            selected = TENNIS == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = BASKETBALL,
                            isFirstInCategory = false,
                            isLastInCategory = false,
                            selected = BASKETBALL == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = MMA,
                            isFirstInCategory = false,
                            isLastInCategory = true,
                            selected = MMA == currentType
                    ),
                    BlogMenuTitleCategoryModel(R.string.blog_menu_title_odds_dictionary),
                    BlogMenuCategoryModel(
                            type = WIKI,
                            isFirstInCategory = true,
                            isLastInCategory = false,
                            selected = WIKI == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = TERMS,
                            isFirstInCategory = false,
                            isLastInCategory = false,
                            selected = TERMS == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = STRATEGY,
                            isFirstInCategory = false,
                            isLastInCategory = true,
                            selected = STRATEGY == currentType
                    ),
                    BlogMenuTitleCategoryModel(R.string.blog_menu_title_blog),
                    BlogMenuCategoryModel(
                            type = ODDS,
                            isFirstInCategory = true,
                            isLastInCategory = false,
                            selected = ODDS == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = INSIDES,
                            isFirstInCategory = false,
                            isLastInCategory = false,
                            selected = INSIDES == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = RESEARCH,
                            isFirstInCategory = false,
                            isLastInCategory = false,
                            selected = RESEARCH == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = US,
                            isFirstInCategory = false,
                            isLastInCategory = false,
                            selected = US == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = FUN,
                            isFirstInCategory = false,
                            isLastInCategory = true,
                            selected = FUN == currentType
                    )
            )
        }
    }
}
