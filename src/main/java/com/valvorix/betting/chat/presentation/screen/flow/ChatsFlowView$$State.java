/*
 * Moxy view state for ChatsFlowView; adds nothing to MvpViewState.
 */
package com.valvorix.betting.chat.presentation.screen.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class ChatsFlowView$$State extends MvpViewState<ChatsFlowView>
        implements ChatsFlowView {
}
