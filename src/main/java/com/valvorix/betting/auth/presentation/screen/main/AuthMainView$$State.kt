/*
 * Queues and forwards setViewMode calls for AuthMainView, keeping only the newest call so a view
 * that attaches later gets the last mode set.
 */
package com.valvorix.betting.auth.presentation.screen.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `AuthMainView$$State` : MvpViewState<AuthMainView>(), AuthMainView {
    /**
     * beforeApply replaces any earlier queued setViewMode; with no view attached the call stops
     * there and waits for replay.
     */
    override fun setViewMode(firstRun: Boolean, showOnBoarding: Boolean) {
        val command: SetViewModeCommand = SetViewModeCommand(firstRun, showOnBoarding)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setViewMode(firstRun, showOnBoarding)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds both flags so replay repeats the call with the same values.
     */
    inner class SetViewModeCommand internal constructor(
        val firstRun: Boolean,
        val showOnBoarding: Boolean
    ) :
        ViewCommand<AuthMainView>(
            "setViewMode",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: AuthMainView) {
            view.setViewMode(firstRun, showOnBoarding)
        }
    }
}
