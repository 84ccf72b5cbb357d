/*
 * Describes a player, and every field has a default, so a partial record still builds, with the
 * position set to PlayerPosition.UNKNOWN when none is given.
 */
package com.valvorix.betting.model

import com.valvorix.betting.match.domain.model.enum_.PlayerPosition

data class PlayerModel(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val amplua: PlayerPosition = PlayerPosition.UNKNOWN,
    val avatar: String? = null,
    val number: Int = 0,
    val nationalFlag: String = ""
)
