/*
 * Reads the file in 2048-byte chunks and writes each chunk to the sink. Before each chunk it posts
 * a ProgressUpdater to the main looper, so the listener always runs on the UI thread while writeTo
 * runs on whichever thread OkHttp writes from.
 */
package com.valvorix.betting.data.progress

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File

/**
 * Streams the attachment's file to OkHttp and reports progress while it writes, as
 * ProgressRequestBodyAPI29 does for a content uri.
 */
class ProgressRequestBody(
    private val file: File,
    private val listener: ProgressCallbacks
) : RequestBody() {

    override fun contentType() = "image/*".toMediaType()

    override fun contentLength(): Long = file.length()

    /**
     * Each report carries only the bytes sent before the current chunk. For a 5000-byte file the
     * posts carry 0, 2048 and 4096, which gives 0, 40 and 81 percent. An empty file posts nothing.
     */
    override fun writeTo(sink: BufferedSink) {
        file.inputStream().use { inputStream ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var uploaded = 0L
            val handler = Handler(Looper.getMainLooper())
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) break
                handler.post(ProgressUpdater(uploaded, contentLength(), listener))
                uploaded += read
                sink.write(buffer, 0, read)
            }
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
