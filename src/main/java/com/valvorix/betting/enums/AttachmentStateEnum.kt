/*
 * Three states of an attachment: loading, then success or failure.
 */
package com.valvorix.betting.enums

enum class AttachmentStateEnum {
    LOAD,
    SUCCESS,
    FAIL
}
