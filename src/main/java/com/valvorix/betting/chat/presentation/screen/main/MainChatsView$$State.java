/*
 * Moxy view state for MainChatsView; adds nothing to MvpViewState.
 */
package com.valvorix.betting.chat.presentation.screen.main;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class MainChatsView$$State extends MvpViewState<MainChatsView>
        implements MainChatsView {
}
