/*
 * Uploads an attachment as a multipart request and turns the server's result into a FileModel. The
 * file part's body comes from requestBodyCreator together with the caller's progress callbacks, it
 * is sent next to a fixed bucket field, and the response's result entity is converted by a mapper
 * this class creates itself.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.RequestBodyCreator
import com.valvorix.betting.data.entity.FileEntity
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.data.net.response.ApiResponse
import com.valvorix.betting.data.progress.ProgressCallbacks
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.FileModelDataMapper
import com.valvorix.betting.model.AttachmentModel
import com.valvorix.betting.model.FileModel
import com.valvorix.betting.repository.FileRepository

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

class FileRepositoryImpl(
    private val api: ApiRest,
    private val requestBodyCreator: RequestBodyCreator
) : FileRepository {

    private val mapper: FileModelDataMapper = FileModelDataMapper()

    override fun sendFile(attachmentModel: AttachmentModel, callback: ProgressCallbacks): Observable<FileModel> {
        val progressRequestBody: RequestBody = requestBodyCreator.createRequestBody(attachmentModel, callback)
        // Every upload sends this same fixed bucket form field next to the file part.
        val bucket = MultipartBody.Part.createFormData("bucket", "bi")
        // The part takes the attachment file's own name, and its body is the one built with the
        // callbacks, which ties progress reporting to this upload.
        val file: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", attachmentModel.file.name, progressRequestBody)

        return api.sendAttachment(file, bucket)
                .flatMap { response: ApiResponse<*> ->
                    if (response.result == null)
                        // A null result becomes a ServerException carrying this class's name. A
                        // non-null result is cast to FileEntity, so a result of another type
                        // throws inside flatMap and reaches subscribers as an error.
                        Observable.error(ServerException(javaClass.name))
                    else
                        Observable.just(mapper.transform(response.result as FileEntity))
                }
    }
}
