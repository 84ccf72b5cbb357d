/*
 * Gives Moxy a new BaseSearchView$$State on each request to hold view commands for
 * OnBoardingTagsSearchPresenter.
 */
package com.valvorix.betting.search.presentation.screen.on_boarding.tags

import com.valvorix.betting.search.presentation.base.`BaseSearchView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * View state provider for [OnBoardingTagsSearchPresenter]
 */
class `OnBoardingTagsSearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `BaseSearchView$$State`()
}
