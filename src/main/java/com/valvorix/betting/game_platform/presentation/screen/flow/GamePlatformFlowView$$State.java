package com.valvorix.betting.game_platform.presentation.screen.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

// Saved state
public class GamePlatformFlowView$$State extends MvpViewState<GamePlatformFlowView> implements GamePlatformFlowView
{
}
