/*
 * Gives Moxy a new `ChatInfoView$$State` object on every view state request.
 */
package com.valvorix.betting.chat.presentation.screen.chat_info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChatInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChatInfoView$$State`()
}
