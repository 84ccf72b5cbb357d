/*
 * Base one-shot callback for an unexpected error, shared by several view interfaces.
 */
package com.valvorix.betting.view

import moxy.viewstate.strategy.alias.OneExecution

interface ErrorView {

    @OneExecution
    fun onInnerError()
}
