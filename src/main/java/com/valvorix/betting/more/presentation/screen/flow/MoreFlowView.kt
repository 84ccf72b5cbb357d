package com.valvorix.betting.more.presentation.screen.flow

import moxy.MvpView

/**
 * View of a screen that only hosts others; its presenter sends it no commands.
 */
interface MoreFlowView : MvpView
