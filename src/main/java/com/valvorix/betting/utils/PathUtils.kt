/*
 * Resolves a picked Uri to an absolute path on the device. Document uris are handled by authority:
 * external-storage documents build the path from their document id, download documents are looked
 * up by numeric id in the downloads provider, and media documents are looked up by _ID in the
 * MediaStore table their type names. Other content uris are queried for the data column directly,
 * and file uris return their path. All lookups go through getDataColumn, which gives null when
 * there is no row or the provider rejects the query.
 */
package com.valvorix.betting.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Turns a picked content or file uri into a path on the device's storage.
 */
object PathUtils {

    /**
     * Null when the uri names no file that the media store or the storage provider can locate.
     */
    fun getPath(context: Context, uri: Uri): String? {
        // Document uris always return from inside this branch, so only other uris reach the scheme
        // check below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A docId such as "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"], giving
            // the storage root plus "/DCIM/a.jpg". A docId without ":" yields a single element.
            val split = docId.split(":")
            return when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if ("primary".equals(split[0], true) && split.size > 1) {
                        "${Environment.getExternalStorageDirectory()}/${split[1]}"
                    } else null
                "com.android.providers.downloads.documents" ->
                    docId.toLongOrNull()?.let { id ->
                        getDataColumn(
                            context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id),
                            null,
                            null
                        )
                    }
                "com.android.providers.media.documents" -> {
                    // The prefix chooses the table: "image:42" queries the Images table with
                    // _ID=42. Any other prefix gives null.
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    contentUri?.let {
                        // getOrElse keeps a docId with no ":" from throwing; it queries _ID=""
                        // instead.
                        getDataColumn(context, it, "${MediaStore.MediaColumns._ID}=?", arrayOf(split.getOrElse(1) { "" }))
                    }
                }
                else -> null
            }
        }
        // Only content and file schemes are handled; any other scheme gives null.
        return when (uri.scheme) {
            "content" -> getDataColumn(context, uri, null, null)
            "file" -> uri.path
            else -> null
        }
    }

    private fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val column = MediaStore.MediaColumns.DATA
        return try {
            // Only the first row is read. use closes the cursor even on error, and a null cursor
            // gives null.
            context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null
            }
        } catch (e: IllegalArgumentException) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent,
            // which is mapped to null. Other exceptions propagate.
            null
        }
    }
}
