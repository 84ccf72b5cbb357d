/*
 * Asks the interactor for the categories menu list for the current post list type and hands each
 * result to the view. The subscription is passed to launch, and disposables is the composite this
 * presenter exposes as AbstractPresenter requires.
 */
package com.valvorix.betting.blog.presentation.presenter.impl

import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.domain.interactor.BlogCategoriesInteractor
import com.valvorix.betting.blog.presentation.presenter.BlogCategoriesPresenter
import com.valvorix.betting.blog.presentation.view.BlogCategoriesView
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.disposables.CompositeDisposable

/**
 * implementation of BlogCategoriesPresenter
 */
class BlogCategoriesPresenterImpl(
        private val interactor: BlogCategoriesInteractor,
        private val view: BlogCategoriesView) : BlogCategoriesPresenter {

    override val disposables = CompositeDisposable()

    override fun createCategoriesMenuList(currentType: PostListTypeEnum) {
        launch {
            // Each emitted list is passed to the view unchanged.
            interactor.createCategoriesMenuList(currentType).subscribeIoObserveMain().subscribe { list ->
                view.onCategoriesMenuList(list)
            }
        }
    }
}
