/*
 * Declares removing an email subscription described by an UnsubscribeBody, completing with no
 * value.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.data.body.UnsubscribeBody
import io.reactivex.Completable

interface UnsubscribeRepository {

    /**
     * Unsubscribe from email subscription
     */
    fun unsubscribe(body: UnsubscribeBody): Completable
}
