package com.valvorix.betting.blog.domain.interactor.impl

import com.valvorix.betting.R
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum.*
import com.valvorix.betting.blog.domain.interactor.BlogCategoriesInteractor
import com.valvorix.betting.blog.domain.model.BlogMenuCategoryModel
import com.valvorix.betting.blog.domain.model.BlogMenuTitleCategoryModel
import io.reactivex.Single

/**
 * The menu is static. Only the active flag depends on the argument.
 */
class BlogCategoriesInteractorImpl : BlogCategoriesInteractor {

    override fun createCategoriesMenuList(currentType: PostListTypeEnum): Single<List<Any>> {
        // fromCallable builds a fresh list on every subscription, not when this method is called.
        return Single.fromCallable {
            // Display order is: ANALYTICS alone, then three titled groups (sports, odds
            // dictionary, blog). Within a group, the first entry has isTopMarginEnabled and the
            // last has isDividerLineEnabled, and new entries should follow that pattern. All 13
            // constants appear exactly once, so exactly one row is active. A constant added to the
            // enum but not here leaves no active row. The list mixes two model types, so consumers
            // must check each item's type.
            listOf(
                    BlogMenuCategoryModel(
                            type = ANALYTICS,
                            isTopMarginEnabled = true,
                            isDividerLineEnabled = true,
                            isActive = ANALYTICS == currentType
                    ),
                    BlogMenuTitleCategoryModel(R.string.blog_menu_title_sports),
                    BlogMenuCategoryModel(
                            type = HOCKEY,
                            isTopMarginEnabled = true,
                            isDividerLineEnabled = false,
                            isActive = HOCKEY == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = TENNIS,
                            isTopMarginEnabled = false,
                            isDividerLineEnabled = false,
                            isActive = TENNIS == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = BASKETBALL,
                            isTopMarginEnabled = false,
                            isDividerLineEnabled = false,
                            isActive = BASKETBALL == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = MMA,
                            isTopMarginEnabled = false,
                            isDividerLineEnabled = true,
                            isActive = MMA == currentType
                    ),
                    BlogMenuTitleCategoryModel(R.string.blog_menu_title_odds_dictionary),
                    BlogMenuCategoryModel(
                            type = WIKI,
                            isTopMarginEnabled = true,
                            isDividerLineEnabled = false,
                            isActive = WIKI == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = TERMS,
                            isTopMarginEnabled = false,
                            isDividerLineEnabled = false,
                            isActive = TERMS == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = STRATEGY,
                            isTopMarginEnabled = false,
                            isDividerLineEnabled = true,
                            isActive = STRATEGY == currentType
                    ),
                    BlogMenuTitleCategoryModel(R.string.blog_menu_title_blog),
                    BlogMenuCategoryModel(
                            type = ODDS,
                            isTopMarginEnabled = true,
                            isDividerLineEnabled = false,
                            isActive = ODDS == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = INSIDES,
                            isTopMarginEnabled = false,
                            isDividerLineEnabled = false,
                            isActive = INSIDES == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = RESEARCH,
                            isTopMarginEnabled = false,
                            isDividerLineEnabled = false,
                            isActive = RESEARCH == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = US,
                            isTopMarginEnabled = false,
                            isDividerLineEnabled = false,
                            isActive = US == currentType
                    ),
                    BlogMenuCategoryModel(
                            type = FUN,
                            isTopMarginEnabled = false,
                            isDividerLineEnabled = true,
                            isActive = FUN == currentType
                    )
            )
        }
    }
}
