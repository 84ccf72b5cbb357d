/*
 * Wires the blog categories menu into Koin. The presenter and the interactor are scoped to
 * BlogCategoriesMenuActivity, so each scope of that activity gets its own pair. Inside a scope,
 * get() looks in that scope first and then in the root definitions.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.blog.domain.interactor.BlogCategoriesInteractor
import com.valvorix.betting.blog.domain.interactor.impl.BlogCategoriesInteractorImpl
import com.valvorix.betting.blog.presentation.activity.BlogCategoriesMenuActivity
import com.valvorix.betting.blog.presentation.presenter.BlogCategoriesPresenter
import com.valvorix.betting.blog.presentation.presenter.impl.BlogCategoriesPresenterImpl
import com.valvorix.betting.blog.presentation.view.BlogCategoriesView
import org.koin.dsl.module

val blogCategoriesModule = module {
    scope<BlogCategoriesMenuActivity> {
        // The view is passed through parametersOf when the activity first injects the presenter.
        scoped<BlogCategoriesPresenter> { (view: BlogCategoriesView) ->
            BlogCategoriesPresenterImpl(get(), view)
        }
        // Takes no arguments, so it is built on the first request in the scope and then reused
        // there.
        scoped<BlogCategoriesInteractor> { BlogCategoriesInteractorImpl() }
    }
}
