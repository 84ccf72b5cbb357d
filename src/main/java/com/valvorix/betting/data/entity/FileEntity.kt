/*
 * Gson target that holds a single nullable id read from the "id" key.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class FileEntity {
    @SerializedName("id")
    val id: String? = null
}
