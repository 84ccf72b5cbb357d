package com.valvorix.betting.match.domain.model.enum_

/**
 * A player's role in a lineup. UNKNOWN stands for any role the server sends that is not one of
 * the others.
 */
enum class PlayerPosition {
    GOALKEEPER,
    DEFENDER,
    MIDFIELDER,
    FORWARD,
    MANAGER,
    UNKNOWN
}
