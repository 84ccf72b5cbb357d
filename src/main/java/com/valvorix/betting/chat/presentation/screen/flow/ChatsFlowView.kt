package com.valvorix.betting.chat.presentation.screen.flow

import moxy.MvpView

/**
 * View of a screen that only hosts others; its presenter sends it no commands.
 */
interface ChatsFlowView : MvpView
