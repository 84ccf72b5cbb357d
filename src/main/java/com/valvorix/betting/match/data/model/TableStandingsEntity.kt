/*
 * Holds four Gson-parsed standings tables: total, home, away and last five matches.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName
import java.util.Collections

class TableStandingsEntity private constructor(
    @SerializedName(value = "total")
    val totalTable: List<TableTeamStatisticEntity>,
    @SerializedName(value = "home")
    val homeTable: List<TableTeamStatisticEntity>,
    @SerializedName(value = "away")
    val awayTable: List<TableTeamStatisticEntity>,
    @SerializedName(value = "last_5_matches")
    val lastMatchesTable: List<TableTeamStatisticEntity>
) {
    /**
     * Gson builds the object through this no-arg constructor, so a table whose key is missing
     * stays an empty list instead of null.
     */
    constructor() : this(
        Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList()
    )
}
