/*
 * Streams an attachment's content URI into an OkHttp request body and reports upload progress to a
 * ProgressCallbacks listener on the main thread. writeTo opens the URI through the content
 * resolver and copies it to the sink in 2048-byte chunks. For each chunk it posts a
 * ProgressUpdater with the bytes sent so far and the total from contentLength().
 */
package com.valvorix.betting.data.progress

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.valvorix.betting.model.AttachmentModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBodyAPI29(
    private val applicationContext: Context,
    private val attachmentModel: AttachmentModel,
    private val listener: ProgressCallbacks
) : RequestBody() {

    override fun contentType() = "image/*".toMediaType()

    override fun contentLength(): Long = attachmentModel.file.length()

    override fun writeTo(sink: BufferedSink) {
        if (attachmentModel.uri != null) {
            // If the resolver returns null, no bytes are written and no exception is raised.
            applicationContext.contentResolver.openInputStream(attachmentModel.uri)?.use { inputStream ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var uploaded = 0L
                val handler = Handler(Looper.getMainLooper())
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    // The count is posted before it is increased, so the first post carries 0.
                    // contentLength() is read again for every chunk.
                    handler.post(ProgressUpdater(uploaded, contentLength(), listener))
                    uploaded += read
                    sink.write(buffer, 0, read)
                }
            }
        } else {
            throw RuntimeException("file uri must not be null")
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
