/*
 * Converts the app's complaint enums into the API's generated enums of the same names, for the
 * object class and for the complaint type.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType

class ComplaintDataMapper {

    /**
     * Five classes map by name, and every other value, USER included, falls through to USER.
     */
    fun transformToApiType(objectClass: ComplaintObjectClass): com.valvorix.betting.type.ComplaintObjectClass =
        when (objectClass) {
            ComplaintObjectClass.BET -> com.valvorix.betting.type.ComplaintObjectClass.BET
            ComplaintObjectClass.CHAT_MESSAGE -> com.valvorix.betting.type.ComplaintObjectClass.CHAT_MESSAGE
            ComplaintObjectClass.COMMENT -> com.valvorix.betting.type.ComplaintObjectClass.COMMENT
            ComplaintObjectClass.BET_NST -> com.valvorix.betting.type.ComplaintObjectClass.BET_NST
            ComplaintObjectClass.BET_GAME -> com.valvorix.betting.type.ComplaintObjectClass.BET_GAME
            else -> com.valvorix.betting.type.ComplaintObjectClass.USER
        }

    /**
     * Six types map by name, and any remaining value becomes USER_CENSOR. A new app constant
     * therefore lands on USER_CENSOR unless it gets its own branch.
     */
    fun transformToApiType(type: ComplaintType): com.valvorix.betting.type.ComplaintType =
        when (type) {
            ComplaintType.AUTO_CENSOR -> com.valvorix.betting.type.ComplaintType.AUTO_CENSOR
            ComplaintType.AUTO_SPAM -> com.valvorix.betting.type.ComplaintType.AUTO_SPAM
            ComplaintType.FRAUD -> com.valvorix.betting.type.ComplaintType.FRAUD
            ComplaintType.OTHER -> com.valvorix.betting.type.ComplaintType.OTHER
            ComplaintType.SPAM -> com.valvorix.betting.type.ComplaintType.SPAM
            ComplaintType.SWEARS -> com.valvorix.betting.type.ComplaintType.SWEARS
            else -> com.valvorix.betting.type.ComplaintType.USER_CENSOR
        }
}
