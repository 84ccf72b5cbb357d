/*
 * Uploads a local file through the Api as a multipart request. The request has two parts: the file
 * itself and a bucket form field.
 */
package com.valvorix.betting.data.dataset.impl

import com.valvorix.betting.data.dataset.FileDataSet
import com.valvorix.betting.data.entity.FileEntity
import com.valvorix.betting.data.net.Api
import com.valvorix.betting.data.net.response.ApiResponse

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CloudFileDataSet(private val api: Api) : FileDataSet {

    override fun sendFile(type: MediaType, file: File): Observable<ApiResponse<FileEntity>> {
        val requestFile = RequestBody.create(type, file)
        // The bucket field always carries the same fixed value here, and callers of this class
        // cannot choose it.
        val bucket = MultipartBody.Part.createFormData("bucket", "bi")
        // The file part uses the file's own name as its filename and the caller's media type as
        // its content type.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return api.sendAttachment(file = body, bucket = bucket)
    }

}
