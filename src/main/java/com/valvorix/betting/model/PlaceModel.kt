/*
 * Holds a nullable title with non-null integer home and away values.
 */
package com.valvorix.betting.model

class PlaceModel(
    val title: String?,
    val home: Int,
    val away: Int
)
