package com.valvorix.betting.more.presentation.screen.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

// Saved state
public class MoreFlowView$$State extends MvpViewState<MoreFlowView> implements MoreFlowView
{
}
