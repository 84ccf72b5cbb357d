package com.valvorix.betting.adapter.callback

/**
 * What the attachments list reports: a row's retry or remove tap (with its position) and the
 * number of attachments after each change.
 */
abstract class AttachmentCallback {
    abstract fun onAttachmentCount(count: Int)
    abstract fun onRemove(position: Int)
    abstract fun onRepeat(position: Int)
}
