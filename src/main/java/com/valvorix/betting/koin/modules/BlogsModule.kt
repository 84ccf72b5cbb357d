/*
 * Koin module that wires the blog screens: each of three scopes, tied to a fragment or activity
 * type, builds its presenter and interactors once per scope instance. Presenters receive runtime
 * values (tag, order, id, view) passed when injected, while interactors pull repositories from the
 * graph. Both the comments fragment and the post activity build their comments interactor through
 * one shared helper.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.blog.domain.interactor.BlogPostCommentsInteractor
import com.valvorix.betting.blog.domain.interactor.BlogPostInteractor
import com.valvorix.betting.blog.domain.interactor.PostListInteractor
import com.valvorix.betting.blog.domain.interactor.impl.BlogPostCommentsInteractorImpl
import com.valvorix.betting.blog.domain.interactor.impl.BlogPostInteractorImpl
import com.valvorix.betting.blog.domain.interactor.impl.PostListInteractorImpl
import com.valvorix.betting.blog.domain.repository.BlogPostRepository
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.blog.presentation.fragment.BlogCommentsFragment
import com.valvorix.betting.blog.presentation.fragment.BlogPostListFragment
import com.valvorix.betting.blog.presentation.presenter.BlogPresenter
import com.valvorix.betting.blog.presentation.presenter.impl.BlogPresenterImpl
import com.valvorix.betting.blog.presentation.presenter.impl.PostsListPresenter
import com.valvorix.betting.blog.presentation.view.BlogView
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.presenter.impl.BlogCommentsListPresenter
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.BlogCommentsListView
import org.koin.core.scope.Scope
import org.koin.dsl.module

val blogsListModule = module {
    scope<BlogPostListFragment> {
        // The tag comes from the injection parameters on first resolution; because the definition
        // is scoped, later lookups in the same fragment scope return that first instance and
        // ignore new parameters.
        scoped<PostsListPresenter> { (tag: String) -> PostsListPresenter(get(), tag) }
        scoped<PostListInteractor> { PostListInteractorImpl(get(), get(), get()) }
    }

    scope<BlogCommentsFragment> {
        // Destructured parameters are matched by position, so callers must pass them in this
        // order: CommentsOrder, id, view.
        scoped<BlogCommentsListPresenter> { (order: CommentsOrder, id: String, view: BlogCommentsListView) ->
            BlogCommentsListPresenter(order, id, get(), view)
        }
        scoped<BlogPostCommentsInteractor> {
            getBlogPostCommentsInteractor(this)
        }
    }

    scope<BlogPostActivity> {
        scoped<BlogPresenter> { (view: BlogView) ->
            val blogPostInteractor = get<BlogPostInteractor>()
            val blogPostCommentsInteractor = get<BlogPostCommentsInteractor>()
            BlogPresenterImpl(blogPostCommentsInteractor, blogPostInteractor, view)
        }
        scoped<BlogPostInteractor> {
            BlogPostInteractorImpl(
                get(), get(), get()
            )
        }
        // Declared again here because scoped definitions belong to their own scope; the activity
        // cannot use the one in the comments fragment scope.
        scoped<BlogPostCommentsInteractor> {
            getBlogPostCommentsInteractor(this)
        }
    }
}

/**
 * Takes the calling Scope so repositories resolve from whichever scope invokes it; the constructor
 * takes the user repository before the complaint repository.
 */
private fun getBlogPostCommentsInteractor(scope: Scope): BlogPostCommentsInteractorImpl {
    val blogPostRepository = scope.get<BlogPostRepository>()
    val complaintRepository = scope.get<ComplaintRepository>()
    val userRepository = scope.get<UserRepository>()
    return BlogPostCommentsInteractorImpl(
        blogPostRepository, userRepository, complaintRepository
    )
}
