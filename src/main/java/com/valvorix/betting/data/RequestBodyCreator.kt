/*
 * Builds the upload body for an attachment that reports progress through the given callback. Which
 * body class is used depends on the running Android version.
 */
package com.valvorix.betting.data

import android.content.Context
import android.os.Build
import com.valvorix.betting.data.progress.ProgressCallbacks
import com.valvorix.betting.data.progress.ProgressRequestBody
import com.valvorix.betting.data.progress.ProgressRequestBodyAPI29
import com.valvorix.betting.model.AttachmentModel
import okhttp3.RequestBody

class RequestBodyCreator(private val applicationContext: Context) {

    fun createRequestBody(attachmentModel: AttachmentModel, callback: ProgressCallbacks): RequestBody {
        // Only API 29 exactly gets the context-aware body built from the whole model. Every other
        // level gets a body built from just the model's file.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            ProgressRequestBodyAPI29(applicationContext, attachmentModel, callback)
        } else {
            ProgressRequestBody(attachmentModel.file, callback)
        }
    }
}
