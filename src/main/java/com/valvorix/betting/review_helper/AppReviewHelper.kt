/*
 * Contract for requesting an in-app review with completion and error callbacks, plus subscription
 * cleanup.
 */
package com.valvorix.betting.review_helper

import android.app.Activity

interface AppReviewHelper {

    fun askForReview(
        activity: Activity,
        completed: () -> Unit,
        error: (Throwable) -> Unit
    )

    fun dispose()

    fun clear()
}
