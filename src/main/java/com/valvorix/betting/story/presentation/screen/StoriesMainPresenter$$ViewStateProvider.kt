/*
 * Gives Moxy a new StoriesMainView$$State instance whenever StoriesMainPresenter needs a view
 * state.
 */
package com.valvorix.betting.story.presentation.screen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StoriesMainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `StoriesMainView$$State`()
}
