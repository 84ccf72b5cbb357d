/*
 * Records every call made on an EmailSignUpView as a command object and forwards it to each
 * attached view, so a view that attaches later can be brought up to date by replaying the kept
 * commands. Each method builds its command, hands it to viewCommands.beforeApply, calls the same
 * method on every attached view, then calls afterApply. The strategy class passed into each
 * command decides what stays in the queue. AddToEndSingleStrategy commands keep only their latest
 * call, the three tagged login_error keep only the latest among them, and one-execution commands
 * are dropped once a view has run them.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_up

import com.valvorix.betting.model.UserAuthModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Acts as the presenter's viewState: the presenter calls these methods, and the inherited
 * MvpViewState holds the views list and the viewCommands queue that every method here uses.
 */
class `EmailSignUpView$$State` : MvpViewState<EmailSignUpView>(), EmailSignUpView {
    override fun onRegistrationViaEmail(model: UserAuthModel, email: String, password: String) {
        // The command keeps the model, email and password; with OneExecutionStateStrategy it stays
        // queued while no view is attached and is run once by the next view that attaches.
        val command: OnRegistrationViaEmailCommand =
            OnRegistrationViaEmailCommand(model, email, password)
        // beforeApply must run before the early return, because it is what stores the command
        // under its strategy; a call made while no view is attached is therefore not lost.
        viewCommands.beforeApply(command)

        // With no views attached the command waits in the queue, and afterApply is skipped, so a
        // one-execution command is not removed until a view has run it.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onRegistrationViaEmail(model, email, password)
        }

