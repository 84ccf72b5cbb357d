package com.valvorix.betting.game_platform.presentation.screen.main;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

// Saved state
public class GamePlatformView$$State extends MvpViewState<GamePlatformView> implements GamePlatformView
{
}
