package com.valvorix.betting.game_platform.presentation.screen.flow

import moxy.MvpView

/**
 * View of a screen that only hosts others; its presenter sends it no commands.
 */
interface GamePlatformFlowView : MvpView
