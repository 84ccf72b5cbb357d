/*
 * Groups a user's favorite users, teams, tournaments and matches into one value; each list starts
 * empty, and only users cannot be reassigned.
 */
package com.valvorix.betting.model

import java.util.Collections

data class AllFavoritesListsModel(val users: List<ProfileModel> = Collections.emptyList(),
                                  var teams: List<TeamModel> = Collections.emptyList(),
                                  var tours: List<NewTournamentModel> = Collections.emptyList(),
                                  var matches: List<NewMatchModel> = Collections.emptyList())
