package com.valvorix.betting.view

/**
 * Both methods default to no-ops, so implementers override only what they use.
 */
interface ProgressView {

    fun showProgress() {
        // not implemented
    }

    fun hideProgress() {
        // not implemented
    }

}
