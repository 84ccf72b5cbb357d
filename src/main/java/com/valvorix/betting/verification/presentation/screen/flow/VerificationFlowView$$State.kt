package com.valvorix.betting.verification.presentation.screen.flow

import moxy.viewstate.MvpViewState

/**
 * The view has no commands, so nothing is recorded or replayed.
 */
class `VerificationFlowView$$State` : MvpViewState<VerificationFlowView>(), VerificationFlowView
