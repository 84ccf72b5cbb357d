/*
 * Reports attachment upload results, and each result names the attachment it concerns.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.AttachmentModel

interface FileView : ProgressView {

    fun onFileSent(attachment: AttachmentModel)

    fun onInnerError(attachment: AttachmentModel)

    fun onFileSendConnectionError(attachment: AttachmentModel)

}
