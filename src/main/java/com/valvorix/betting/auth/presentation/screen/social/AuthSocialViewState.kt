/*
 * Moxy view state for the social-auth screen, which stands between the presenter and any attached
 * views. Each method wraps its call in a command, queues it by its strategy and applies it to
 * every attached view. If no view is attached, the command stays queued and is applied when a view
 * attaches.
 */
package com.valvorix.betting.auth.presentation.screen.social

import com.valvorix.betting.model.UserAuthModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

internal class `AuthSocialView$$State` : MvpViewState<AuthSocialView>(), AuthSocialView {

    override fun onAuthViaGoogle(model: UserAuthModel) {
        val command = OnAuthViaGoogleCommand(model)
        // The command is queued before the view check, so a call made with no view attached is not
        // lost.
        viewCommands.beforeApply(command)

        // Returning early skips afterApply, so the command stays in the queue until a view
        // attaches.
        if (hasNotView()) return

        views.forEach { it.onAuthViaGoogle(model) }

        // afterApply removes a one-execution command so it is never replayed, while an
        // AddToEndSingle command stays queued for views that attach later.
        viewCommands.afterApply(command)
    }

    override fun onAuthConnectionError() {
        val command = OnAuthConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onAuthConnectionError() }

        viewCommands.afterApply(command)
    }

    override fun onAuthViaVK(model: UserAuthModel) {
        val command = OnAuthViaVKCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onAuthViaVK(model) }

        viewCommands.afterApply(command)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        val command = SetProgressVisibleCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setProgressVisible(isVisible) }

        viewCommands.afterApply(command)
    }

    override fun onUserBannedAuthError(banUntil: String) {
        val command = OnUserBannedAuthErrorCommand(banUntil)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onUserBannedAuthError(banUntil) }

        viewCommands.afterApply(command)
    }

    override fun onInnerError() {
        val command = OnInnerErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onInnerError() }

        viewCommands.afterApply(command)
    }

    /**
     * The tag string names the command, and AddToEndSingle uses it to replace an earlier queued
     * command with the same tag.
     */
    inner class OnAuthViaGoogleCommand(val model: UserAuthModel) :
        ViewCommand<AuthSocialView>("onAuthViaGoogle", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthSocialView) = view.onAuthViaGoogle(model)
    }

    inner class OnAuthConnectionErrorCommand :
        ViewCommand<AuthSocialView>("onAuthConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthSocialView) = view.onAuthConnectionError()
    }

    inner class OnAuthViaVKCommand(val model: UserAuthModel) :
        ViewCommand<AuthSocialView>("onAuthViaVK", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthSocialView) = view.onAuthViaVK(model)
    }

    /**
     * Example: setProgressVisible(true) followed by setProgressVisible(false) leaves only the
     * false command queued, so a reattached view hides progress.
     */
    inner class SetProgressVisibleCommand(val visible: Boolean) :
        ViewCommand<AuthSocialView>("setProgressVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthSocialView) = view.setProgressVisible(visible)
    }

    inner class OnUserBannedAuthErrorCommand(val banUntil: String) :
        ViewCommand<AuthSocialView>("onUserBannedAuthError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthSocialView) = view.onUserBannedAuthError(banUntil)
    }

    /**
     * AddToEndSingle keeps this error queued after it is shown, so a view that attaches again
     * shows the inner error again.
     */
    inner class OnInnerErrorCommand :
        ViewCommand<AuthSocialView>("onInnerError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthSocialView) = view.onInnerError()
    }
}
