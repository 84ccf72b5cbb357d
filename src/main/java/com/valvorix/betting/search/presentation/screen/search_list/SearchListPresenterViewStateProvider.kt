/*
 * Gives Moxy a new BaseSearchView$$State for SearchListPresenter, the same state type its
 * on-boarding counterpart uses.
 */
package com.valvorix.betting.search.presentation.screen.search_list

import com.valvorix.betting.search.presentation.base.`BaseSearchView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchListPresenter$$ViewStateProvider` :
    ViewStateProvider(
                     ) {
    override fun getViewState(): MvpViewState<out MvpView> =
            `BaseSearchView$$State`()
}
