/*
 * Declares one operation that performs an unsubscribe from the given body.
 */
package com.valvorix.betting.presenter

import com.valvorix.betting.data.body.UnsubscribeBody
import com.valvorix.betting.presenter.impl.AbstractPresenter

interface UnsubscribePresenter : AbstractPresenter {

    fun unsubscribe(body: UnsubscribeBody)
}
