package com.valvorix.betting.data.entity

/**
 * A country in a player's "flag" list. No field of it is read.
 */
class CountryEntity
