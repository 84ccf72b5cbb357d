/*
 * Describes one attached file and its size; the id and the state (LOAD by default) stay mutable.
 */
package com.valvorix.betting.model

import android.net.Uri
import com.valvorix.betting.enums.AttachmentStateEnum
import java.io.File

data class AttachmentModel(
    var id: String? = null,
    val uri: Uri? = null,
    val file: File,
    val size: Long,
    var state: AttachmentStateEnum = AttachmentStateEnum.LOAD
)
