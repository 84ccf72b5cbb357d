/*
 * Supplies Moxy with a new PostsListView$$State instance each time a view state is requested.
 */
package com.valvorix.betting.blog.presentation.presenter.impl

import com.valvorix.betting.blog.presentation.view.`PostsListView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PostsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PostsListView$$State`()
}
