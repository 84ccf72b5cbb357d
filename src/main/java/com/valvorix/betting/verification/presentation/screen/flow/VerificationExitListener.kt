/*
 * Callback through which verification screens ask their host to leave the flow.
 */
package com.valvorix.betting.verification.presentation.screen.flow

interface VerificationExitListener {
    fun exitVerification()

}
