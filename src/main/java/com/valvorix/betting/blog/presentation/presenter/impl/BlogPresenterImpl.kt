/*
 * Loads a blog post for the view, sends moderation complaints and computes analytics values from
 * the last loaded post content. getBlog stores the loaded content in screenContentItems, which
 * prepareOpenBlogAnalytics later searches, so analytics positions reflect the most recent
 * successful load. hasError carries the outcome of one load into the progress call of the next.
 * scrolledToComments makes the comments analytics fire at most once per presenter.
 */
package com.valvorix.betting.blog.presentation.presenter.impl

import com.valvorix.betting.adapter.item.forecast.NetworkErrorItem
import com.valvorix.betting.blog.domain.interactor.BlogPostCommentsInteractor
import com.valvorix.betting.blog.domain.interactor.BlogPostInteractor
import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.presentation.presenter.BlogPresenter
import com.valvorix.betting.blog.presentation.view.BlogView
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.disposables.CompositeDisposable

/**
 * implementation of BlogPresenter
 */
class BlogPresenterImpl(
        private val blogPostCommentsInteractor: BlogPostCommentsInteractor,
        private val blogPostInteractor: BlogPostInteractor,
        private val view: BlogView) : BlogPresenter {

    override val disposables = CompositeDisposable()

    private var hasError = false
    private var screenContentItems = emptyList<BlogContentModel>()
    private var scrolledToComments = false

    override fun getBlog(id: String) {
        launch {
            blogPostInteractor.getPost(id)
                    .subscribeIoObserveMain()
                    .doOnSubscribe {
                        // The flag is passed before it is reset, so the progress call learns
                        // whether the previous load failed.
                        view.showProgress(hasError)
                        hasError = false
                    }
                    .doOnTerminate { view.hideProgress() }
                    .subscribe({ screenItems ->
                        screenContentItems = screenItems.data
                        view.onBlog(screenContentItems, screenItems.disabledComment, screenItems.blogPostTitleModel)
                        screenItems.sectionModel?.let { section -> view.onAddSharingAbility(section) }
                    }, { error ->
                        AppLogger.error(error)
                        // On failure the view gets a single network error item in place of
                        // content, and screenContentItems keeps its previous value.
                        view.onBlogError(listOf((NetworkErrorItem())))
                        hasError = true
                    }
                    )
        }
    }

    override fun complaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        launch {
            blogPostCommentsInteractor.complaint(objectId, objectClass, type)
                    .subscribeIoObserveMain()
                    .subscribe({
                        view.onComplaint()
                    }, {
                        // Connection errors are reported to the view, while any other error is
                        // only logged and the view is not told.
                        if (UtilsFunctions.isConnectionError(it)) {
                            view.onComplaintConnectionError()
                        } else {
                            AppLogger.error(it)
                        }
                    })
        }
    }

    override fun prepareOpenBlogAnalytics(blogPostModel: BlogPostModel, position: Int) {
        val blogItems = screenContentItems.filterIsInstance<BlogPostModel>()
        // Gives the 1-based position of the post among the loaded posts, counting only
        // BlogPostModel items. For posts A, B, C, opening B gives 2. A post that is not found, or
        // any post before a load, gives -1 + 1 = 0.
        val prevBlogPostPosition = blogItems.indexOfFirst { blogItem -> blogItem.id == blogPostModel.id } + 1
        view.sendAnalytics(blogPostModel, position, prevBlogPostPosition)
    }

    override fun commentShowed() {
        if (scrolledToComments.not()) {
            view.sendScrolledToCommentsAnalytics()
            scrolledToComments = true
        }
    }
}
