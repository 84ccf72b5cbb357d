/*
 * Wraps an optional file id; as a plain class, its instances compare by identity.
 */
package com.valvorix.betting.model

class FileModel(val id: String? = null)
