package com.valvorix.betting.match.domain.model.item

/**
 * Marks the header row of the user's top bet lines list.
 */
class LineStatisticHeaderItem
