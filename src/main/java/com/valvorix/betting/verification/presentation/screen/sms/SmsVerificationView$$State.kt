/*
 * Buffers every SmsVerificationView call as a Moxy command, delivers it to each attached view, and
 * keeps it for views that attach later according to its strategy. Each override builds the
 * command, lets viewCommands record it, returns early when no view is attached, and otherwise
 * forwards the call and lets afterApply settle the queue. The title and verified commands use
 * AddToEndSingle, so only the latest of each name is kept and replayed on reattach. Loading and
 * both failure commands use OneExecution, so each is delivered once and then dropped.
 */
package com.valvorix.betting.verification.presentation.screen.sms

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SmsVerificationView$$State` : MvpViewState<SmsVerificationView>(), SmsVerificationView {

    override fun onSetTitle(phoneNumber: String) {
        val command = OnSetTitleCommand(phoneNumber)
        // beforeApply comes first so the command is queued even when the early return below skips
        // delivery.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.onSetTitle(phoneNumber) }
        // afterApply lets the strategy keep or drop the delivered command; a OneExecution command
        // is removed here.
        viewCommands.afterApply(command)
    }

    override fun onSmsVerified() {
        val command = OnSmsVerifiedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.onSmsVerified() }
        viewCommands.afterApply(command)
    }

    override fun onSmsVerificationFailed(error: Throwable) {
        val command = OnSmsVerificationFailedCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.onSmsVerificationFailed(error) }
        viewCommands.afterApply(command)
    }

    override fun onPhoneVerificationFailed(error: Throwable) {
        val command = OnPhoneVerificationFailedCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.onPhoneVerificationFailed(error) }
        viewCommands.afterApply(command)
    }

    override fun onLoading(loading: Boolean) {
        val command = OnLoadingCommand(loading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.onLoading(loading) }
        viewCommands.afterApply(command)
    }


    inner class OnSetTitleCommand(val phoneNumber: String) : ViewCommand<SmsVerificationView>(
        "onSetTitle",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: SmsVerificationView) {
            view.onSetTitle(phoneNumber)
        }
    }

    inner class OnSmsVerifiedCommand : ViewCommand<SmsVerificationView>(
        "onSmsVerified",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: SmsVerificationView) {
            view.onSmsVerified()
        }
    }

    inner class OnSmsVerificationFailedCommand(val error: Throwable) :
        ViewCommand<SmsVerificationView>(
            "onSmsVerificationFailed",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SmsVerificationView) {
            view.onSmsVerificationFailed(error)
        }
    }

    inner class OnPhoneVerificationFailedCommand(val error: Throwable) :
        ViewCommand<SmsVerificationView>(
            "onPhoneVerificationFailed",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SmsVerificationView) {
            view.onPhoneVerificationFailed(error)
        }
    }

    /**
     * The field is named show while the view method calls it loading; both carry the same flag.
     */
    inner class OnLoadingCommand(val show: Boolean) : ViewCommand<SmsVerificationView>(
        "onLoading",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SmsVerificationView) {
            view.onLoading(show)
        }
    }
}
