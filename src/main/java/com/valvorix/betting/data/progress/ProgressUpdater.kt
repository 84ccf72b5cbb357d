package com.valvorix.betting.data.progress

/**
 * Posted to the main looper while a body uploads: hands the listener the percentage of total
 * bytes already sent.
 */
class ProgressUpdater(
    private val uploaded: Long,
    private val total: Long,
    private val listener: ProgressCallbacks
) : Runnable {

    override fun run() {
        listener.onProgressUpdate((100 * uploaded / total).toInt())
    }
}
