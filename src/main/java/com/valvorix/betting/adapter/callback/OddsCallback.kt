/*
 * Abstract listener with one hook that receives the clicked OddsModel, which may be null.
 */
package com.valvorix.betting.adapter.callback

import com.valvorix.betting.model.OddsModel

abstract class OddsCallback {
    abstract fun onOddsClick(model: OddsModel?)
}
