/*
 * Records each PhoneVerificationView call as a command so Moxy can replay it to views that attach
 * later, then forwards it to every attached view. Every method follows the same order: build the
 * command, let its strategy queue it, deliver it if a view exists, then let the strategy update
 * the queue.
 */
package com.valvorix.betting.verification.presentation.screen.phone

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by this generated class name.
class `PhoneVerificationView$$State` : MvpViewState<PhoneVerificationView>(),
    PhoneVerificationView {
    override fun onPhoneVerified() {
        val command = OnPhoneVerifiedCommand()
        viewCommands.beforeApply(command)

        // The command is already in the queue from beforeApply, so a view that attaches later
        // still receives it.
        if (hasNotView()) return

        views.forEach { it.onPhoneVerified() }

        // For the one-execution commands this removes the command after delivery so it is not
        // replayed; the code-list command stays queued.
        viewCommands.afterApply(command)
    }

    override fun onPhoneVerificationFailed(error: Throwable) {
        val command = OnPhoneVerificationFailedCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onPhoneVerificationFailed(error) }

        viewCommands.afterApply(command)
    }

    override fun onLoading(show: Boolean) {
        val command = OnLoadingCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onLoading(show) }

        viewCommands.afterApply(command)
    }

    /**
     * Its strategy first drops any earlier queued code list, so a reattached view receives only
     * the latest list.
     */
    override fun onSetPhoneCodes(list: List<String>) {
        val command = OnSetPhoneCodesCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onSetPhoneCodes(list) }

        viewCommands.afterApply(command)
    }

    override fun onSetPhonesError() {
        val command = OnSetPhonesErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onSetPhonesError() }

        viewCommands.afterApply(command)
    }


    /**
     * Each command captures the call's arguments and uses the method name as its tag, which
     * strategies use to match commands of the same kind.
     */
    inner class OnPhoneVerifiedCommand : ViewCommand<PhoneVerificationView>(
        "onPhoneVerified",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PhoneVerificationView) {
            view.onPhoneVerified()
        }
    }

    inner class OnPhoneVerificationFailedCommand(val error: Throwable) :
        ViewCommand<PhoneVerificationView>(
            "onPhoneVerificationFailed",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PhoneVerificationView) {
            view.onPhoneVerificationFailed(error)
        }
    }

    inner class OnLoadingCommand(val show: Boolean) :
        ViewCommand<PhoneVerificationView>(
            "onLoading",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PhoneVerificationView) {
            view.onLoading(show)
        }
    }

    inner class OnSetPhoneCodesCommand(val list: List<String>) :
        ViewCommand<PhoneVerificationView>(
            "onSetPhoneCodes",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: PhoneVerificationView) {
            view.onSetPhoneCodes(list)
        }
    }

    inner class OnSetPhonesErrorCommand :
        ViewCommand<PhoneVerificationView>(
            "onSetPhonesError",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PhoneVerificationView) {
            view.onSetPhonesError()
        }
    }
}
