/*
 * Navigation requests that an implementing host must handle; every member is abstract.
 */
package com.valvorix.betting.listeners

interface NavigationListener {

    fun openMatchCenterAll()

    fun showMatchNavigationIcon()

    fun showProfile()
}
