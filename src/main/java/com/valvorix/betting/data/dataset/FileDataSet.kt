/*
 * Contract for uploading a file with a given media type. The response wraps the file entity that
 * results.
 */
package com.valvorix.betting.data.dataset

import com.valvorix.betting.data.entity.FileEntity
import com.valvorix.betting.data.net.response.ApiResponse
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType

interface FileDataSet {

    fun sendFile(mediaType: MediaType, file: File): Observable<ApiResponse<FileEntity>>
}
