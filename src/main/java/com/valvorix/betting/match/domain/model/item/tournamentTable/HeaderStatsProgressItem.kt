/*
 * An empty class with no fields, constructor parameters or behaviour.
 */
package com.valvorix.betting.match.domain.model.item.tournamentTable

class HeaderStatsProgressItem
