/*
 * Defines the callbacks for moving one story page forward or back; moving back does nothing unless
 * overridden.
 */
package com.valvorix.betting.story.presentation.listener

interface ChangeSlideListener {
    fun nextPageView()
    fun prevPageView() {}
}
