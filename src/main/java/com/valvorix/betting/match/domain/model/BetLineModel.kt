/*
 * Displayable row holding one line and its odds. Its id joins the line's type and name, so type
 * "X" with name "Y" gives "XY".
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class BetLineModel(
    val lineModel: LineModel,
    val oddsList: List<OddsModel>,
) : DisplayableItem() {
    override fun getItemId(): String =
        lineModel.type + lineModel.name
}
