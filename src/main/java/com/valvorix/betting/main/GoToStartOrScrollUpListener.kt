package com.valvorix.betting.main

/**
 * A single-method callback interface, and each implementer defines what goToStartOrScrollUp does.
 */
interface GoToStartOrScrollUpListener {
    fun goToStartOrScrollUp()
}
