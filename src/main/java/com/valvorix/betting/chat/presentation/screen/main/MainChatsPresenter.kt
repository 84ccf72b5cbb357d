/*
 * Presenter for the chats screen, with no logic of its own.
 */
package com.valvorix.betting.chat.presentation.screen.main

import com.valvorix.betting.base.BaseMvpPresenter

class MainChatsPresenter : BaseMvpPresenter<MainChatsView>()
