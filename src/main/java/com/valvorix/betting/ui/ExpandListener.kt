/*
 * Abstract callback whose subclasses implement onExpand to receive a Boolean state.
 */
package com.valvorix.betting.ui

abstract class ExpandListener {

    abstract fun onExpand(expand: Boolean)

}