        // For OneExecutionStateStrategy, afterApply takes the command back out of the queue, so a
        // view that attaches later does not repeat the registration.
        viewCommands.afterApply(command)
    }

    /**
     * Shares the login_error tag with onInvalidEmailException and onLoginInputIncorrect: calling
     * any one drops the queued command of the other two, so only the newest login error is
     * replayed.
     */
    override fun onEmailInUseException() {
        val command: OnEmailInUseExceptionCommand = OnEmailInUseExceptionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onEmailInUseException()
        }

        viewCommands.afterApply(command)
    }

    override fun onInvalidEmailException() {
        val command: OnInvalidEmailExceptionCommand = OnInvalidEmailExceptionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onInvalidEmailException()
        }

        viewCommands.afterApply(command)
    }

    override fun onLoginInputIncorrect() {
        val command: OnLoginInputIncorrectCommand = OnLoginInputIncorrectCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onLoginInputIncorrect()
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy matches queued commands by class, not tag, so this call does not
     * remove a queued login_error command and replay runs both in queue order. Error then
     * hideLoginError replays as error followed by hide; hideLoginError then onLoginInputIncorrect
     * replays with the error last.
     */
    override fun hideLoginError() {
        val command: HideLoginErrorCommand = HideLoginErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideLoginError()
        }

        viewCommands.afterApply(command)
    }

    override fun onPasswordInputIncorrect() {
        val command: OnPasswordInputIncorrectCommand = OnPasswordInputIncorrectCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onPasswordInputIncorrect()
        }

        viewCommands.afterApply(command)
    }

    override fun hidePasswordError() {
        val command: HidePasswordErrorCommand = HidePasswordErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hidePasswordError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the newest value is kept: calling with true and then false leaves one queued command
     * with enabled = false, which a re-attached view receives.
     */
    override fun setConfirmPasswordEnabled(enabled: Boolean) {
        val command: SetConfirmPasswordEnabledCommand =
            SetConfirmPasswordEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setConfirmPasswordEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    override fun onPasswordConfirmInputIncorrect() {
        val command: OnPasswordConfirmInputIncorrectCommand =
            OnPasswordConfirmInputIncorrectCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onPasswordConfirmInputIncorrect()
        }

        viewCommands.afterApply(command)
    }

    override fun hidePasswordConfirmError() {
        val command: HidePasswordConfirmErrorCommand = HidePasswordConfirmErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hidePasswordConfirmError()
        }

        viewCommands.afterApply(command)
    }

    override fun setSignUpButtonEnabled(enabled: Boolean) {
        val command: SetSignUpButtonEnabledCommand = SetSignUpButtonEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setSignUpButtonEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-execution like the registration call: the connection error reaches a view once and is
     * not replayed after that.
     */
    override fun onAuthConnectionError() {
        val command: OnAuthConnectionErrorCommand = OnAuthConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onAuthConnectionError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Kept as one latest command, so a recreated view restores whatever progress state was last
     * set.
     */
    override fun setProgressVisible(visible: Boolean) {
        val command: SetProgressVisibleCommand = SetProgressVisibleCommand(visible)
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
     * Each command holds the arguments of its call so that apply can repeat the exact call on a
     * view during replay.
     */
    inner class SetProgressVisibleCommand internal constructor(
        val visible: Boolean
    ) : ViewCommand<EmailSignUpView>(
        "setProgressVisible",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: EmailSignUpView) {
            view.setProgressVisible(visible)
        }
    }

    inner class OnAuthConnectionErrorCommand internal constructor() :
        ViewCommand<EmailSignUpView>(
            "onAuthConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: EmailSignUpView) {
            view.onAuthConnectionError()
        }
    }

    inner class SetSignUpButtonEnabledCommand internal constructor(
        val enabled: Boolean
    ) : ViewCommand<EmailSignUpView>(
        "setSignUpButtonEnabled",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: EmailSignUpView) {
            view.setSignUpButtonEnabled(enabled)
        }
    }

    inner class HidePasswordConfirmErrorCommand internal constructor() :
        ViewCommand<EmailSignUpView>(
            "hidePasswordConfirmError",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: EmailSignUpView) {
            view.hidePasswordConfirmError()
        }
    }

    inner class OnPasswordConfirmInputIncorrectCommand internal constructor() :
        ViewCommand<EmailSignUpView>(
            "onPasswordConfirmInputIncorrect",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: EmailSignUpView) {
            view.onPasswordConfirmInputIncorrect()
        }
    }

    inner class SetConfirmPasswordEnabledCommand internal constructor(
        val enabled: Boolean
    ) : ViewCommand<EmailSignUpView>(
        "setConfirmPasswordEnabled",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: EmailSignUpView) {
            view.setConfirmPasswordEnabled(enabled)
        }
    }

    inner class HidePasswordErrorCommand internal constructor() :
        ViewCommand<EmailSignUpView>("hidePasswordError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EmailSignUpView) {
            view.hidePasswordError()
        }
    }

    inner class OnPasswordInputIncorrectCommand internal constructor() :
        ViewCommand<EmailSignUpView>(
            "onPasswordInputIncorrect",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: EmailSignUpView) {
            view.onPasswordInputIncorrect()
        }
    }

    inner class HideLoginErrorCommand internal constructor() :
        ViewCommand<EmailSignUpView>("hideLoginError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EmailSignUpView) {
            view.hideLoginError()
        }
    }

    /**
     * The string passed here is the command's tag; AddToEndSingleTagStrategy removes every queued
     * command with the same tag, which is how the three login_error commands replace each other.
     */
    inner class OnLoginInputIncorrectCommand internal constructor() :
        ViewCommand<EmailSignUpView>(
            "login_error",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(view: EmailSignUpView) {
            view.onLoginInputIncorrect()
        }
    }

    inner class OnInvalidEmailExceptionCommand internal constructor() :
        ViewCommand<EmailSignUpView>(
            "login_error",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(view: EmailSignUpView) {
            view.onInvalidEmailException()
        }
    }

    inner class OnEmailInUseExceptionCommand internal constructor() :
        ViewCommand<EmailSignUpView>(
            "login_error",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(view: EmailSignUpView) {
            view.onEmailInUseException()
        }
    }

    /**
     * Holds the password as a plain field for as long as the command sits in the queue, which is
     * until a view has run it.
     */
    inner class OnRegistrationViaEmailCommand internal constructor(
        val model: UserAuthModel,
        val email: String,
        val password: String
    ) :
        ViewCommand<EmailSignUpView>(
            "onRegistrationViaEmail",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: EmailSignUpView) {
            view.onRegistrationViaEmail(model, email, password)
        }
    }
}
