package com.valvorix.betting.verification.presentation.screen.flow

import moxy.MvpView

/**
 * The verification host; the flow presenter only navigates, so the host has no commands.
 */
interface VerificationFlowView : MvpView
