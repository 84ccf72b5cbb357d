/*
 * Buffers MainVerificationView calls. Each call becomes a command that is recorded under the
 * add-to-end-single strategy and forwarded to all attached views. Only the latest visibility
 * command is kept, so a recreated fragment is restored with the last pair of flags.
 */
package com.valvorix.betting.verification.presentation.screen.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `MainVerificationView$$State` : MvpViewState<MainVerificationView>(), MainVerificationView {

    override fun setScreenElementsVisibility(isPhoneButtonVisible: Boolean, isEmailButtonVisible: Boolean) {
        val command = SetScreenElementsVisibilityCommand(isPhoneButtonVisible, isEmailButtonVisible)
        viewCommands.beforeApply(command)
        // With no view attached, the command stays queued and is applied when a view attaches.
        if (hasNotView()) return
        views.forEach { it.setScreenElementsVisibility(isPhoneButtonVisible, isEmailButtonVisible) }
        viewCommands.afterApply(command)
    }


    /**
     * The flags are stored as fields so a replay later uses the same values.
     */
    inner class SetScreenElementsVisibilityCommand(
        @JvmField val isPhoneButtonVisible: Boolean,
        @JvmField val isEmailButtonVisible: Boolean,
    ) : ViewCommand<MainVerificationView>("setScreenElementsVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainVerificationView) =
            view.setScreenElementsVisibility(isPhoneButtonVisible, isEmailButtonVisible)
    }
}
