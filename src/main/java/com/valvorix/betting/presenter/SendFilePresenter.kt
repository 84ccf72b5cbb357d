/*
 * Declares a single operation that uploads an attachment and reports its progress through the
 * supplied callbacks.
 */
package com.valvorix.betting.presenter

import com.valvorix.betting.data.progress.ProgressCallbacks
import com.valvorix.betting.model.AttachmentModel
import com.valvorix.betting.presenter.impl.AbstractPresenter

interface SendFilePresenter : AbstractPresenter {

    fun sendFile(attachment: AttachmentModel, callbacks: ProgressCallbacks)
}
