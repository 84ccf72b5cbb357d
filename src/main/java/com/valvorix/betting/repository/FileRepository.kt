/*
 * Declares uploading an attachment, reporting progress through the given callbacks and emitting
 * FileModel results through an Observable.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.data.progress.ProgressCallbacks
import com.valvorix.betting.model.AttachmentModel
import com.valvorix.betting.model.FileModel
import io.reactivex.Observable

interface FileRepository {

    /**
     * Send file
     */
    fun sendFile(attachment: AttachmentModel, callbacks: ProgressCallbacks): Observable<FileModel>

}
