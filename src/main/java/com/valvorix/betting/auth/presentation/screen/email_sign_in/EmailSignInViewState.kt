/*
 * Moxy view state for EmailSignInView. Every view call is wrapped in a command object that records
 * its arguments and is handed to the shared viewCommands queue. The command is then delivered to
 * each attached view and reported back so the queue can drop it. Each command class names its
 * strategy, which decides what the queue keeps: AddToEndSingle commands stay as the latest of
 * their kind and are replayed to a view that attaches later, while OneExecution commands stay only
 * until they have run once. Calls made while no view is attached are therefore held and applied on
 * the next attach.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_in

import com.valvorix.betting.model.UserAuthModel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `EmailSignInView$$State` : MvpViewState<EmailSignInView>(), EmailSignInView {
    override fun onAuthViaEmail(
        userModel: UserAuthModel,
        email: String,
        password: String,
    ) {
        val command = OnAuthViaEmailCommand(userModel, email, password)
        // beforeApply must run before the view check, so that a call made with no view attached is
        // still queued by its strategy and not lost.
        viewCommands.beforeApply(command)

        // With no view, afterApply is skipped, so a OneExecution command stays queued and runs
        // once when a view attaches.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the call directly; the command object is only used for the
        // queue.
        for (view in views) {
            view.onAuthViaEmail(userModel, email, password)
        }

        // afterApply lets the strategy react to the delivered call; for OneExecution this removes
        // the command so it is not replayed.
        viewCommands.afterApply(command)
    }

    override fun onInvalidLoginOrPasswordException() {
        val command = OnInvalidLoginOrPasswordExceptionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onInvalidLoginOrPasswordException()
        }

        viewCommands.afterApply(command)
    }

    override fun onUserBannedAuthError(banUntil: String) {
        val command = OnUserBannedAuthErrorCommand(banUntil)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onUserBannedAuthError(banUntil)
        }

        viewCommands.afterApply(command)
    }

    override fun onInvalidLoginException() {
        val command = OnInvalidLoginExceptionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onInvalidLoginException()
        }

        viewCommands.afterApply(command)
    }

    override fun onInvalidPasswordException() {
        val command = OnInvalidPasswordExceptionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onInvalidPasswordException()
        }

        viewCommands.afterApply(command)
    }

    override fun hideKnownError() {
        val command = HideKnownErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideKnownError()
        }

        viewCommands.afterApply(command)
    }

    override fun checkSignUpButton() {
        val command = CheckSignUpButtonCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.checkSignUpButton()
        }

        viewCommands.afterApply(command)
    }

    /**
     * onAuthConnectionError and setProgressVisible come from AuthEmailView and follow the same
     * queue-then-deliver steps.
     */
    override fun onAuthConnectionError() {
        val command = OnAuthConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onAuthConnectionError()
        }

        viewCommands.afterApply(command)
    }

    override fun setProgressVisible(visible: Boolean) {
        val command = SetProgressVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setProgressVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command stores the call's arguments so the queue can replay it later; the string is the
     * command's tag and the class is its strategy.
     */
    inner class SetProgressVisibleCommand(val visible: Boolean) : ViewCommand<EmailSignInView>(
        "setProgressVisible",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: EmailSignInView) {
            view.setProgressVisible(visible)
        }
    }

    inner class OnAuthConnectionErrorCommand : ViewCommand<EmailSignInView>(
        "onAuthConnectionError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: EmailSignInView) {
            view.onAuthConnectionError()
        }
    }

    inner class CheckSignUpButtonCommand : ViewCommand<EmailSignInView>(
        "checkSignUpButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: EmailSignInView) {
            view.checkSignUpButton()
        }
    }

    inner class HideKnownErrorCommand : ViewCommand<EmailSignInView>(
        "hideKnownError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: EmailSignInView) {
            view.hideKnownError()
        }
    }

    inner class OnInvalidPasswordExceptionCommand : ViewCommand<EmailSignInView>(
        "onInvalidPasswordException",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: EmailSignInView) {
            view.onInvalidPasswordException()
        }
    }

    inner class OnInvalidLoginExceptionCommand : ViewCommand<EmailSignInView>(
        "onInvalidLoginException",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: EmailSignInView) {
            view.onInvalidLoginException()
        }
    }

    /**
     * banUntil is kept as given and replayed unchanged; only the newest ban message survives,
     * because earlier ones of this kind are replaced.
     */
    inner class OnUserBannedAuthErrorCommand(val banUntil: String) : ViewCommand<EmailSignInView>(
        "onUserBannedAuthError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: EmailSignInView) {
            view.onUserBannedAuthError(banUntil)
        }
    }

    inner class OnInvalidLoginOrPasswordExceptionCommand :
        ViewCommand<EmailSignInView>(
            "onInvalidLoginOrPasswordException",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: EmailSignInView) {
            view.onInvalidLoginOrPasswordException()
        }
    }

    /**
     * Holds the signed-in model, email and password until run; with OneExecution it is removed
     * after one delivery, so a recreated view does not repeat the sign-in result.
     */
    inner class OnAuthViaEmailCommand(
        val userModel: UserAuthModel,
        val email: String,
        val password: String
    ) :
        ViewCommand<EmailSignInView>("onAuthViaEmail", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EmailSignInView) {
            view.onAuthViaEmail(userModel, email, password)
        }
    }
}
