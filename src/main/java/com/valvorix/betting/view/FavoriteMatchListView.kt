/*
 * Extends MatchListView with favorite-match callbacks: a separate empty case, a list with string
 * parameters, and a connection error.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.MatchModel
import java.util.HashMap

interface FavoriteMatchListView : MatchListView {
    fun onFavoritesMatchListEmpty()
    /**
     * Here params is a mutable HashMap, while GlobalMatchListView passes a read-only Map.
     */
    fun onFavoriteMatchList(matches: List<MatchModel>, params: HashMap<String, String>)
    fun onFavoritesMatchListConnectionError()
}
